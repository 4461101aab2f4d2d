package com.zaldavik.doctorfamily.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;

/**
 * The app-wide "loading" spinner. At most one is on screen: show() while one is showing does
 * nothing, and dismiss() closes it whichever screen asks, or does nothing when none is showing.
 */
public class LoadDialog extends Dialog {

    private static LoadDialog loadDialog;

    private LoadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(context, 8));
        content.setBackgroundDrawable(background);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tip = new TextView(context);
        tip.setText(context.getString(R.string.ui_loading));
        tip.setTextColor(Color.WHITE);
        tip.setPadding(0, dp(context, 10), 0, 0);
        content.addView(tip, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back or an outside tap does not hide it; the request that showed it dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Only an Activity that is not finishing can host the dialog; other contexts are ignored.
     */
    public static void show(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new LoadDialog(context);
        loadDialog.show();
    }

    public static void dismiss(Context context) {
        if (loadDialog == null) {
            return;
        }
        try {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        } catch (RuntimeException ignored) {
            // The window of a destroyed activity is already gone; the dialog is only forgotten.
        } finally {
            loadDialog = null;
        }
    }
}
