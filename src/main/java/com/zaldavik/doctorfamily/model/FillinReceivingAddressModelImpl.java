/*
 * Binds a goods item to its summary labels and turns the buy button into a checked purchase
 * request. Clicking buy checks the address fields in order and stops at the first failure with a
 * toast. When all checks pass, buyGoods shows a loading dialog and sends the order through the
 * HTTP manager. On success it posts a sticky account-refresh event and shows a dialog that closes
 * the activity. The two shared fields hold the request subscriber and the dialog now on screen, so
 * dialog buttons can dismiss it.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MoreServicesGoodsEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshMyAccountEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 填写收获地址Modelimpl
 */
public class FillinReceivingAddressModelImpl implements FillinReceivingAddressModel {
    /**
     * Replaced by a new subscriber on every buyGoods call.
     */
    private HttpSubscriber mHttpSubscriber;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    private DefultUserAlertDialog mDefultUserAlertDialog;

    @Override
    public void initData(final Activity activity, final EditText mEtConsigneeName, RelativeLayout mLayoutConsigneeName, final EditText mEtPostalCode,
                         RelativeLayout mLayoutPostalCode, final EditText mEtContactphone, RelativeLayout mLayoutContactphone,
                         final EditText mEtFillinadetailddress, final EditText mEtFillinaddressnotes, TextView mTvName,
                         TextView mTvAttribute, TextView mTvWodou, TextView mTvCount, TextView mTvDelivery,
                         Button mBuyBtn, final MoreServicesGoodsEntity.ResultBean resultBean) {
        // With no goods record, the labels keep their layout text, and the buy button later
        // rejects the purchase.
        if (resultBean != null) {
            if (resultBean.getName() != null) {
                mTvName.setText(resultBean.getName());
            }
            if (resultBean.getAttribute() != null) {
                mTvAttribute.setText(resultBean.getAttribute());

            }
            if (resultBean.getWodou() != null){
                // The wodou amount is shown with a suffix taken from a string resource.
                mTvWodou.setText(resultBean.getWodou()+activity.getString(R.string.wodou));

            }
            // The quantity is fixed at one, and the delivery label always shows the
            // not-yet-shipped text.
            mTvCount.setText("1");
            mTvDelivery.setText(activity.getString(R.string.Unshippeddelivery));

        }
        mBuyBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A name that is empty or just "0" once spaces are removed is refused.
                        if (mEtConsigneeName.getText().toString().replace(" ","").equals("0") || mEtConsigneeName.getText().toString().replace(" ","").equals("")){
                            ToastUtils.showToast("请正确填写收货人姓名");
                            return;
                        }
                        // The postal code must have at least 6 characters once spaces are removed;
                        // only length is checked, not the characters.
                        if (mEtPostalCode.getText().toString().replace(" ","").length() < 6 || mEtPostalCode.getText().toString().replace(" ","").equals("")){
                            ToastUtils.showToast("请正确填写邮政编码");
                            return;
                        }
                        // The phone must have at least 11 characters once spaces are removed.
                        // Checks run in this order, so an invalid name is reported before an
                        // invalid phone.
                        if (mEtContactphone.getText().toString().replace(" ","").length() < 11 || mEtContactphone.getText().toString().replace(" ","").equals("")){
                            ToastUtils.showToast("请正确填写联系人电话");
                            return;
                        }
                        if (mEtFillinadetailddress.getText().toString().replace(" ","").equals("")){
                            ToastUtils.showToast("请填写详细地址");
                            return;
                        }
                        // The goods record is checked last, after all the form fields.
                        if (resultBean == null){
                            ToastUtils.showToast("商品信息有误");
                            return;
                        }
                        // The raw field text is sent, so any spaces ignored by the checks above
                        // are still included.
                        buyGoods(activity,resultBean.getId(),mEtConsigneeName.getText().toString(),mEtFillinadetailddress.getText().toString(),mEtContactphone.getText().toString(),mEtPostalCode.getText().toString(),mEtFillinaddressnotes.getText().toString());
                    }
                });
    }

    private void buyGoods(final Activity activity,String id,String name,String address,String telephone,String porstalCode,String remarks){
        // The loading dialog is dismissed in both the success and error callbacks.
        LoadDialog.show(activity);
        mHttpSubscriber = new HttpSubscriber<String>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LoadDialog.dismiss(activity);
                // Posted sticky, so a subscriber that registers later still receives it and can
                // refresh the account.
                EventBus.getDefault().postSticky(new RefreshMyAccountEvent());

                mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.Reminder))
                        .setBody(activity.getString(R.string.buysuccess))
                        .setLeftButton(activity.getString(R.string.fixed))
                        .setLeftOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDefultUserAlertDialog.dismiss();
                                // Confirming the success dialog also finishes the activity,
                                // leaving the purchase screen.
                                activity.finish();
                            }
                        })
                        .show();
            }

            @Override
            public void onError(int code, String message) {
                LoadDialog.dismiss(activity);
                String stringBody;
                // Only error codes 1038 and 1039 show a dialog, each with its own string resource.
                // Any other error only dismisses the loading dialog and shows nothing more.
                if (code == 1038 || code==1039){
                    if (code==1038){
                        stringBody = activity.getString(R.string.familywodouinsufficient);

                    }else {
                        stringBody = activity.getString(R.string.familyflowerinsufficient);
                    }
                    mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.Reminder))
                            .setBody(stringBody)
                            .setLeftButton(activity.getString(R.string.fixed))
                            .setLeftOnClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // This dialog only closes itself, so the user stays on the
                                    // form.
                                    mDefultUserAlertDialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
        HttpManager.getInstance().buygoods(mHttpSubscriber,id,name,address,telephone,porstalCode,remarks);
    }
}
