package com.zaldavik.doctorfamily.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Reports when the soft keyboard of an activity is shown or hidden, judged from how much of the
 * window it covers.
 */
public class KeyboardUtil {

    public interface OnKeyboardListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }

    private static volatile KeyboardUtil sInstance;

    private WeakReference<View> mDecorView;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private KeyboardUtil() {
    }

    public static KeyboardUtil getInstance() {
        if (sInstance == null) {
            synchronized (KeyboardUtil.class) {
                if (sInstance == null) {
                    sInstance = new KeyboardUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Watches the given activity; replaces the previously watched one. Other contexts are
     * ignored.
     */
    public void setListener(Context context, final OnKeyboardListener listener) {
        removeListener();
        if (!(context instanceof Activity) || listener == null) {
            return;
        }
        final View decorView = ((Activity) context).getWindow().getDecorView();
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown = false;
            private int keyboardHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = decorView.getRootView().getHeight();
                if (screenHeight <= 0) {
                    return;
                }
                int covered = screenHeight - visible.bottom;
                boolean nowShown = covered > screenHeight / 4;
                if (nowShown && !shown) {
                    shown = true;
                    keyboardHeight = covered;
                    listener.onKeyboardShow(covered);
                } else if (!nowShown && shown) {
                    shown = false;
                    listener.onKeyboardHide(keyboardHeight);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        mDecorView = new WeakReference<>(decorView);
        decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (mDecorView != null && mDecorView.get() == v) {
                    removeListener();
                }
            }
        });
    }

    private void removeListener() {
        View decorView = mDecorView == null ? null : mDecorView.get();
        if (decorView != null && mLayoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        mDecorView = null;
        mLayoutListener = null;
    }
}
