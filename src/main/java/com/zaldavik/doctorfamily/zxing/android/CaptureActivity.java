package com.zaldavik.doctorfamily.zxing.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.FrienddetailEntity;
import com.zaldavik.doctorfamily.entity.PutCodeEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.HomeInfoActivity;
import com.zaldavik.doctorfamily.ui.contacts.ContactsDetailActivity;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;

import camera.StandInCamera;

/**
 * QR scanner. While the screen is in front it asks the camera (camera.StandInCamera, the
 * stand-in for the phone's camera) for preview frames and decodes each with zxing's QRCodeReader;
 * a frame without a readable code is dropped and the next one requested. Extra "Type": "2" asks
 * to join the family of the scanned family code; any other value ("1") has the server read the
 * code (Social/analysisqrcode) and opens the person (to add as a friend) or the family card (to
 * follow or join).
 */
public class CaptureActivity extends BaseToolbarActivity {

    private String type = "1";
    private HttpSubscriber mHttpSubscriber;
    private StandInCamera mCamera;
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected int getLayoutId() {
        return R.layout.captureactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera = StandInCamera.open();
        requestFrame();
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    private void requestFrame() {
        if (mCamera == null) {
            return;
        }
        mCamera.requestFrame(new StandInCamera.FrameCallback() {
            @Override
            public void onFrame(Bitmap frame) {
                if (mCamera == null) {
                    return;
                }
                String text = decode(frame);
                if (text == null) {
                    requestFrame();
                } else {
                    handleDecode(text);
                }
            }
        });
    }

    /**
     * The text of the QR code in the frame, or null when none can be read.
     */
    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return mReader.decode(bitmap).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }

    /**
     * Acts on the text of a scanned code.
     */
    public void handleDecode(final String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showToast(getString(R.string.ui_scan_empty));
            requestFrame();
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
                requestFrame();
            }
        });
        HttpManager.getInstance().addfriend(mHttpSubscriber, code, "", "2");
    }

    /**
     * Has the server read the code. A family code opens the family card with the family's
     * details (option type 2 = QR code); a person's code opens the contact screen with the
     * add-friend button, which loads the person by the same code.
     */
    private void lookUp(final String code) {
        LoadDialog.show(this);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<PutCodeEntity.ResultBean>() {
            @Override
            public void onSuccess(PutCodeEntity.ResultBean bean) {
                LoadDialog.dismiss(CaptureActivity.this);
                if ("2".equals(bean.getType())) {
                    openFamily(code);
                } else {
                    Intent intent = new Intent(CaptureActivity.this, ContactsDetailActivity.class);
                    intent.putExtra("type", "addfriend");
                    intent.putExtra("qrcode", code);
                    intent.putExtra("posttype", "2");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                LoadDialog.dismiss(CaptureActivity.this);
                requestFrame();
            }
        });
        HttpManager.getInstance().analysisqrcode(mHttpSubscriber, code);
    }

    private void openFamily(final String code) {
        LoadDialog.show(this);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<FrienddetailEntity.ResultBean>() {
            @Override
            public void onSuccess(FrienddetailEntity.ResultBean bean) {
                LoadDialog.dismiss(CaptureActivity.this);
                Intent intent = new Intent(CaptureActivity.this, HomeInfoActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("homeinfo", bean);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                LoadDialog.dismiss(CaptureActivity.this);
                requestFrame();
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
