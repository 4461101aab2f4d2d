package com.zaldavik.doctorfamily.zxing.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.FrienddetailEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.HomeInfoActivity;
import com.zaldavik.doctorfamily.ui.contacts.ContactsDetailActivity;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;

/**
 * QR scanner. The camera is a device this build does not drive: the screen is a stand-in where the
 * code's text is entered, and confirming it goes through handleDecode() just as a decoded frame
 * would. Extra "Type": "2" joins the family of the scanned family code; any other value ("1")
 * looks the code up and opens the person (to add as a friend) or the family card (to follow or
 * join).
 */
public class CaptureActivity extends BaseToolbarActivity {

    EditText etCaptureResult;
    Button btCaptureConfirm;
    private String type = "1";
    private HttpSubscriber mHttpSubscriber;

    @Override
    protected int getLayoutId() {
        return R.layout.captureactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        etCaptureResult = (EditText) findViewById(R.id.et_capture_result);
        btCaptureConfirm = (Button) findViewById(R.id.bt_capture_confirm);
        if (getIntent().getStringExtra("Type") != null) {
            type = getIntent().getStringExtra("Type");
        }
        setToolbarCenterTitle(getString(R.string.ui_scan));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        btCaptureConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDecode(etCaptureResult.getText().toString().trim());
            }
        });
    }

    /**
     * Acts on the text of a scanned code.
     */
    public void handleDecode(final String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showToast(getString(R.string.ui_scan_empty));
            return;
        }
        if (type.equals("2")) {
            joinFamily(result);
        } else {
            lookUp(result);
        }
    }

    /**
     * Join request for the family of the scanned code (qr_code, add_type 2); the family still has
     * to agree.
     */
    private void joinFamily(String code) {
        LoadDialog.show(this);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                LoadDialog.dismiss(CaptureActivity.this);
                ToastUtils.showToast(getString(R.string.ApplicationhasbeensubmittedPleasewaitfortheotherpartytoagree));
                finish();
            }

            @Override
            public void onError(int code, String message) {
                LoadDialog.dismiss(CaptureActivity.this);
            }
        });
        HttpManager.getInstance().addfriend(mHttpSubscriber, code, "", "2");
    }

    /**
     * Looks the code up (option type 2 = QR code). A family card (home id, no friend id) opens the
     * family screen; a person opens the contact screen with the add-friend button.
     */
    private void lookUp(final String code) {
        LoadDialog.show(this);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<FrienddetailEntity.ResultBean>() {
            @Override
            public void onSuccess(FrienddetailEntity.ResultBean bean) {
                LoadDialog.dismiss(CaptureActivity.this);
                if (bean == null) {
                    return;
                }
                Intent intent;
                if (!TextUtils.isEmpty(bean.getHome_id()) && TextUtils.isEmpty(bean.getFriend_id())) {
                    intent = new Intent(CaptureActivity.this, HomeInfoActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("homeinfo", bean);
                } else {
                    intent = new Intent(CaptureActivity.this, ContactsDetailActivity.class);
                    intent.putExtra("type", "addfriend");
                    intent.putExtra("qrcode", code);
                    intent.putExtra("posttype", "2");
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                LoadDialog.dismiss(CaptureActivity.this);
            }
        });
        HttpManager.getInstance().getFrienddetal(mHttpSubscriber, "2", "", code, "");
    }

    @Override
    protected void onDestroy() {
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        super.onDestroy();
    }
}
