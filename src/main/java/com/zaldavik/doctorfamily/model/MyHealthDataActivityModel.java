/*
 * Contract for the health data screen: fetch and show the user's avatar, name, age and sex, and
 * open another screen with that profile.
 */
package com.zaldavik.doctorfamily.model;

import android.widget.TextView;

import com.zaldavik.doctorfamily.ui.DrawLeft.MyHealthDataActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public interface MyHealthDataActivityModel {
    void getMyHealthData(MyHealthDataActivity myHealthDataActivity, CircleImageView headimg, TextView name, TextView age, TextView sex);

    void startActivity(MyHealthDataActivity myHealthDataActivity, Class cls);
}
