/*
 * Saves a remote image into a Pictures subfolder named after the app. savePicture has Glide decode
 * the URL into a bitmap, re-encodes it as JPEG at quality 100, and passes the bytes to
 * savaFileToSD. savaFileToSD writes the file, shows a toast with the result and asks the media
 * scanner to index it. Both methods read the context field, so an instance made with the
 * no-argument constructor has a null context.
 */
package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.zaldavik.doctorfamily.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Android 保存图片到本地SD卡上
 */

public class SDFileHelper {
    private Context context;

    public SDFileHelper() {
    }

    public SDFileHelper(Context context) {
        this.context = context;
    }

    public void savePicture(final String fileName, String url) {
        // Only onResourceReady is overridden, so a failed load ends without any toast.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                resource.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                byte[] buffer = outStream.toByteArray();
                try {
                    savaFileToSD(fileName, buffer);
                } catch (Exception e) {
                    // Any write error is printed, and the user is told the save failed.
                    e.printStackTrace();
                    Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void savaFileToSD(String filename, byte[] bytes) throws Exception {
        // 如果SD卡不存在或无法使用，则无法把文件保存到SD卡
        String state = Environment.getExternalStorageState();
        // Saving goes ahead only when external storage is mounted read-write; any other state
        // shows the "not available" toast and writes nothing.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The folder path is Pictures/<app_name>, and the same string appears in the success
            // toast.
            String num = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/" + context.getString(R.string.app_name);
            File dirFile = new File(num);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // Each file is named from the current millisecond clock plus ".jpg", so two saves
            // overwrite each other only if they happen in the same millisecond.
            filename = String.valueOf(System.currentTimeMillis()) + ".jpg";
            File file = new File(dirFile, filename);
            FileOutputStream out = new FileOutputStream(file);
            // finally closes the stream even when write throws; the exception still reaches
            // savePicture's catch, which shows the failure toast.
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            Toast.makeText(context, "图片已成功保存到" + num,Toast.LENGTH_SHORT).show();
            // 发一个广播，让系统扫描该文件以更新图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath())));
            context.sendBroadcast(intent);
        } else {
            Toast.makeText(context, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }
}
