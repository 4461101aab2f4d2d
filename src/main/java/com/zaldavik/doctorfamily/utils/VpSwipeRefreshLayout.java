/*
 * Keeps a SwipeRefreshLayout from taking horizontal swipes meant for a child pager. Each gesture
 * is measured from its ACTION_DOWN point. Once a move is judged mostly horizontal, every later
 * move in that gesture returns false without reaching the parent logic, until up or cancel clears
 * the flag.
 */
package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 解决List（ViewPager）作为HostView时，Fragment上下滑动产生冲突
 * 自定义VpSwipeRefreshLayout
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * 系统处理滑动事件的最小距离
     */
    private final int mTouchSlop;
    /**
     * 触摸事件开始时的Y位置
     */
    private float startY;


    /**
     * 触摸事件开始时的X位置
     */
    private float startX;
    /**
     * 标记，是否是ViewPager开始去拖拽
     */
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled touch slop is the device's pixel threshold below which movement is not treated as
        // a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                // 初始化标志
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 如果viewpager 正在拖拽中，那么不拦截它的事件，直接return false；
                if (mIsVpDragger) {
                    return false;
                }
                // 获取X/Y轴滑动的距离差
                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // X轴滑动的距离大于最小距离，且大于Y轴滑动的距离，我们则判定其为ViewPager的拖拽
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    // With a slop of 8, a move of dx 30 and dy 10 hands the gesture to the child.
                    // dx 6, or dx 20 with dy 25, falls through to the refresh layout.
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 初始化标志
                mIsVpDragger = false;
                break;
        }
        // 默认都是交给SwipeRefreshLayout 处理。
        return super.onInterceptTouchEvent(event);
    }



}
