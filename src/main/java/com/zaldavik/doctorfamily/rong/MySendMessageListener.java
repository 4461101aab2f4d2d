/*
 * Intercepts each outgoing RongIM message and routes it by which letters its target id contains.
 * Ids with "H" or "Z" keep the SDK send path: the content's extra is set to a JSON profile built
 * by addExtraInfo, and the message is returned. Ids with "C" but neither "H" nor "Z" go to the app
 * server through HttpManager.addquestion, with type "1" for text, "2" for images and "3" for
 * voice. In that case onSend returns null, and the HTTP callback inserts a local copy marked SENT
 * or FAILED. Images first go through an extension check in getImageLocal and then Luban
 * compression in compactFile, which reads httpSubscriber, mTargetId and imageMessage as onSend
 * left them.
 */
package com.zaldavik.doctorfamily.rong;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.zaldavik.doctorfamily.MyApp;
import com.zaldavik.doctorfamily.entity.ExtraEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.FileSizeUtil;
import com.zaldavik.doctorfamily.utils.FileUtils;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.RongInsertMessageUtils;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MySendMessageListener implements RongIM.OnSendMessageListener {
    private int messageId =0;
    /**
     * Overwritten on every onSend call, before the null checks, so it can be null when the message
     * has no target.
     */
    private String targetId;
    /**
     * A new subscriber is built on each "C"-routed onSend call; compactFile copies it so its async
     * post reports to the callback made for that message.
     */
    private HttpSubscriber httpSubscriber;
    private TextMessage myTextMessage;
    private ImageMessage imageMessage;
    private VoiceMessage voiceMessage;
    /**
     * Holds the last image payload posted, with its data-URI prefix; it is overwritten on each
     * successful compression.
     */
    private String imgBase64;
    private ExtraEntity extraEntity;
    /**
     * Set only when both the target and the content are non-null; compactFile reads it as the post
     * target.
     */
    private String mTargetId;

    @Override
    public Message onSend(Message message) {
        // Called synchronously by the SDK for each message before it is sent; the returned value
        // decides what the SDK goes on with.
        LogUtil.e(message.getMessageId());
        // Clear the per-message fields first. Image compression copies imageMessage when it
        // starts, so a leftover value from an earlier message would be posted again.
        myTextMessage=null;
        imageMessage=null;
        voiceMessage=null;
        MessageContent messageContent = message.getContent();
        targetId=message.getTargetId();
        if (message.getTargetId()!=null&&message.getContent()!=null){
            mTargetId=message.getTargetId();
            // The "H"/"Z" test comes first, so an id holding both "C" and "H" is stamped and sent
            // by the SDK, not posted over HTTP.
            if (message.getTargetId().contains("H")||message.getTargetId().contains("Z")){
                if (messageContent instanceof TextMessage) {
                    myTextMessage = (TextMessage) message.getContent();
                    // The content object is changed in place, so the message returned below
                    // carries the extra JSON.
                    myTextMessage.setExtra(addExtraInfo(message.getTargetId()));
                } else if (messageContent instanceof ImageMessage) {
                    imageMessage = (ImageMessage) message.getContent();
                    imageMessage.setExtra(addExtraInfo(message.getTargetId()));
                } else if (messageContent instanceof VoiceMessage) {
                    voiceMessage = (VoiceMessage) messageContent;
                    voiceMessage.setExtra(addExtraInfo(message.getTargetId()));
                    LogUtil.e(voiceMessage.getBase64());
                } else if (messageContent instanceof RichContentMessage) {
                    RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                    richContentMessage.setExtra(addExtraInfo(message.getTargetId()));
                } else {
                    // Other content types get no extra and pass through unchanged.
                    Log.d(ImageLoader.TAG, "onSent-其他消息，自己来判断处理");
                }
            }else if (message.getTargetId().contains("C")){

                // Built before the type switch. The image branch sends later from an async
                // compression callback, so the target and the content are copied before it.
                final String sentTargetId = targetId;
                final TextMessage sentText = messageContent instanceof TextMessage ? (TextMessage) messageContent : null;
                final ImageMessage sentImage = messageContent instanceof ImageMessage ? (ImageMessage) messageContent : null;
                final VoiceMessage sentVoice = messageContent instanceof VoiceMessage ? (VoiceMessage) messageContent : null;
                // Each callback records every non-null copy as a right-side local message; the
                // success and failure cases differ only in the SentStatus passed.
                httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
                    @Override
                    public void onError(int code, String message) {
                        if (sentText!=null){
                            RongInsertMessageUtils.insertRightTextMessage(sentTargetId,sentText.getContent(), Message.SentStatus.FAILED,"");
                        }
                        if (sentImage!=null){
                            RongInsertMessageUtils.insertImageMessage(sentTargetId,sentImage, Message.SentStatus.FAILED,"");
                        }
                        if (sentVoice!=null){
                            RongInsertMessageUtils.insertVoiceMessage(sentTargetId,sentVoice, Message.SentStatus.FAILED,"");
                        }
                    }

                    @Override
                    public void onSuccess(String model) {
                        if (sentText!=null){
                            RongInsertMessageUtils.insertRightTextMessage(sentTargetId,sentText.getContent(), Message.SentStatus.SENT,"");
                        }
                        if (sentImage!=null){
                            RongInsertMessageUtils.insertImageMessage(sentTargetId,sentImage, Message.SentStatus.SENT,"");
                        }
                        if (sentVoice!=null){
                            RongInsertMessageUtils.insertVoiceMessage(sentTargetId,sentVoice, Message.SentStatus.SENT,"");
                        }

                    }
                });
                // Text is posted immediately as its plain content with type "1".
                if (messageContent instanceof TextMessage) {
                    myTextMessage = (TextMessage) message.getContent();
                    HttpManager.getInstance().addquestion(httpSubscriber,message.getTargetId(),"1",myTextMessage.getContent());
                } else if (messageContent instanceof ImageMessage) {
                    // The image is not posted here: getImageLocal posts it after async
                    // compression, using the httpSubscriber and mTargetId already set above.
                    imageMessage = (ImageMessage) message.getContent();
                    getImageLocal(imageMessage.getLocalUri().toString());
                    LogUtil.e(imageMessage.getLocalUri());
                } else if (messageContent instanceof VoiceMessage) {
                    voiceMessage = (VoiceMessage) messageContent;
                    // The voice file is resolved from its local URI, read into Base64 and posted
                    // with type "3"; content of any other type is neither posted nor recorded.
                    HttpManager.getInstance().addquestion(httpSubscriber,message.getTargetId(),"3","data:image/jpg;base64,"+FileUtils.fileToBase64(FileUtils.uriToFile(voiceMessage.getUri(), MyApp.sMyApp)));
                }
            }
        }
        // Null is returned only for ids with "C" and no "H" or "Z"; an id with none of the three
        // letters is returned untouched, with no extra added.
        if (message.getTargetId().contains("C")&&!message.getTargetId().contains("H")&&!message.getTargetId().contains("Z")){
            return null;
        }else {
            return message;
        }

    }

    /**
     * The extension is the text after the last "."; with no "." lastIndexOf gives -1, so the whole
     * URI becomes the extension and is rejected.
     */
    private void getImageLocal(String uri) {
        File file = null;
        String subs = "";
        try {
             int index = uri.lastIndexOf(".");
             subs = uri.substring(index + 1, uri.length());
            LogUtil.e("subs:"+subs);
            URI u = new URI(uri);
            file = new File(u);

            // Matching is exact, so only all-lower or all-upper spellings pass: "PNG" is accepted,
            // "Png" is rejected.
            if (!(subs.equals("jpg")||subs.equals("JPG")||subs.equals("jpeg")||subs.equals("JPEG")||subs.equals("webp")
                    ||subs.equals("WEBP")||subs.equals("bmp")||subs.equals("BMP")||subs.equals("png")||subs.equals("PNG")
                    ||subs.equals("gif")||subs.equals("GIF"))){
                // Builds a display path by dropping the first four "/"-segments:
                // "/storage/emulated/0/DCIM/x.heic" splits into "", "storage", "emulated", "0",
                // "DCIM", "x.heic", and keeping index 4 onward gives "/sdcard/DCIM/x.heic".
                String absolutePath = file.getAbsolutePath();
                String[] split = absolutePath.split("/");
                String str="/sdcard";
                for (int i=4;i<split.length;i++){
                    str+="/"+split[i];
                }
                ToastUtils.showLongToast("图片格式有误，请检查："+str);
                // A rejected image is neither posted nor inserted as a local message; only the
                // toast reports it.
                return;
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        compactFile(file);
    }

    private void compactFile(File file) {
        // Copies the shared fields now, so a later onSend that replaces them does not change the
        // target or image these callbacks use.
        final HttpSubscriber subscriber = httpSubscriber;
        final String target = mTargetId;
        final ImageMessage image = imageMessage;
        // Luban leaves files under 100 KB uncompressed and writes its output to the external cache
        // dir. The HTTP request is sent only from onSuccess, so a compression error sends nothing
        // and records a failed local message.
        Luban.with(MyApp.sMyApp)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(MyApp.sMyApp.getExternalCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        LogUtil.e("开始压缩");
                    }

                    @Override
                    public void onSuccess(File file2) {
                        LogUtil.e(FileSizeUtil.getFileOrFilesSize(file2.getPath(),FileSizeUtil.SIZETYPE_KB) +"KB");
                        // Decodes the compressed file and re-encodes it through
                        // Bitmap2StrByBase64, then posts it with type "2" through the subscriber
                        // copied above.
                        Bitmap bmCompact = BitmapFactory.decodeFile(file2.getPath());
                        String s = Bitmap2StrByBase64(bmCompact);
                        imgBase64 = "data:image/jpg;base64,"+s;
                        HttpManager.getInstance().addquestion(subscriber,target,"2",imgBase64);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("压缩失败"+e.getMessage());
                        // Uses the copied image and target, so the failed entry matches the
                        // message that started this compression.
                        RongInsertMessageUtils.insertImageMessage(target,image, Message.SentStatus.FAILED,"");
                    }
                }).launch();
    }


    /**
     * 把bitmap转换成String
     */

    public String Bitmap2StrByBase64(Bitmap bitmap) {
        // Always encodes as JPEG at quality 20, whatever the source format was; Base64.DEFAULT
        // wraps the output with line breaks every 76 characters.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Builds a new ExtraEntity on each call and stores it in the field. Profile values come from
     * SharedPreferences keys, with "" as the default when a key is missing.
     */
    private String addExtraInfo(String fromid){
        extraEntity=new ExtraEntity();
        extraEntity.setUser_rong_id(RongIM.getInstance().getCurrentUserId());
        extraEntity.setUser_headimg(SharePrefUtil.getString(MyApp.sMyApp,"headimg",""));
        extraEntity.setUser_name(SharePrefUtil.getString(MyApp.sMyApp,"name",""));
        extraEntity.setUser_id(SharePrefUtil.getString(MyApp.sMyApp,"userId",""));
        // The doctor id is the conversation target passed in, and the home rong id is always
        // empty.
        extraEntity.setDoctor_id(fromid);
        extraEntity.setDoctor_headimg(SharePrefUtil.getString(MyApp.sMyApp,"doctorimg",""));
        extraEntity.setHome_headimg(SharePrefUtil.getString(MyApp.sMyApp,"home_headimg",""));
        extraEntity.setHome_name(SharePrefUtil.getString(MyApp.sMyApp,"home_name",""));
        extraEntity.setHome_rong_id("");
        String json = new Gson().toJson(extraEntity);
        return json;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Runs after the SDK finishes a send; this method only logs the content by type.
        LogUtil.e("onsent"+message.getMessageId());
            if (message.getSentStatus()== Message.SentStatus.FAILED){
                if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION)
                        || (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP)
                        || (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM)){
                    //不在讨论组 、不在群组、不在聊天室
                } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                    //你在他的黑名单中

                }
            }
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof TextMessage) {//文本消息
                TextMessage textMessage = (TextMessage) messageContent;
                LogUtil.e("onSent-TextMessage:" + textMessage.getContent());
            } else if (messageContent instanceof ImageMessage) {//图片消息
                ImageMessage imageMessage = (ImageMessage) messageContent;
                LogUtil.e("onSent-ImageMessage:" + imageMessage.getRemoteUri());
            } else if (messageContent instanceof VoiceMessage) {//语音消息
                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                LogUtil.e("onSent-voiceMessage:" + voiceMessage.getUri().toString());
            } else if (messageContent instanceof RichContentMessage) {//图文消息
                RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                LogUtil.e("onSent-RichContentMessage:" + richContentMessage.getContent());
            } else {
                Log.d(ImageLoader.TAG, "onSent-其他消息，自己来判断处理");
            }
        return false;
    }
}
