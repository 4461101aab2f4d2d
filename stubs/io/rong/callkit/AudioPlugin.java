// Stand-in for the RongCloud CallKit SDK (not served here): the "voice call" plugin of the
// conversation input bar. It starts an audio call with the chat's user, or with the group's members
// in a group chat, through RongCallKit.
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.zaldavik.doctorfamily.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class AudioPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_call);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_stub_plugin_audio);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        call(currentFragment, extension, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
    }

    /** Starts a call of this media type with the chat's user, or with the group's members. */
    static void call(Fragment currentFragment, RongExtension extension, RongCallKit.CallMediaType media) {
        Context context = currentFragment != null && currentFragment.getActivity() != null
                ? currentFragment.getActivity() : extension.getContext();
        Conversation.ConversationType type = extension.getConversationType();
        if (type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.DISCUSSION) {
            RongCallKit.startGroupCall(context, type, extension.getTargetId(), media);
        } else {
            RongCallKit.startSingleCall(context, extension.getTargetId(), media);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
