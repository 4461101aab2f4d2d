// Stand-in for the RongCloud CallKit SDK (not served here): base of a call screen. While it is
// open it hears the call's connect and end (through RongCallKit); by default it closes when the
// call ends.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class BaseCallActivity extends Activity implements IRongCallListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongCallKit.callActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (RongCallKit.callActivity == this) {
            RongCallKit.callActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
    }

    @Override
    public void onCallDisconnected(RongCallSession callProfile, RongCallCommon.CallDisconnectedReason reason) {
        finish();
    }
}
