// Stand-in for the RongCloud CallKit SDK (not served here): the "video call" plugin of the
// conversation input bar. It starts a video call with the chat's user, or with the group's members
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

public class VideoPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_stub_plugin_video);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        AudioPlugin.call(currentFragment, extension, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
