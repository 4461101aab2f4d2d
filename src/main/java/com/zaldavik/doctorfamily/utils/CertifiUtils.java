package com.zaldavik.doctorfamily.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;

/**
 * Decides what a WebView does with a page whose certificate failed verification: the user is
 * asked, and the load continues only when they choose to. Without a screen to ask on, the load is
 * cancelled.
 */
public class CertifiUtils {

    public static void OnCertificateOfVerification(final SslErrorHandler handler, String url, Context context) {
        if (handler == null) {
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            handler.cancel();
            return;
        }
        String message = "该网页的安全证书未通过验证，继续访问可能不安全。是否继续？";
        if (url != null && !url.isEmpty()) {
            message = url + "\n" + message;
        }
        new AlertDialog.Builder(context)
                .setTitle("证书验证")
                .setMessage(message)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                })
                .show();
    }
}
