// Stand-in for the RongCloud IMKit SDK (not served here): the "picture" plugin. It asks the system
// for one or more images (ACTION_GET_CONTENT, image/*) and sends each picked image as an
// ImageMessage into the conversation.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.zaldavik.doctorfamily.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class ImagePlugin implements IPluginModule {

    public static final int REQUEST_PICK_IMAGE = 23;

    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_stub_plugin_image);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // The system content picker stands in for the kit's own picture selector screen, which
        // RongCloud IMKit's ImagePlugin opens.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        extension.startActivityForPluginResult(intent, REQUEST_PICK_IMAGE, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || targetId == null) {
            return;
        }
        List<Uri> picked = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    picked.add(clipData.getItemAt(i).getUri());
                }
            }
        }
        if (picked.isEmpty() && data.getData() != null) {
            picked.add(data.getData());
        }
        for (Uri uri : picked) {
            ImageMessage image = ImageMessage.obtain(uri, uri, false);
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, image), null, null, null);
        }
    }
}
