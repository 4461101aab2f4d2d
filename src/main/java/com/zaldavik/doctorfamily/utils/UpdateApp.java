/*
 * checkUpdateInfo shows a dialog with the given description, and its positive button starts
 * downloadApk. That method checks the URL, queues the APK with the download manager into
 * app-specific storage, and registers a one-time receiver. When that download completes, the
 * receiver launches the package installer. All later work uses the application context, because
 * the download outlives the dialog and its screen.
 */
package com.zaldavik.doctorfamily.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

/**
 * Offers a new app version: shows its description and, when the user agrees, downloads the APK
 * with the system download manager and opens the installer once it is complete.
 */
public class UpdateApp {
    private static final String APK_MIME = "application/vnd.android.package-archive";
    /**
     * The file name is fixed, so every update is saved to the same name in the app's Downloads
     * folder.
     */
    private static final String APK_NAME = "update.apk";

    private final Context mContext;
    private final String mUpdateDescription;
    private final String mApkUrl;

    public UpdateApp(Context context, String updateDescription, String apkUrl) {
        this.mContext = context;
        this.mUpdateDescription = updateDescription;
        this.mApkUrl = apkUrl;
    }

    /**
     * Shows the update dialog.
     */
    public void checkUpdateInfo() {
        // This builds on mContext, so it needs a screen's context to show.
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage(mUpdateDescription == null ? "" : mUpdateDescription)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void downloadApk() {
        // A null URL becomes a null Uri so the check below rejects it, because Uri.parse would
        // fail on null.
        Uri uri = mApkUrl == null ? null : Uri.parse(mApkUrl);
        if (uri == null || uri.getScheme() == null
                || !(uri.getScheme().equals("http") || uri.getScheme().equals("https"))) {
            ToastUtils.showToast("下载地址无效");
            return;
        }
        final Context appContext = mContext.getApplicationContext();
        final DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            ToastUtils.showToast("无法下载更新");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("下载新版本");
        request.setMimeType(APK_MIME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // App-specific external storage needs no storage permission on recent Android versions.
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        final long downloadId = downloadManager.enqueue(request);
        ToastUtils.showToast("正在下载新版本");

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every download's completion is broadcast, so only the id from enqueue is handled
                // here. The fallback -1 never matches a queued id.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // The receiver unregisters itself only after its own download finishes, so any
                // unrelated broadcast leaves it waiting.
                appContext.unregisterReceiver(this);
                // This is null when the download failed or did not finish.
                Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    ToastUtils.showToast("下载失败，请稍后再试");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_MIME);
                // NEW_TASK is needed to start an activity from the application context. READ_URI
                // lets the installer open the content Uri.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    appContext.startActivity(install);
                } catch (RuntimeException e) {
                    LogUtil.e("install: " + e);
                    ToastUtils.showToast("无法打开安装程序");
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 the exported flag must be stated. Exported lets the completion broadcast
        // from the download manager's process arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }
}
