/*
 * Customises the conversation fragment. It listens on EventBus for a String event that decides
 * whether the input extension bar is shown, applies that choice when the view is created, and
 * stops listening in onDestroy. Plugin clicks in the extension are reduced to logging their index.
 */
package com.zaldavik.doctorfamily.rong;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.KLog;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.RongInsertMessageUtils;
import com.zaldavik.doctorfamily.utils.ToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomConversationFragment extends ConversationFragment {
    private RongExtension rongExtension;
    /**
     * Read only in onCreateView, so a change after the view exists neither hides nor shows the
     * bar.
     */
    private boolean isShowInput=true;
    public HttpSubscriber httpSubscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.e("custom","进入会话");
        // Registration comes before super.onCreateView and the visibility check. Because the
        // subscriber is sticky, the last posted String is delivered during register, so a
        // "hindinputture" posted before the fragment opened has already set isShowInput to false.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rongExtension = view.findViewById(R.id.rc_extension);
        if(!isShowInput){
            rongExtension.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Only the exact strings "hindinputture" and "hindinputfalse" change the flag. Any other
     * String, including an empty one, leaves it as it was.
     */
    @Subscribe(sticky = true)
    public void hindInputModel(String event){
        if(!TextUtils.isEmpty(event)&&event.equals("hindinputture")){
            isShowInput=false;
        }else if(!TextUtils.isEmpty(event)&&event.equals("hindinputfalse")){
            isShowInput=true;
        }
    }


    @Override
    public void onSendToggleClick(View v, String text) {
        super.onSendToggleClick(v, text);
    }

    private TextMessage textMessage;
    private void sendMessage() {
        httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                RongInsertMessageUtils.insertRightTextMessage(getTargetId(), textMessage.getContent(), Message.SentStatus.SENT, "");
            }

            @Override
            public void onError(int code, String msg) {
                RongInsertMessageUtils.insertRightTextMessage(getTargetId(), textMessage.getContent(), Message.SentStatus.FAILED, "");
                ToastUtils.showToast("发送失败");
            }
        });
        HttpManager.getInstance().addquestion(httpSubscriber, getTargetId(), textMessage.getContent(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters without a check, pairing with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, int i) {
        // Takes the place of the base handling with a log of the plugin index alone.
        KLog.e(i);
    }

    @Override
    public void onPluginToggleClick(View view, ViewGroup viewGroup) {

    }
}
