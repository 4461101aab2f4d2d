/*
 * Logs the call id and start and end times when a call disconnects, then leaves the rest of the
 * disconnect handling to the base call activity.
 */
package com.zaldavik.doctorfamily.rong;

import com.zaldavik.doctorfamily.utils.LogUtil;

import io.rong.callkit.BaseCallActivity;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class MyCallActivity extends BaseCallActivity {
    @Override
    public void onCallDisconnected(RongCallSession callProfile, RongCallCommon.CallDisconnectedReason errno) {
        LogUtil.e("callId:"+callProfile.getCallId()+"startTime:"+callProfile.getStartTime()+"endtime:"+callProfile.getEndTime());

        // Runs after the log line, so the session's times are logged first.
        super.onCallDisconnected(callProfile, errno);
    }
}
