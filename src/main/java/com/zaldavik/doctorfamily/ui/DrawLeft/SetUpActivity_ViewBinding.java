/*
 * Wires SetUpActivity's eight annotated widget fields to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument form searches any given root. Each lookup is required, so a layout that lacks one
 * of these ids, or holds a view of another type there, fails when the binding is built rather than
 * at first use.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavik.doctorfamily.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Uses the whole window as the search root, so the content layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    target.btExit = Utils.findRequiredViewAsType(source, R.id.bt_exit, "field 'btExit'", Button.class);
    target.btWipecache = Utils.findRequiredViewAsType(source, R.id.bt_wipecache, "field 'btWipecache'", Button.class);
    target.swVoice = Utils.findRequiredViewAsType(source, R.id.sw_voice, "field 'swVoice'", Switch.class);
    target.swShock = Utils.findRequiredViewAsType(source, R.id.sw_shock, "field 'swShock'", Switch.class);
    target.swNotificationmessage = Utils.findRequiredViewAsType(source, R.id.sw_Notificationmessage, "field 'swNotificationmessage'", Switch.class);
    target.swSystemnotification = Utils.findRequiredViewAsType(source, R.id.sw_Systemnotification, "field 'swSystemnotification'", Switch.class);
    target.swAlldatanotificationsfriends = Utils.findRequiredViewAsType(source, R.id.sw_Alldatanotificationsfriends, "field 'swAlldatanotificationsfriends'", Switch.class);
    target.swBuddyanomalydetection = Utils.findRequiredViewAsType(source, R.id.sw_Buddyanomalydetection, "field 'swBuddyanomalydetection'", Switch.class);
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // A second unbind throws, since the first one nulled target; the local copy lets the fields
    // still be cleared after the guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btExit = null;
    target.btWipecache = null;
    target.swVoice = null;
    target.swShock = null;
    target.swNotificationmessage = null;
    target.swSystemnotification = null;
    target.swAlldatanotificationsfriends = null;
    target.swBuddyanomalydetection = null;
  }
}
