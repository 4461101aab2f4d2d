/*
 * Runs one list screen that four content types share: a RecyclerView with a load-more footer and a
 * header banner ViewPager, filled with pages of list and slider data fetched through HttpManager.
 * setCourseData must be called first. It wires the adapter, the banner, pull-to-refresh and a
 * single HttpSubscriber that every request reuses. Each response goes to onSuccess, which replaces
 * everything on page 1 and appends rows on later pages. mPage is shared by refresh, load-more and
 * both callbacks, and tracks the page in flight. onStart and onStop resume and pause the banner's
 * auto play.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.CourseFragmentAdapter;
import com.zaldavik.doctorfamily.banner.AccordionTransformer;
import com.zaldavik.doctorfamily.banner.BannerComponent;
import com.zaldavik.doctorfamily.banner.ColorBar;
import com.zaldavik.doctorfamily.banner.FixedIndicatorView;
import com.zaldavik.doctorfamily.banner.IndicatorViewPager;
import com.zaldavik.doctorfamily.banner.ScrollBar;
import com.zaldavik.doctorfamily.entity.CourseFragmentEntity;
import com.zaldavik.doctorfamily.entity.ListInfoEntity;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.DefaultFootItem;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.OnLoadMoreListener;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.statelayout.StateLayout;
import com.zaldavik.doctorfamily.ui.summary.LiveActivity;
import com.zaldavik.doctorfamily.ui.summary.WebViewActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.VpSwipeRefreshLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程共有的页面，写在一起，减少重复度
 */

public class CourseFragmentModelImpl implements CourseFragmentModel {

    /**
     * Banner pager inside the inflated header layout; its pages come from the adapter field below.
     */
    private ViewPager headViewPager;
    private FixedIndicatorView headFixedIndicatorView;
    /**
     * Content type. Only "Course", "video", "imageandtext" or "InquiryRoom" pick a request
     * category and a click target; any other value sends no request.
     */
    private String mType;
    private Context mContext;
    private VpSwipeRefreshLayout mVpSwipeRefreshLayout;
    private RecyclerViewWithFooter mRecyclerViewWithFooter;
    private CourseFragmentAdapter mCourseFragmentAdapter;
    /**
     * Root of the inflated header layout, which is added to and removed from the list adapter as
     * its header.
     */
    private View view;
    /**
     * Set to true once the header has been added for the current page-1 response.
     */
    private boolean ishead = false;
    /**
     * Rows shown by the list. Item clicks index this list by position, so it has to match the rows
     * the adapter displays.
     */
    private List<ListInfoEntity.ResultBean.ListInfoBean> mListInfoBeen = new ArrayList<>();
    /**
     * Banner slides. The pager adapter reads this field on every call, so reassigning it in
     * onSuccess moves the banner onto the new list.
     */
    private List<ListInfoEntity.ResultBean.SliderInfoBean> mSliderInfoBeen = new ArrayList<>();
    /**
     * 1-based page number of the latest request. Refresh resets it to 1, load-more increments it,
     * and a failed later page decrements it.
     */
    private int mPage = 1;
    /**
     * One subscriber serves the first request, refresh and load-more, so one set of callbacks
     * handles every response.
     */
    private HttpSubscriber mHttpSubscriber;
    BannerComponent bannerComponent;

    /**
     * The header must be inflated before the banner is built from its views, and the adapter must
     * exist before any response arrives. The listeners set in steps two and four only read
     * mHttpSubscriber when they fire, so creating it later in step five still works.
     */
    @Override
    public void setCourseData(Context context, StateLayout statelayout, RecyclerViewWithFooter recyclerView,
                              VpSwipeRefreshLayout vprefreshlayout, String type) {
        //通过判断type来同用公共的代码
        mType = type;
        mContext = context;
        mVpSwipeRefreshLayout = vprefreshlayout;
        mRecyclerViewWithFooter = recyclerView;
        //第一步 用View.inflate 填充头部的ViewPager
        view = View.inflate(mContext, R.layout.headviewpager, null);
        headViewPager = (ViewPager) view.findViewById(R.id.head_viewPager);//头部Viewpager
        headFixedIndicatorView = (FixedIndicatorView) view.findViewById(R.id.head_indicator);//头部指示器
        //第二步  设置Recyclerview的数据
        statelayout.showLoadingView();
        statelayout.setUseAnimation(true);
        setRecyclerviewData();
        // Content is shown right after loading; an empty first-page response switches to the empty
        // view later.
        statelayout.showContentView();
        statelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                LogUtil.e("点击刷新");
            }
        });

        //第三步  设置头部viewPager和指示器
        setHeadViewPagerAndIndicator();
        //第四步  设置刷新的小图标，数据都刷新一下
        refresh();
        //第五步  网络请求数据
        mHttpSubscriber = new HttpSubscriber<ListInfoEntity.ResultBean>(new OnResultCallBack<ListInfoEntity.ResultBean>() {
            @Override
            public void onSuccess(ListInfoEntity.ResultBean listInfoBeen) {
                //请求返回后把刷新图标消失
                if (mVpSwipeRefreshLayout.isRefreshing()) {
                    mVpSwipeRefreshLayout.setRefreshing(false);
                }
                // A null result leaves the list and banner as they are.
                if (listInfoBeen == null) {
                    return;
                }
                // Page 1 (the first load or a pull-to-refresh) replaces both list and banner;
                // later pages only append rows.
                if (mPage == 1) {
                    if (listInfoBeen.getList_info() == null && listInfoBeen.getSlider_info() == null) {
                        statelayout.showEmptyView();//当没有数据的时候显示暂无数据界面
                        return;
                    } else {
                        // The empty view is shown only when both parts are null or empty. For
                        // example, zero rows with two slides still shows content with the banner.
                        if ((listInfoBeen.getList_info() == null || listInfoBeen.getList_info().size() == 0)
                                && (listInfoBeen.getSlider_info() == null || listInfoBeen.getSlider_info().size() == 0)) {
                            statelayout.showEmptyView();
                            return;
                        }
                    }
                    statelayout.showContentView();//因为请求的图片轮播和列表可能为空，所以这样过滤下
                    //清空之前的数据,让新的数据重新加载
                    if (mListInfoBeen != null) {
                        mListInfoBeen.clear();
                    }
                    // The header is removed first and added back below only when slides exist, so
                    // a refresh that returns no slides drops the banner.
                    mCourseFragmentAdapter.removeHeaderView(view);
                    if (mSliderInfoBeen != null) {
                        mSliderInfoBeen.clear();
                    }
                    // Reset so this response adds the header back exactly once.
                    ishead = false;
                    mSliderInfoBeen = listInfoBeen.getSlider_info();
                    if (mSliderInfoBeen != null && mSliderInfoBeen.size() > 0) {
                        if (ishead) {
                            if (mSliderInfoBeen.size() == 1) {
                                headFixedIndicatorView.setVisibility(View.GONE);
                                if (bannerComponent != null) {
                                    bannerComponent.setSliderInfoBean(mSliderInfoBeen);
                                }
                                bannerComponent.stopAutoPlay();
                            } else {
                                headFixedIndicatorView.setVisibility(View.VISIBLE);
                                bannerComponent.setSliderInfoBean(mSliderInfoBeen);
                                bannerComponent.startAutoPlay();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ishead = true;
                            mCourseFragmentAdapter.addHeaderView(view, 0);
                            // With one slide the indicator is hidden and auto play stopped; with
                            // two or more the indicator shows and auto play runs.
                            if (mSliderInfoBeen.size() == 1) {
                                bannerComponent.setSliderInfoBean(mSliderInfoBeen);
                                headFixedIndicatorView.setVisibility(View.GONE);
                                if (bannerComponent != null) {
                                    bannerComponent.stopAutoPlay();
                                }
                            } else {
                                bannerComponent.setSliderInfoBean(mSliderInfoBeen);
                                headFixedIndicatorView.setVisibility(View.VISIBLE);
                                bannerComponent.startAutoPlay();
                            }
                            // Hands the pager adapter to the banner again now that the slide list
                            // field points at the new response.
                            bannerComponent.setAdapter(adapter);


                        }
                    }

                    mListInfoBeen = listInfoBeen.getList_info();
                    if (mListInfoBeen != null && mListInfoBeen.size() != 0) {
                        // Fewer than six rows counts as the last page. For example, 4 rows set the
                        // end footer, while 6 rows keep load-more active.
                        if (mListInfoBeen.size() < 6) {
                            mRecyclerViewWithFooter.setEnd(mContext.getString(R.string.Thereisnomoredata));
                        } else {
                            mRecyclerViewWithFooter.setLoadMore();
                        }
                        // Replaces the adapter's rows with this page's rows.
                        mCourseFragmentAdapter.setNewData(mListInfoBeen);
                    } else {
                        mRecyclerViewWithFooter.setEnd(mContext.getString(R.string.Thereisnomoredata));
                        mCourseFragmentAdapter.notifyDataSetChanged();
                    }

                } else {
                    // A later page with no rows ends the footer with the end text and leaves mPage
                    // at the page just requested.
                    if (listInfoBeen.getList_info() == null || listInfoBeen.getList_info().size() == 0) {
                        mRecyclerViewWithFooter.setEnd(mContext.getString(R.string.Thereisnomoredata));
                        mCourseFragmentAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Appends to the rows already shown and re-arms load-more for the next page.
                    mCourseFragmentAdapter.addData(listInfoBeen.getList_info());
                    mRecyclerViewWithFooter.setLoadMore();
                }
            }
            @Override
            public void onError(int code, String msg) {
                // Saved before the decrement so the empty-view check below still sees the page
                // that failed.
                int requestedPage = mPage;
                // Steps back so the next load-more asks for the same page again. For example, page
                // 3 fails, mPage drops to 2, and the next scroll requests 3 again. Page 1 is never
                // lowered.
                if (mPage > 1) {
                    mPage--;
                }
                if (mVpSwipeRefreshLayout.isRefreshing()) {
                    mVpSwipeRefreshLayout.setRefreshing(false);
                }
                // A null message leaves the footer and state layout untouched. Every non-null
                // message ends the footer with the end text, except "1000", which sets the footer
                // empty.
                if (msg != null) {
                    if (msg.equals("1021")) {//无更多
                        // Only a failed first-page request shows the empty view.
                        if (requestedPage == 1) {
                            statelayout.showEmptyView();//当没有数据的时候显示暂无数据界面
                        }
                        mRecyclerViewWithFooter.setEnd(mContext.getString(R.string.Thereisnomoredata));
                        mCourseFragmentAdapter.notifyDataSetChanged();
                    } else if (msg.equals("404")) {
                        mRecyclerViewWithFooter.setEnd(mContext.getString(R.string.Thereisnomoredata));
                        mCourseFragmentAdapter.notifyDataSetChanged();
                    } else if (msg.equals("1000")) {
                        mRecyclerViewWithFooter.setEmpty();
                        mCourseFragmentAdapter.notifyDataSetChanged();
                    } else {
                        mRecyclerViewWithFooter.setEnd(mContext.getString(R.string.Thereisnomoredata));
                        mCourseFragmentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // The type picks the category argument, and the page number goes out as a decimal string
        // such as "1".
        if (mType.equals("Course")) {
            HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "3");
        } else if (mType.equals("video")) {
            HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "1");
        } else if (mType.equals("imageandtext")) {
            HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "2");
        } else if (mType.equals("InquiryRoom")) {
            HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "4");
        }
    }


    /**
     * 设置Recyclerview适配器和视图
     */
    private void setRecyclerviewData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewWithFooter.setLayoutManager(layoutManager);
        List<CourseFragmentEntity> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CourseFragmentEntity courseFragmentEntity = new CourseFragmentEntity();
            data.add(courseFragmentEntity);
        }
        // The adapter starts on the still-empty mListInfoBeen; rows arrive through onSuccess.
        mCourseFragmentAdapter = new CourseFragmentAdapter(R.layout.coursefragment_item, mListInfoBeen);
        mRecyclerViewWithFooter.setAdapter(mCourseFragmentAdapter);
        // Footer view that shows the load-more, end and empty states set elsewhere in this class.
        mRecyclerViewWithFooter.setFootItem(new DefaultFootItem());
        mRecyclerViewWithFooter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; onError undoes it if this page fails.
                mPage++;
                if (mType.equals("Course")) {
                    HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "3");
                } else if (mType.equals("video")) {
                    HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "1");
                } else if (mType.equals("imageandtext")) {
                    HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "2");
                } else if (mType.equals("InquiryRoom")) {
                    HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "4");

                }
            }
        });
        mCourseFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                if (mType.equals("Course")) {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("type", "Course");
                } else if (mType.equals("video")) {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("type", "video");
                } else if (mType.equals("imageandtext")) {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("type", "imageandtext");
                } else if (mType.equals("InquiryRoom")) {
                    // An InquiryRoom row whose room_num is neither null nor "0" opens LiveActivity
                    // with no "type" extra. Every other row opens WebViewActivity tagged with its
                    // type.
                    if (mListInfoBeen.get(position).getRoom_num() != null) {
                        if (!mListInfoBeen.get(position).getRoom_num().equals("0")) {
                            intent = new Intent(mContext, LiveActivity.class);
                        } else {
                            intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("type", "InquiryRoom");
                        }
                    } else {
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("type", "InquiryRoom");
                    }
                }
                // The row id goes to the chosen screen as the "id" extra.
                intent.putExtra("id", mListInfoBeen.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 头部ViewPager的适配器
     */
    IndicatorViewPager.IndicatorViewPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        // Tabs are plain empty views, reused when the indicator passes one back.
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = new View(container.getContext());
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Reuses the recycled page view, or else creates a full-size ImageView once.
            if (convertView == null) {
                convertView = new ImageView(mContext);
                convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            ImageView iv = (ImageView) convertView;
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // A failed load shows the photoloading drawable; HIGH priority asks Glide to serve
            // slides ahead of lower-priority loads.
            RequestOptions options = new RequestOptions().error(R.drawable.photoloading).priority(Priority.HIGH);
            Glide.with(mContext).load(mSliderInfoBeen.get(position).getImg()).apply(options).into(iv);
            return convertView;
        }

        @Override
        public int getCount() {
            // Reads the field at call time, so the count follows the list set by onSuccess.
            return mSliderInfoBeen.size();
        }

    };

    private void setHeadViewPagerAndIndicator() {
        // Indicator bar drawn in the tablayoutindex colour, centred behind the tabs.
        headFixedIndicatorView.setScrollBar(new ColorBar(mContext, mContext.getResources().getColor(R.color.tablayoutindex), 0, ScrollBar.Gravity.CENTENT_BACKGROUND));
        // Keeps two pages on each side of the current one alive, so nearby slides are not rebuilt
        // during auto play.
        headViewPager.setOffscreenPageLimit(2);
        // Built on the still-empty slide list; onSuccess fills it and sets the adapter again.
        bannerComponent = new BannerComponent(headFixedIndicatorView, headViewPager, true, mSliderInfoBeen, mType);
        bannerComponent.getViewPager().setPageTransformer(true, new AccordionTransformer());
        bannerComponent.startAutoPlay();
        bannerComponent.setAdapter(adapter);
    }

    /**
     * 设置刷新的小圆圈
     */
    private void refresh() {
        mVpSwipeRefreshLayout.setColorSchemeResources(R.color.startColor, R.color.endColor);
        mVpSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 sends the response down the clear-and-replace path in
                // onSuccess. A page still loading is cancelled first.
                mHttpSubscriber.unSubscribe();
                mPage = 1;
                // Same type-to-category mapping as the first request and load-more.
                if (mType.equals("Course")) {
                    HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "3");
                } else if (mType.equals("video")) {
                    HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "1");
                } else if (mType.equals("imageandtext")) {
                    HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "2");
                } else if (mType.equals("InquiryRoom")) {
                    HttpManager.getInstance().listinfo(mHttpSubscriber, "" + mPage, "4");
                }
            }
        });
    }

    /**
     * activity生命周期
     */
    @Override
    public void onStart() {
        // Auto play resumes only with more than one slide, the same rule onSuccess applies.
        if (bannerComponent != null) {
            if (mSliderInfoBeen != null && mSliderInfoBeen.size() > 1) {
                bannerComponent.startAutoPlay();
            }
        }
    }

    @Override
    public void onStop() {
        // Auto play halts while the screen is stopped; onStart restarts it.
        if (bannerComponent != null) {
            bannerComponent.stopAutoPlay();
        }
    }


    /**
     * Returns true when both lists have the same size and the same ids in the same order, so two
     * empty lists compare equal. Each compared pair of ids is logged.
     */
    public boolean equalList(List<ListInfoEntity.ResultBean.SliderInfoBean> mSliderInfoBeen1, List<ListInfoEntity.ResultBean.SliderInfoBean> mSliderInfoBeen2) {
        if (mSliderInfoBeen1.size() != mSliderInfoBeen2.size()) {
            return false;
        } else {
            for (int i = 0; i < mSliderInfoBeen1.size(); i++) {
                LogUtil.e(mSliderInfoBeen2.get(i).getId() + "mSliderInfoBeen2.get(i).getId()");
                LogUtil.e(mSliderInfoBeen1.get(i).getId() + "mSliderInfoBeen1.get(i).getId()");
                if (!mSliderInfoBeen2.get(i).getId().equals(mSliderInfoBeen1.get(i).getId())) {
                    return false;
                }
            }
        }
        return true;
    }
}
