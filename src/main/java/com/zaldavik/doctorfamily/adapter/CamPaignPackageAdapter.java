/*
 * Binds service package entries to rows with a title, a price and a rounded image, and buys a
 * package from the row's buy button. Tapping buy shows a BuyAlertDialog; its left button closes
 * the dialog and calls clickBuyPackage with the package id. That method shows a loading dialog and
 * sends the purchase through HttpManager with a subscriber. The subscriber's callbacks close the
 * loader, post a sticky RefreshMyAccountEvent on success, and show a reminder dialog for success
 * or for either of two error codes. The fields hold the last created dialog or subscriber so that
 * callbacks can reach them.
 */
package com.zaldavik.doctorfamily.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MoreServicesPackageEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshMyAccountEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.BuyAlertDialog;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.GlideRoundTransform;
import com.zaldavik.doctorfamily.widget.LoadDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CamPaignPackageAdapter extends BaseQuickAdapter<MoreServicesPackageEntity.ResultBean, BaseViewHolder> {
    private BuyAlertDialog buyAlertDialog;
    /**
     * Keeps the subscriber of the latest purchase request, so only one is referenced at a time.
     */
    private HttpSubscriber mHttpSubscriber;
    /**
     * Overwritten by each result dialog; every dismiss listener closes whichever dialog the field
     * holds when it is tapped.
     */
    private DefultUserAlertDialog mDefultUserAlertDialog;

    public CamPaignPackageAdapter(int layoutResId, @Nullable List<MoreServicesPackageEntity.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreServicesPackageEntity.ResultBean item) {
        TextView mTxtTitle = helper.getView(R.id.tv_campaign_title);
        TextView mTxtNum = helper.getView(R.id.tv_campaign_num);
        Button mTxtBuy = helper.getView(R.id.bt_buy);
        // Rebound on every convert, so the buy button always targets the item the row now shows.
        mTxtBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAlertDialog = new BuyAlertDialog.Builder(mContext)
                        .setType("package")
                        .setPackageBean(item)
                        .setLeftOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The buy dialog is closed before the request starts, so the
                                // loading dialog is not layered over it.
                                buyAlertDialog.dismiss();
                                clickBuyPackage(item.getId());
                            }
                        })
                        .show();
            }
        });
        // A null name clears the title, so a recycled row shows no old text.
        if (item.getName() != null) {
            mTxtTitle.setText(item.getName());
        } else {
            mTxtTitle.setText("");
        }
        // Only set when present; a null value clears the text.
        if (item.getWodou() != null) {
            // The price text is the value followed by the R.string.wodou suffix.
            mTxtNum.setText(item.getWodou() + mContext.getString(R.string.wodou));
        } else {
            mTxtNum.setText("");
        }
        ImageView img = helper.getView(R.id.iv_campaign_item);
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext))//圆角
                .placeholder(mContext.getResources().getDrawable(R.drawable.photoloading))//图片加载出来前，显示的图片
                .error(mContext.getResources().getDrawable(R.drawable.photoloaderror));//url为空的时候,显示的图片
        Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(item.getImg())
                .into(new BitmapImageViewTarget(img) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The default set is replaced at once by a copy with a 10-pixel corner
                        // radius.
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(10f);
                        img.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Takes the package id exactly as it is sent to buyservice; nothing is checked before the
     * request.
     */
    private void clickBuyPackage(String packageId) {
        // Shown before the subscriber is built; each callback below dismisses it first, so it
        // stays up only for the request.
        LoadDialog.show(mContext);
        mHttpSubscriber = new HttpSubscriber(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LoadDialog.dismiss(mContext);
                // The post is sticky, so a subscriber registered after it still receives the
                // latest refresh event.
                EventBus.getDefault().postSticky(new RefreshMyAccountEvent());
                // Success shows a one-button reminder whose button only closes it.
                mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.Reminder))
                        .setBody(mContext.getString(R.string.buysuccess))
                        .setLeftButton(mContext.getString(R.string.fixed))
                        .setLeftOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDefultUserAlertDialog.dismiss();
                            }
                        })
                        .show();
            }

            @Override
            public void onError(int code, String msg) {
                LoadDialog.dismiss(mContext);
                String bodys;
                switch (code) {
                    case 1038:
                        bodys = mContext.getString(R.string.familywodouinsufficient);
                        mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.Reminder))
                                .setBody(bodys)
                                .setLeftButton(mContext.getString(R.string.fixed))
                                .setLeftOnClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDefultUserAlertDialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    case 1039:
                        bodys = mContext.getString(R.string.familyflowerinsufficient);
                        mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.Reminder))
                                .setBody(bodys)
                                .setLeftButton(mContext.getString(R.string.fixed))
                                .setLeftOnClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDefultUserAlertDialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                }
            }
        });
        // The subscriber is stored in the field before the request starts, and a later purchase
        // replaces it.
        HttpManager.getInstance().buyservice(mHttpSubscriber, packageId);
    }
}
