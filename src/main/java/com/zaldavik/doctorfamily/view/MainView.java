/*
 * Exposes the main screen to outside code. It covers the bottom navigation bar, a drawer layout
 * with a recycler view, the user's name label and circular head image, a context, and the concrete
 * MainActivity.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;

public interface MainView {
    BottomNavigationBar getBottomData();
    Context getContext();
    TextView getTvName();
    CircleImageView getCircleHeadimg();
    DrawerLayout getDrawerLayout();
    RecyclerView getRecyclerView();
    /**
     * Returns MainActivity itself, so this view is tied to that one class.
     */
    MainActivity getActivity();


}
