// Stand-in for the RongCloud CallKit SDK (not served here): the app's hooks into the call screens;
// this stand-in reports each call's connect and end through them.
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.List;

public interface RongCallCustomerHandlerListener {

    List<String> handleActivityResult(int requestCode, int resultCode, Intent data);

    void addMember(Context context, ArrayList<String> existUserIdList);

    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType);

    void onCallMissed(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);
}
