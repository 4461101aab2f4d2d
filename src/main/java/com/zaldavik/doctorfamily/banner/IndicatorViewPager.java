package com.zaldavik.doctorfamily.banner;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a FixedIndicatorView to a ViewPager: one adapter supplies both the tab views and the page
 * views, and the indicator follows the pager. When looping, the pager repeats the pages many
 * times over so it can be swiped on past the last page; the adapter always sees the real index.
 */
public class IndicatorViewPager {

    /**
     * How many times the pages repeat when looping; the pager starts in the middle.
     */
    private static final int LOOP_ROUNDS = 200;

    protected final FixedIndicatorView indicatorView;
    protected final ViewPager viewPager;
    protected final boolean loop;
    private IndicatorViewPagerAdapter adapter;
    private final LoopPagerAdapter pagerAdapter = new LoopPagerAdapter();

    public IndicatorViewPager(FixedIndicatorView indicatorView, ViewPager viewPager, boolean loop) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        this.loop = loop;
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pagerAdapter.realCount > 0) {
                    IndicatorViewPager.this.indicatorView.onPageScrolled(position % pagerAdapter.realCount, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pagerAdapter.realCount > 0) {
                    IndicatorViewPager.this.indicatorView.setCurrentItem(position % pagerAdapter.realCount);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(IndicatorViewPagerAdapter adapter) {
        if (this.adapter != null && this.adapter != adapter) {
            this.adapter.owner = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.owner = this;
        }
        onDataSetChanged();
    }

    /**
     * Number of real pages as of the last data change.
     */
    protected int getRealCount() {
        return pagerAdapter.realCount;
    }

    /**
     * Pager position of the first page: the middle of the repeats when looping.
     */
    protected int getStartPosition() {
        int realCount = pagerAdapter.realCount;
        if (loop && realCount > 1) {
            return realCount * (LOOP_ROUNDS / 2);
        }
        return 0;
    }

    /**
     * Called for every page view the pager shows, with its real index.
     */
    protected void onPageViewCreated(View page, int position) {
    }

    /**
     * Re-reads the count, rebuilds the tabs and pages and goes back to the first page.
     */
    void onDataSetChanged() {
        pagerAdapter.realCount = adapter == null ? 0 : adapter.getCount();
        pagerAdapter.notifyDataSetChanged();
        if (adapter != null) {
            indicatorView.setTabs(adapter, pagerAdapter.realCount);
        } else {
            indicatorView.removeAllViews();
        }
        if (pagerAdapter.realCount > 0) {
            viewPager.setCurrentItem(getStartPosition(), false);
        }
        indicatorView.setCurrentItem(0);
    }

    /**
     * Supplies the tabs and pages. notifyDataSetChanged makes the IndicatorViewPager it is set
     * on read the count again and rebuild both.
     */
    public static abstract class IndicatorViewPagerAdapter {

        private IndicatorViewPager owner;

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        public void notifyDataSetChanged() {
            if (owner != null) {
                owner.onDataSetChanged();
            }
        }
    }

    /**
     * The pager's adapter. The count is cached at each data change, so the pager never sees the
     * caller's list change size behind its back. Page views removed by the pager are kept and
     * offered to getViewForPage again.
     */
    private class LoopPagerAdapter extends PagerAdapter {

        int realCount = 0;
        private final List<View> recycled = new ArrayList<>();

        @Override
        public int getCount() {
            if (loop && realCount > 1) {
                return realCount * LOOP_ROUNDS;
            }
            return realCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = position % realCount;
            View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View page = adapter.getViewForPage(realPosition, convertView, container);
            container.addView(page);
            onPageViewCreated(page, realPosition);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View page = (View) object;
            container.removeView(page);
            recycled.add(page);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
