/*
 * Exposes the health data screen's header widgets, the concrete MyHealthDataActivity, and a Class
 * value.
 */
package com.zaldavik.doctorfamily.view;

import android.widget.TextView;

import com.zaldavik.doctorfamily.ui.DrawLeft.MyHealthDataActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public interface MyHealthDataActivityView {
    MyHealthDataActivity getMyHealthDataActivity();
    CircleImageView getHeadpic();
    TextView getName();
    TextView getSex();
    TextView getAge();
    /**
     * A raw Class with no type argument.
     */
    Class getCls();

}
