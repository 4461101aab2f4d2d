/*
 * Shows a full-window notice with a push message body and, when a category, type and article id
 * all arrive, offers a way on to an article detail. Callers start it through
 * startDialogNotifyCationActivity, which packs those values as Intent extras. onCreate reads them
 * back, maps type to startType and relabels the button. The button is wired by the companion
 * binding class and calls onViewClicked, which opens WebViewActivity only for category "5" and
 * then finishes.
 */
package com.zaldavik.doctorfamily.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.ui.summary.WebViewActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class DialogNotifyCationActivity extends Activity {
    TextView    mTvNotifyTitle;
    TextView    mTvNotifyBody;
    Button      mBtDefultdialog;
    /**
     * Starts empty and stays empty when type is not "1", "2" or "3", so WebViewActivity then
     * receives an empty type extra.
     */
    private String startType = "";
    private String category;
    private String type;
    private String article_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialognotifycationactivity);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view, which the layout fills.
        ButterKnife.bind(this);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("message"))) {
            mTvNotifyBody.setText(intent.getStringExtra("message"));
        }
        category = intent.getStringExtra("category");
        type = intent.getStringExtra("type");
        article_id = intent.getStringExtra("article_id");
        // All three extras must be non-empty; otherwise startType stays empty and the button text
        // is left unchanged.
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(article_id)) {
            switch (type) {
                case "1":
                    startType = "imageandtext";
                    break;
                case "2":
                    startType = "video";
                    break;
                case "3":
                    startType = "Course";
                    break;
            }
            mBtDefultdialog.setText("跳转详情");
        }
    }

    @Override
    protected void onResume() {
        LogUtil.e("onResume");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.e("onPause");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    public static void startDialogNotifyCationActivity(Context context, String content, String category, String type, String article_id) {
        Intent intent = new Intent(context, DialogNotifyCationActivity.class);
        intent.putExtra("message", content);
        intent.putExtra("category", category);
        intent.putExtra("type", type);
        intent.putExtra("article_id", article_id);
        context.startActivity(intent);
    }

    public void onViewClicked() {
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(article_id)) {
            // Only category "5" leads anywhere; any other category, or a missing extra, just
            // closes the dialog.
            if (category.equals("5")) {
                Intent intent = new Intent(DialogNotifyCationActivity.this, WebViewActivity.class);
                intent.putExtra("type", startType);
                intent.putExtra("id", article_id);
                startActivity(intent);
            }
        }
        // Reached on every path, so a click always closes this screen, whether or not a detail
        // screen was started.
        finish();
    }
}
