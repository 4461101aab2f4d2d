package com.zaldavik.doctorfamily.view;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * One contract covers both modes, so every member here must make sense for either type.
 */
public interface JoinTheOrFocusonFamilyView {
    Button getJoinOrFocuson();   //  参加  或者  关注 按钮
    EditText getEdittext();   //EditView   控件
    String getType();   //   决定此界面代表  加家人 或者 关注宝贝风险
    TextView getTvContext();  //提示文字    和              风向的提示部分
    Button scanJoinOrFocuson();//按钮下面的注释  手机扫描   扫宝贝二维码
    Activity getActivity();//上下文
    Context getContext();
}
