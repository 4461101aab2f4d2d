/*
 * About screen that shows the installed version name, opens the user agreement and privacy pages,
 * offers the service phone number, and asks the server whether a newer release exists. init binds
 * the views and reads the version name into appVersion, and onViewClicked routes taps by view id.
 * checkUpdate shows a loading dialog and sends the request through HttpManager with an
 * HttpSubscriber. The success callback compares the returned version with appVersion. The
 * subscriber is kept in a field so onDestroy can cancel a request still in flight.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.UpdateEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.YinsiActivity;
import com.zaldavik.doctorfamily.ui.login.XieYiActivity;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.utils.UpdateApp;
import com.zaldavik.doctorfamily.widget.LoadDialog;

public class WeActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_currentVersion)//当前版本号
            TextView tvCurrentVersion;
    @BindView(R.id.tv_checkUpdata)//检测更新
            TextView tvCheckUpdata;
    @BindView(R.id.bt_servicesTel)
    Button btServicesTel;
    @BindView(R.id.userAm)
    TextView userAm;
    @BindView(R.id.priAm)
    TextView priAm;
    /**
     * Holds the latest update request; each check replaces it, and onDestroy unsubscribes only
     * this one.
     */
    private HttpSubscriber mHttpSubscriber;
    /**
     * Stays empty when the package lookup fails, which makes a later update check return without
     * comparing.
     */
    private String appVersion = "";
    private DefultUserAlertDialog mDefultUserAlertDialog;

    @Override
    public void init(Bundle bundle) {
        ButterKnife.bind(this);

        setToolbarCenterTitle(getString(R.string.Aboutus));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                WeActivity.this.finish();
            }
        });

        try {
            appVersion = getApplicationContext().getPackageManager().
                    getPackageInfo(getPackageName(), 0).versionName;
            // Appends to the label's text from the layout, so the shown string is that prefix
            // followed by the version name.
            tvCurrentVersion.setText(tvCurrentVersion.getText().toString() + appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.weactivity;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userAm:
                startActivity(new Intent(this, XieYiActivity.class));
                break;
            case R.id.priAm:
                Intent intent1=new Intent(this, YinsiActivity.class);
                intent1.putExtra("isLogin",false);
                startActivity(intent1);
                break;
            case R.id.tv_checkUpdata:
                checkUpdate();
                break;
            case R.id.bt_servicesTel:

                // The dialog is kept in a field because the left-button listener below needs it in
                // order to dismiss the dialog after starting the dialer.
                mDefultUserAlertDialog=new DefultUserAlertDialog.Builder(this)
                        .setTitle(getString(R.string.servicesnumber))
                        .setBody(getString(R.string.callnumber))

                        .setLeftButton(getString(R.string.callServices))
                        .setLeftOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // no call permission is needed. The number is the same string
                                // resource shown in the dialog body.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.callnumber)));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                mDefultUserAlertDialog.dismiss();

                            }
                        })
                        .setRightButton(getString(R.string.back))

                        .show();

                break;
        }
    }

    private void checkUpdate() {
        LoadDialog.show(this);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<UpdateEntity.ResultBean>() {
            @Override
            public void onSuccess(UpdateEntity.ResultBean resultBean) {
                LoadDialog.dismiss(WeActivity.this);
                // Without a local version there is nothing to compare. The loading dialog is
                // already dismissed, so this early return leaves no spinner.
                if (appVersion.equals("")) {
                    return;
                }
                // Versions are compared as integers after removing the dots. For example, a server
                // value of "1.2.4" becomes 124 and a local "1.2.3" becomes 123, so 123 >= 124 is
                // false and the update dialog opens. If anything other than digits remains after
                // the dots are removed, parseInt throws.
                int updateVersion = Integer.parseInt(resultBean.getVersion_num().replace(".", ""));
                int currentVersion = Integer.parseInt(appVersion.replace(".", ""));

                // An equal or higher local version only gets a toast; UpdateApp is built only when
                // the server number is strictly greater.
                if (currentVersion >= updateVersion) {
                    ToastUtils.showToast(getString(R.string.currentVersionisNew));
                } else {
                    new UpdateApp(WeActivity.this, resultBean.getUpdate_des(), resultBean.getApp_path()).checkUpdateInfo();
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Any request failure is shown as the no-new-version message, and the loading
                // dialog is closed on this path too.
                LoadDialog.dismiss(WeActivity.this);
                ToastUtils.showToast(getString(R.string.Nonewversion));

            }
        });
        HttpManager.getInstance().update(mHttpSubscriber, "1");
    }

    @Override
    protected void onDestroy() {
        // Null when no check was ever started. Unsubscribing stops the callbacks from touching
        // this activity after it is destroyed.
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        super.onDestroy();
    }

}
