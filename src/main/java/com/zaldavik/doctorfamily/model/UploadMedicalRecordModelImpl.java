/*
 * Opens the photo picker, then uploads one chosen image with its treatment text. uploadFile checks
 * the file, shows a loading dialog and disables the button, then compresses the file with Luban
 * into the external cache dir. The compressed image is re-encoded as Base64 JPEG and sent via
 * HttpManager.addillness. mHttpSubscriber links the compression callback to the network result; it
 * is assigned only after launch() returns, so onSuccess must run after that point to see it
 * non-null. Success posts RefreshMedicalrecordEvent and finishes the activity; failure re-enables
 * the button and dismisses the dialog.
 */
package com.zaldavik.doctorfamily.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Button;

import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.eventbus.RefreshMedicalrecordEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.DrawLeft.UploadMedicalRecordActivity;
import com.zaldavik.doctorfamily.utils.FileSizeUtil;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadMedicalRecordModelImpl implements UploadMedicalRecordModel {
    /**
     * Replaced on every uploadFile call, so only the latest upload's callbacks are attached.
     */
    private HttpSubscriber mHttpSubscriber;
    private String fileBase64;
    /**
     * 启动选择图片Activity
     */
    @Override
    public void startIntent(Activity mActivity) {
        Intent intent = new Intent(mActivity, PhotoPickerActivity.class);
        intent.putExtra("type", "uploadmedical");
        // The calling activity's onActivityResult must check request code 2 to get the picked file
        // back.
        mActivity.startActivityForResult(intent, 2);
    }

    @Override
    public void uploadFile(final UploadMedicalRecordActivity mUploadMedicalRecordActivity, File mParcelableArrayListExtra, final String presenttreatment, final Button buttonok) {
        // These checks return before the dialog opens and the button is disabled, so nothing needs
        // restoring.
        if(mParcelableArrayListExtra==null){
            ToastUtils.showToast(mUploadMedicalRecordActivity.getString(R.string.Pleasechoosepicturemedicalrecord));
            return;
        }
        if(!mParcelableArrayListExtra.exists()){
            ToastUtils.showToast(mUploadMedicalRecordActivity.getString(R.string.Theselectedfiledoesnotexist));
            return;
        }
        LoadDialog.show(mUploadMedicalRecordActivity);
        // Blocks a second tap while busy; each later outcome (compression error, upload success or
        // error) sets it clickable again.
        buttonok.setClickable(false);
        // ignoreBy(100) makes Luban hand back files of 100 KB or less unchanged, so small images
        // skip compression.
        Luban.with(mUploadMedicalRecordActivity).load(mParcelableArrayListExtra).ignoreBy(100).setTargetDir(mUploadMedicalRecordActivity.getExternalCacheDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                LogUtil.e("开始压缩");
            }

            @Override
            public void onSuccess(File file) {
                LogUtil.e(FileSizeUtil.getFileOrFilesSize(file.getPath(), FileSizeUtil.SIZETYPE_KB) + "KB");

                // The compressed file is decoded to a full Bitmap and compressed again below, so
                // the bytes sent are not the Luban output.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                String filename=Bitmap2StrByBase64(bitmap);
                // The data-URI prefix is prepended here, so the Base64 helper returns the bare
                // encoding.
                HttpManager.getInstance().addillness(mHttpSubscriber, "data:image/jpg;base64," + filename, presenttreatment);
                // Encodes the bitmap a second time to log the complete string.
                LogUtil.e(Bitmap2StrByBase64(bitmap));
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("压缩失败"+e.getMessage());
                // The exception message is appended to the toast text.
                ToastUtils.showToast("压缩失败,请重新选择后再试"+e.getMessage());
                buttonok.setClickable(true);
                LoadDialog.dismiss(mUploadMedicalRecordActivity);
            }
        }).launch();
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String object) {
                LoadDialog.dismiss(mUploadMedicalRecordActivity);
                // Posted before finish() so subscribers can reload the record list.
                EventBus.getDefault().post(new RefreshMedicalrecordEvent());
                ToastUtils.showToast(mUploadMedicalRecordActivity.getString(R.string.uploadsuccess));
                buttonok.setClickable(true);
                mUploadMedicalRecordActivity.finish();
            }

            @Override
            public void onError(int code, String message) {
                // Upload errors show no toast here; they only restore the button and dialog.
                buttonok.setClickable(true);
                LoadDialog.dismiss(mUploadMedicalRecordActivity);
            }
        });
    }
    //将bitmap转换成base64字符串
    public  String Bitmap2StrByBase64(Bitmap bit) {
        // Quality 20 of 100 gives a strongly compressed JPEG; Base64.DEFAULT breaks the output
        // into lines.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 从网络地址获取bitmap,失败时返回null
     */
    public static Bitmap getBitMBitmap(String bitmapUrl) {
        // A malformed URL also lands in the IOException catch, and decodeStream gives null for
        // non-image data, so both cases return null.
        URL fileUrl;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(bitmapUrl);
            URLConnection conn = fileUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                // Closing in finally releases the stream even if decoding throws.
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public  static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized by available() and filled by one read, and the encoding covers
            // only the bytes that read returned; on any open or read failure the method returns
            // null.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return base64;
    }
}
