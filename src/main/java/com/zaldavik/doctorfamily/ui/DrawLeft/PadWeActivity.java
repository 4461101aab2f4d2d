/*
 * Shows the installed version, checks the server for a newer one, and opens a diagnostic dialog
 * after five quick taps on the image. init reads the version name from the package manager and
 * stores it. checkUpdate compares that name with the server's version string, then either shows a
 * toast or starts UpdateApp. Both taps arrive through onViewClicked, which dispatches on view id,
 * and onDestroy unsubscribes the pending request.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.UpdateEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.utils.UpdateApp;
import com.zaldavik.doctorfamily.widget.LoadDialog;

public class PadWeActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_currentVersion)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_checkUpdata)
    TextView tvCheckUpdata;
    @BindView(R.id.iv_we)
    ImageView mIvWe;

    /**
     * Stays empty if the package lookup fails, and then a successful update check ends with no
     * message at all.
     */
    private String appVersion = "";
    private HttpSubscriber mHttpSubscriber;
    /**
     * Index of the next slot in mHits, and also the number of taps counted in the current run.
     */
    private int click_Num = 0;
    /**
     * Uptime of each tap in the current run; there are five slots because the fifth tap ends the
     * run.
     */
    long[] mHits = new long[5];

    @Override
    protected int getLayoutId() {
        return R.layout.padweactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.Aboutus));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            appVersion = packageInfo.versionName;
            // The version is appended to whatever text the layout already gave this view.
            tvCurrentVersion.setText(tvCurrentVersion.getText().toString()+appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_we, R.id.tv_checkUpdata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_we:
                //连续点击五次显示调试信息
                clickNum();
                break;
            case R.id.tv_checkUpdata:
                checkUpdate();
                break;
        }
    }

    /**
     * 进行检查更新操作
     */
    private void checkUpdate() {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        LoadDialog.show(this);
        mHttpSubscriber = new HttpSubscriber<UpdateEntity.ResultBean>(new OnResultCallBack<UpdateEntity.ResultBean>() {

            @Override
            public void onSuccess(UpdateEntity.ResultBean UpdateBean) {
                LogUtil.e("Version:" + UpdateBean.getVersion_num());
                LoadDialog.dismiss(PadWeActivity.this);
                if (!appVersion.equals("")) {
                    // This is a plain string comparison, so any difference starts the update flow,
                    // not only a higher server version; "1.2" against "1.2.0" counts as different.
                    if (appVersion.equals(UpdateBean.getVersion_num())) {
                        ToastUtils.showToast(getString(R.string.currentVersionisNew));
                    } else { //进行版本更新
                        UpdateApp updateApp = new UpdateApp(PadWeActivity.this, UpdateBean.getUpdate_des(),
                                UpdateBean.getApp_path());
                        updateApp.checkUpdateInfo();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                LoadDialog.dismiss(PadWeActivity.this);
                // Every error is reported with the same no-new-version toast.
                ToastUtils.showToast(getString(R.string.Nonewversion));
            }
        });
        // Each call replaces mHttpSubscriber, so onDestroy can reach only the most recent request.
        HttpManager.getInstance().update(mHttpSubscriber,"1");
    }

    /**
     * 点击了几次
     */
    private void clickNum() {
        // 记录本次点击时的开机时长
        mHits[click_Num] = SystemClock.uptimeMillis();
        // The first tap of a run is simply counted. A later tap resets the run if more than 1000
        // ms have passed since the previous tap.
        if (click_Num > 0) {
            // 与上一次点击间隔超过1秒则重新计数
            if (mHits[click_Num] - mHits[click_Num - 1] > 1000) {
                // The reset discards the late tap as well, so it does not start a new run. With
                // taps at 0, 300, 600, 900 and 2000 ms, click_Num ends at 0 and five more quick
                // taps are needed.
                mHits = new long[5];
                click_Num = 0;
            } else {
                click_Num++;
            }
        } else {
            click_Num++;
        }

        // Reached on the fifth tap when each came within 1000 ms of the one before. Taps at 0,
        // 400, 800, 1200 and 1600 ms fill slots 0–4 and bring the count to 5.
        if (click_Num == 5) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("当前网络地址：https://admin.clinic-app.example\n" +
                            "当前设备mac地址："  )
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mAlertDialog.dismiss();
                        }
                    })
                    .show();
            // Resetting lets another five-tap run show the dialog again and keeps click_Num from
            // indexing past the array's end.
            mHits = new long[5];
            click_Num = 0;

        }
    }

    @Override
    protected void onDestroy() {
        // Null when no update check was started; the unsubscribe happens before super.onDestroy.
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * Kept as a field so the button listener, built before show() returns, can dismiss this same
     * dialog.
     */
    private AlertDialog mAlertDialog;
}
