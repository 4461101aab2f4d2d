package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * One list and one count text serve whichever mode getType() selects.
 */
public interface FamilyWoDouAndFlowerActivityView {
    RecyclerView getRecycelrView();  //家人详情 按时间排序的列表
    TextView tvNumber();//赠送的我豆和鲜花数量
    Context context();//上下文环境
    String getType();//决定此界面是 我豆界面 鲜花界面   1111
}
