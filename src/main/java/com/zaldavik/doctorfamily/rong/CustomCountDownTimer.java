package com.zaldavik.doctorfamily.rong;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Count-down that can be paused and resumed: onTick reports the time left every interval and
 * onFinish runs when it reaches zero. Callbacks run on the main thread.
 */
public abstract class CustomCountDownTimer {
    private final long mCountdownInterval;
    private long mMillisLeft;
    private long mStopTimeInFuture;
    private boolean mRunning = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mRunning = false;
                mMillisLeft = 0;
                onFinish();
                return;
            }
            mMillisLeft = left;
            onTick(left);
            mHandler.postDelayed(this, Math.min(left, mCountdownInterval));
        }
    };

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisLeft = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Starts (or continues) counting down from the time left.
     */
    public synchronized void start() {
        if (mRunning || mMillisLeft <= 0) {
            return;
        }
        mRunning = true;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisLeft;
        mHandler.post(mTick);
    }

    /**
     * Stops counting and keeps the time left.
     */
    public synchronized void pause() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        mMillisLeft = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
    }

    /**
     * Continues after pause().
     */
    public synchronized void resume() {
        start();
    }

    /**
     * Stops for good.
     */
    public synchronized void cancel() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        mMillisLeft = 0;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
