package com.zaldavik.doctorfamily.model;

import android.widget.TextView;

import com.zaldavik.doctorfamily.entity.UserInfoEntity;
import com.zaldavik.doctorfamily.ui.DrawLeft.SelfInfoActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;

/**
 * Profile screen operations. Each one takes the activity and the views it writes the chosen or
 * edited values into.
 */
public interface SelfInfoActivityModel {
    void setBirthDay(SelfInfoActivity selfInfoActivity, TextView birthday_text);

    void setUserInfo(UserInfoEntity.ResultBean result, SelfInfoActivity selfInfoActivity, CircleImageView headimg, TextView name, TextView sex, TextView birthday,
                     TextView age, TextView weight, TextView height, TextView waist, TextView address);

    /**
     * 选择头像
     */
    void startSelectHeaderPhoto(SelfInfoActivity activity, CircleImageView headimg);

    void showEditTextDialog(SelfInfoActivity selfInfoActivity, String text, TextView name_text, TextView weight_text,
                            TextView height_text, TextView waist_text, TextView address_text);

    void showSexDialog(SelfInfoActivity selfInfoActivity, TextView sex_text);

    void startReceivingaddress(SelfInfoActivity selfInfoActivity, TextView province, TextView city, TextView region);
}
