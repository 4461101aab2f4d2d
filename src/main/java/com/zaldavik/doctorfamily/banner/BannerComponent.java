package com.zaldavik.doctorfamily.banner;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.zaldavik.doctorfamily.entity.ListInfoEntity;
import com.zaldavik.doctorfamily.ui.summary.WebViewActivity;

import java.util.List;

/**
 * The course banner: an IndicatorViewPager that can loop and turn its pages by itself. Tapping a
 * page opens the slide's detail page (WebViewActivity with the banner's type and the slide's id).
 */
public class BannerComponent extends IndicatorViewPager {

    /**
     * Time each page stays before auto-play turns to the next one.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<ListInfoEntity.ResultBean.SliderInfoBean> sliderInfoBeans;
    private final String type;
    private boolean autoPlaying = false;

    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // A pager that is not on screen (e.g. its list header was removed) is left alone until
            // it is shown again.
            if (getRealCount() > 1 && ViewCompat.isAttachedToWindow(viewPager)) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(getStartPosition(), false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            if (autoPlaying) {
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BannerComponent(FixedIndicatorView indicatorView, ViewPager viewPager, boolean loop,
                           List<ListInfoEntity.ResultBean.SliderInfoBean> sliderInfoBeans, String type) {
        super(indicatorView, viewPager, loop);
        this.sliderInfoBeans = sliderInfoBeans;
        this.type = type;
        // Auto-play pauses while the user touches the banner and goes on after the finger lifts.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        handler.removeCallbacks(autoPlayRunnable);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (autoPlaying) {
                            handler.removeCallbacks(autoPlayRunnable);
                            handler.postDelayed(autoPlayRunnable, AUTO_PLAY_INTERVAL);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The slides the pages stand for; used to find the slide of a tapped page.
     */
    public void setSliderInfoBean(List<ListInfoEntity.ResultBean.SliderInfoBean> sliderInfoBeans) {
        this.sliderInfoBeans = sliderInfoBeans;
    }

    public void startAutoPlay() {
        autoPlaying = true;
        handler.removeCallbacks(autoPlayRunnable);
        handler.postDelayed(autoPlayRunnable, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(autoPlayRunnable);
    }

    @Override
    protected void onPageViewCreated(View page, final int position) {
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sliderInfoBeans == null || position >= sliderInfoBeans.size()) {
                    return;
                }
                Context context = v.getContext();
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", sliderInfoBeans.get(position).getId());
                context.startActivity(intent);
            }
        });
    }
}
