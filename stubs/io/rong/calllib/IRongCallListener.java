// Stand-in for the RongCloud CallLib SDK (not served here): hears a call connect and end.
package io.rong.calllib;

import android.view.SurfaceView;

public interface IRongCallListener {

    /** The other side answered; there is no video surface in this stand-in (null). */
    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);
}
