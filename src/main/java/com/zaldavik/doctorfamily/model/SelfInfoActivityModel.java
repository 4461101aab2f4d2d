/*
 * Declares the operations behind the self-info screen: showing the birthday, filling the profile
 * views from a UserInfoEntity result, picking an avatar, editing text fields, choosing sex and
 * opening the receiving address. Each method receives the SelfInfoActivity and the views it works
 * on.
 */
package com.zaldavik.doctorfamily.model;

import android.widget.TextView;

import com.zaldavik.doctorfamily.entity.UserInfoEntity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SelfInfoActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public interface SelfInfoActivityModel {
    void setBirthDay(SelfInfoActivity selfInfoActivity, TextView tvBirthday);

    void setUserInfo(UserInfoEntity.ResultBean mResultBean, SelfInfoActivity selfInfoActivity, CircleImageView headimg, TextView tvName, TextView sex, TextView tel,
                     TextView tvAddress, TextView tvHeight, TextView tvWeight, TextView tvWaist, TextView tvBirthday);

    /**
     * 选择头像
     */
    void startSelectHeaderPhoto(SelfInfoActivity activity, CircleImageView headimg);

    /**
     * The type string is passed through to the implementation together with the name, sex, height,
     * weight and waist views.
     */
    void showEditTextDialog(SelfInfoActivity selfInfoActivity, String type, TextView mname, TextView msex,
                            TextView mheight, TextView mweight, TextView mwaist);

    void showSexDialog(SelfInfoActivity selfInfoActivity, TextView sex_text);

    void startReceivingaddress(SelfInfoActivity selfInfoActivity, TextView tvAddress, TextView tvName, TextView tvPhone);
}
