/*
 * Offers a dialog of seven share targets for one link, configured through the nested Builder. The
 * setters store a title, thumbnail address, text and link. create() inflates the entries, makes
 * itself their click listener and builds one UMWeb from those fields. Five entries share that
 * UMWeb through a ShareAction to one platform each, reporting the outcome with toasts from a
 * shared listener. The other two entries copy the link to the clipboard or pass the four strings
 * to SharedReceiverActivity. Every entry closes the dialog. Setters must run before create(), and
 * setActivity before any platform entry is tapped.
 */
package com.zaldavik.doctorfamily.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.ui.summary.SharedReceiverActivity;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog {

    public Context context;

    protected ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ShareDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int dis = Util.dip2px(context, 10.0F);
        lp.width = Util.getScreenWidth(context) - dis * 2;
        dialogWindow.setAttributes(lp);
    }


    public static class Builder implements View.OnClickListener {
        private ShareDialog dialog;
        private Context context;
        /**
         * Passed to every ShareAction; the platform entries use it instead of context, so it must
         * be set before they are tapped.
         */
        private Activity activity;

        /**
         * The four share fields start as empty strings, so the UMWeb and the contacts intent get
         * "" rather than null when a setter is never called.
         */
        private String title = "";//标题

        private String imgUrl = "";//缩略图地址

        private String content = "";//分享小内容

        private String url = "";//链接地址

        /**
         * Built in create() and reused by all five platform shares.
         */
        private UMWeb mWeb;
        private UMImage mImage;

        public Builder(Context context) {
            dialog = new ShareDialog(context);
            this.context = context;
            initData();
        }

        public Builder(Context context, int themeResId) {
            dialog = new ShareDialog(context, themeResId);
            this.context = context;
            initData();
        }

        private void initData() {

        }

        public Context getContext() {
            return this.context;
        }

        /**
         * 分享所用的Activity
         */
        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * 标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 缩略图地址
         */
        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        /**
         * 分享内容
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 分享链接地址
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareDialog create() {
            if (dialog == null) {
                return null;
            }
            // A fresh view is inflated on each create(), and each entry is bound to this Builder's
            // onClick.
            View view = LayoutInflater.from(context).inflate(R.layout.sharedialog, null);
            LinearLayout shareWeChatfriend = (LinearLayout) view.findViewById(R.id.ll_shareWeChatfriend);
            LinearLayout shareWeChatcircle = (LinearLayout) view.findViewById(R.id.ll_shareWeChatcircle);
            LinearLayout shareqq = (LinearLayout) view.findViewById(R.id.ll_shareqq);
            LinearLayout shareQQspace = (LinearLayout) view.findViewById(R.id.ll_shareQQspace);
            LinearLayout sharemicroblog = (LinearLayout) view.findViewById(R.id.ll_sharemicroblog);
            LinearLayout sharecopyurl = (LinearLayout) view.findViewById(R.id.ll_sharecopyurl);
            LinearLayout sharecontacts = (LinearLayout) view.findViewById(R.id.ll_sharecontacts);
            shareWeChatfriend.setOnClickListener(this);
            shareWeChatcircle.setOnClickListener(this);
            shareqq.setOnClickListener(this);
            shareQQspace.setOnClickListener(this);
            sharemicroblog.setOnClickListener(this);
            sharecopyurl.setOnClickListener(this);
            sharecontacts.setOnClickListener(this);
            dialog.setContentView(view);
            // A null or empty thumbnail address falls back to the launcher icon, so the share
            // always carries an image.
            if (imgUrl != null && !imgUrl.equals("")) {
                mImage = new UMImage(context, imgUrl);
            } else {
                mImage = new UMImage(context, R.mipmap.ic_launcher);
            }
            // Captures the field values as they are now; setter calls after create() have no
            // effect until create() runs again.
            mWeb = new UMWeb(url, title, content, mImage);
            LogUtil.e(title + "   " + content);
            return dialog;
        }

        public ShareDialog show() {
            create().show();
            return dialog;
        }

        /**
         * One listener serves every platform share; its toasts use the Builder's context and
         * report success, failure with the error message, or cancellation.
         */
        private UMShareListener shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(context, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // Logs the platform's name and descriptions before telling the user the share was
                // cancelled.
                LogUtil.e(platform.getName() + platform.toString() + platform.toSnsPlatform());

                Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();

            }
        };

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_shareWeChatfriend:
                    // Each platform entry does the same steps: start a ShareAction on the stored
                    // activity, choose the platform, attach mWeb and the shared listener, share,
                    // then close the dialog.
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(mWeb).setCallback(shareListener).share();
                    dialog.dismiss();
                    break;
                case R.id.ll_shareWeChatcircle:
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(mWeb).setCallback(shareListener).share();
                    dialog.dismiss();
                    break;
                case R.id.ll_shareqq:
                    // Sets the Tencent SDK's permission flag before the QQ share; the QZone entry
                    // does not set it.
                    Tencent.setIsPermissionGranted(true);
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(mWeb).setCallback(shareListener).share();
                    dialog.dismiss();
                    break;
                case R.id.ll_shareQQspace:
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(mWeb).setCallback(shareListener).share();
                    dialog.dismiss();
                    break;
                case R.id.ll_sharemicroblog:
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withMedia(mWeb).setCallback(shareListener).share();
                    dialog.dismiss();
                    break;
                case R.id.ll_sharecopyurl:
                    //将链接复制到粘贴板
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData;
                    // A null or empty link is not copied; the user gets a toast instead.
                    if (url == null || url.isEmpty()) {
                        ToastUtils.showToast(context.getString(R.string.Thelinkisnotreplicable));
                    } else {
                        // The link goes on the clipboard as plain text labelled "Label".
                        mClipData = ClipData.newPlainText("Label", url);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showToast(context.getString(R.string.Thelinkhasbeencopiedtotheclipboard));
                    }
                    // Closes in both cases, whether or not anything was copied.
                    dialog.dismiss();
                    break;
                case R.id.ll_sharecontacts:
                    dialog.dismiss();
                    // The raw fields are passed under keys matching their names, so the receiving
                    // activity gets the thumbnail address even when it is empty, not the
                    // launcher-icon fallback.
                    Intent intent = new Intent(getContext(), SharedReceiverActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("content", content);
                    intent.putExtra("imgUrl", imgUrl);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                    break;
            }

        }


    }

}
