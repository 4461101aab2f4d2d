/*
 * Loads the current user's health profile from the server, fills the avatar, name, age and sex
 * views, and keeps the result so startActivity can pass it to another screen. Call getMyHealthData
 * first: until its request succeeds, mResultBean is null and startActivity sends only the stored
 * user id.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Intent;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.HealthDataEntity.ResultBean;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyHealthDataActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.bumptech.glide.Glide;

public class MyHealthDataActivityModelImpl implements MyHealthDataActivityModel {
    /**
     * Last profile received; null until a request succeeds.
     */
    private ResultBean mResultBean;

    @Override
    public void getMyHealthData(final MyHealthDataActivity myHealthDataActivity, final CircleImageView headimg, final TextView name, final TextView age, final TextView sex) {
        HttpSubscriber httpSubscriber = new HttpSubscriber<ResultBean>(new OnResultCallBack<ResultBean>() {

            @Override
            public void onSuccess(ResultBean resultBean) {
                mResultBean = resultBean;
                // Each missing field gets a fallback: a default avatar image, the "not set" text
                // for sex and age, and a default user name.
                if (resultBean.getHeadimg() != null) {
                    Glide.with(myHealthDataActivity).load(resultBean.getHeadimg()).into(headimg);
                } else {
                    Glide.with(myHealthDataActivity).load("https://admin.example/Public/default_headimg.png").into(headimg);
                }
                if (resultBean.getSex() != null) {
                    sex.setText(resultBean.getSex());
                } else {
                    sex.setText(myHealthDataActivity.getString(R.string.Notset));
                }
                if (resultBean.getName() != null) {
                    name.setText(resultBean.getName());
                } else {
                    name.setText(myHealthDataActivity.getString(R.string.bodyuser));
                }
                if (resultBean.getAge() != null) {
                    age.setText(resultBean.getAge());
                } else {
                    age.setText(myHealthDataActivity.getString(R.string.Notset));
                }
            }

            // Errors are ignored, so the views keep whatever they showed before.
            @Override
            public void onError(int i, String s) {

            }
        });
        HttpManager.getInstance().myhealthdata(httpSubscriber);
    }

    @Override
    public void startActivity(MyHealthDataActivity myHealthDataActivity, Class cls) {
        Intent intent = new Intent(myHealthDataActivity, cls);
        // User id from shared preferences, or an empty string when none is stored.
        intent.putExtra("other_user_id", SharePrefUtil.getString(myHealthDataActivity, "userId", ""));
        if (mResultBean != null) {
            intent.putExtra("headpic", mResultBean.getHeadimg());
            intent.putExtra("name", mResultBean.getName());
            intent.putExtra("sex", mResultBean.getSex());
            intent.putExtra("age", mResultBean.getAge());
        }
        myHealthDataActivity.startActivity(intent);
    }
}
