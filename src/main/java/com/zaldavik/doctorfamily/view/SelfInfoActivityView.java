/*
 * Exposes the personal info screen's widgets to outside code. These are a circular head image and
 * labels for name, sex, birthday, height, weight, waist, address and phone. It also exposes the
 * concrete activity, the user info entry, a type and an initInfo action.
 */
package com.zaldavik.doctorfamily.view;

import android.widget.TextView;

import com.zaldavik.doctorfamily.entity.UserInfoEntity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SelfInfoActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public interface SelfInfoActivityView {
    /**
     * Unlike the other getters here, this returns a CircleImageView rather than a TextView.
     */
    CircleImageView getCircleImageView();
    TextView getName();
    TextView getSex();
    TextView getBirthday();
    TextView getHeight();
    TextView getWeight();
    TextView getWaist();
    TextView getAddress();
    TextView getPhone();
    SelfInfoActivity getSelfInfoActivity();
    //这个类传递到下一个页面
    UserInfoEntity.ResultBean getUserInfoEntity();
    //type  确定此界面为自己信息界面 还是 宝贝信息界面
    String getType();

    //添加的属性
    void initInfo();
}
