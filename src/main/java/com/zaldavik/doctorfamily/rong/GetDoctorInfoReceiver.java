/*
 * Handles a broadcast carrying a doctor id by fetching that doctor's profile from the server with
 * the id used as a Rong id. On success it refreshes the RongIM user cache and adds the doctor to
 * the local friend list. onReceive only starts the request, and all caching happens later in the
 * success callback.
 */
package com.zaldavik.doctorfamily.rong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zaldavik.doctorfamily.db.Friend;
import com.zaldavik.doctorfamily.entity.GetInfoByRongIdEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class GetDoctorInfoReceiver extends BroadcastReceiver {
    private String doctorId = "";
    private HttpSubscriber mHttpSubscriber;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts whose "doctorId" extra is missing or empty are ignored, so no request is
        // sent.
        if (!TextUtils.isEmpty(intent.getStringExtra("doctorId"))) {
            doctorId = intent.getStringExtra("doctorId");
            getDoctorInfo(doctorId);
        }
    }

    private void getDoctorInfo(String rongId) {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<GetInfoByRongIdEntity.ResultBean>() {
            @Override
            public void onSuccess(GetInfoByRongIdEntity.ResultBean data) {
                LogUtil.e(data.getHeadimg());
                LogUtil.e("更新缓存");
                // Replaces RongIM's cached name and avatar for this Rong id with the server's
                // values.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(data.getRong_id(), data.getName(), Uri.parse(data.getHeadimg())));
                Friend friend = new Friend(data.getRong_id(), data.getName(), Uri.parse(data.getHeadimg()));
                // The friend is added only when getFriends() does not already contain an equal
                // entry.
                if (!SealUserInfoManager.getInstance().getFriends().contains(friend))
                    SealUserInfoManager.getInstance().addFriend(friend);
            }

            // On failure nothing is logged or updated, so the cache and friend list stay as they
            // were.
            @Override
            public void onError(int code, String msg) {

            }
        });
        // The subscriber wraps the callback above, so onSuccess receives the parsed ResultBean for
        // this rongId.
        HttpManager.getInstance().getinfobyrongid(mHttpSubscriber, rongId);
    }
}
