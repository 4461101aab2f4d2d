/*
 * Runs a countdown that updates a button on each tick and changes the UI when it ends, in one of
 * two modes fixed at construction. In the default mode the button is disabled, grayed and shows
 * the remaining seconds, then is re-enabled at the finish. In question mode the button shows a
 * formatted countdown, and at the finish one panel slides in, another is hidden and a third slides
 * out. Callers start it with the inherited start() and can end it early with stop().
 */
package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaldavik.doctorfamily.R;

public class TimeCount extends CountDownTimer{
    private Context mContext;
    private Button btn;
    private LinearLayout llIntelligenttriage;
    private LinearLayout llOlconsultation;
    private LinearLayout llChangesection;
    private boolean isQuestion = false;
    private long millisUntilFinished;

    /**
     * Leaves isQuestion false, so the three panels stay null and are never touched, because onTick
     * and onFinish only take the button branch.
     */
    public TimeCount(Context context,long millisInFuture, long countDownInterval,Button button) {
        super(millisInFuture, countDownInterval);
         mContext = context;
         btn=button;

    }

    /**
     * When isQuestion is true, all three panels must be non-null, since onFinish uses each of them
     * without a check.
     */
    public TimeCount(Context context, long millisInFuture, long countDownInterval,
                     Button button, boolean isQuestion,
                     LinearLayout llIntelligenttriage,
                     LinearLayout llOlconsultation, LinearLayout llChangesection){

        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.btn=button;
        this.isQuestion = isQuestion;
        this.llIntelligenttriage = llIntelligenttriage;
        this.llOlconsultation = llOlconsultation;
        this.llChangesection = llChangesection;
    }

    public void reStart(){
    }

    /**
     * Cancelling skips onFinish, so in the default mode the button stays disabled and gray until
     * something else resets it.
     */
    public void stop(){
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds shown are millisUntilFinished / 1000, truncated, so 59999 shows as 59.
        this.millisUntilFinished = millisUntilFinished;
        if (isQuestion)
            btn.setText(String.format(mContext.getString(R.string.Reelectionsection),millisUntilFinished/1000+""));
        else {
            // Disabling the button on every tick keeps it unclickable for the whole countdown, and
            // onFinish is the only place here that re-enables it.
            btn.setClickable(false);
            btn.setText(mContext.getString(R.string.Alreadyobtain) + "(" + millisUntilFinished / 1000 + ")");
            btn.setBackgroundResource(R.drawable.btfillet_gray);
        }
    }

    @Override
    public void onFinish() {
        if (isQuestion){
            float x = -1f;
            // Starts one own-height above its place (fromY -1 relative to self) and moves to 0, so
            // the panel drops into view over 500 ms.
            Animation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,0,
                    Animation.RELATIVE_TO_SELF,0,
                    Animation.RELATIVE_TO_SELF,x,
                    Animation.RELATIVE_TO_SELF,0);
            translateAnimation.setDuration(500);
            llOlconsultation.setAnimation(translateAnimation);
            llOlconsultation.setVisibility(View.VISIBLE);
            llIntelligenttriage.setVisibility(View.GONE);
            // This panel slides out only if it is currently shown.
            if (llChangesection.getVisibility() == View.VISIBLE){
                Animation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,0,
                        Animation.RELATIVE_TO_SELF,0,
                        Animation.RELATIVE_TO_SELF,0,
                        Animation.RELATIVE_TO_SELF,1);
                animation.setDuration(500);
                llChangesection.setAnimation(animation);
                llChangesection.setVisibility(View.GONE);
            }
        }else {
            btn.setText(mContext.getString(R.string.Reacquisition));
            btn.setClickable(true);
            btn.setBackgroundResource(R.drawable.bt_defultselector);
        }
    }
}
