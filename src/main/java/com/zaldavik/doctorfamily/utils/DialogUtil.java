package com.zaldavik.doctorfamily.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zaldavik.doctorfamily.R;

/**
 * Small dialogs shared by several screens.
 */
public class DialogUtil {

    /**
     * Tells which permissions were refused (e.g. "相机,位置") and offers to open this app's
     * system settings page, where they can be granted by hand.
     */
    public static void showPermissionManagerDialog(final Context context, String permissions) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.Reminder))
                .setMessage(String.format(context.getString(R.string.ui_permission_denied), permissions))
                .setPositiveButton(context.getString(R.string.ui_go_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), null)
                .show();
    }
}
