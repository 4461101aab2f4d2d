/*
 * Keeps one of three views showing in the same frame: the content from the layout XML, a loading
 * view, or an empty view. onFinishInflate takes the declared children as the content once, the
 * state views are built the first time a show method asks for them, and every show method ends in
 * switchTo, which hands the old and new view to AnimationHelper and records the new one in
 * currentView. State views start GONE and sit above the content, so they appear only through
 * switchTo. Subclasses can swap the empty layout and fill the empty view themselves through
 * getEmptyLayoutId and getEmptyView.
 */
package com.zaldavik.doctorfamily.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.statelayout.anim.FadeScaleViewAnimProvider;
import com.zaldavik.doctorfamily.statelayout.anim.ViewAnimProvider;
import com.zaldavik.doctorfamily.statelayout.bean.EmptyItem;
import com.zaldavik.doctorfamily.statelayout.bean.LoadingItem;
import com.zaldavik.doctorfamily.statelayout.helper.AnimationHelper;
import com.zaldavik.doctorfamily.statelayout.helper.ViewHelper;
import com.zaldavik.doctorfamily.statelayout.holder.EmptyViewHolder;
import com.zaldavik.doctorfamily.statelayout.holder.LoadingViewHolder;

/**
 * Shows either its content (the children declared in the layout) or a loading or empty view in
 * the same place. The state views are inflated on first use, laid over the content and carry their
 * holder as tag, so helper.ViewHelper can reach their tip and icon.
 */
public class StateLayout extends FrameLayout {

    /**
     * Called when the user taps the empty view.
     */
    public interface OnViewRefreshListener {
        void refreshClick();
    }

    private View contentView;
    private View loadingView;
    private View emptyView;
    /**
     * The view on screen now; null when the content is shown but the layout declared none.
     */
    private View currentView;

    /**
     * Off until setUseAnimation(true); passed with viewAnimProvider to AnimationHelper on every
     * switch.
     */
    private boolean useAnimation = false;
    private ViewAnimProvider viewAnimProvider = new FadeScaleViewAnimProvider();
    private OnViewRefreshListener refreshListener;

    /**
     * Tips and icon for the state views, filled in the constructor from string and drawable
     * resources.
     */
    private LoadingItem loadingItem;
    private EmptyItem emptyItem;
    private final ViewHelper viewHelper = new ViewHelper();

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The shorter constructors delegate here with null attrs and style 0, so both items are
        // set whichever constructor is used.
        super(context, attrs, defStyleAttr);
        loadingItem = new LoadingItem(context.getString(R.string.state_layout_loading));
        emptyItem = new EmptyItem(R.drawable.state_layout_empty_img, context.getString(R.string.state_layout_empty));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // With no declared children contentView stays null, so currentView starts null and
        // showContentView switches to null.
        if (count == 1) {
            contentView = getChildAt(0);
        } else if (count > 1) {
            // Several declared children are moved into one holder, so they switch as one view.
            FrameLayout holder = new FrameLayout(getContext());
            // Index 0 is read each pass because removeViewAt shifts the rest down; each child
            // keeps its own layout params inside the holder.
            while (getChildCount() > 0) {
                View child = getChildAt(0);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                removeViewAt(0);
                holder.addView(child, params);
            }
            addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            contentView = holder;
        }
        // Neither state view exists yet, so the content is what is on screen at first.
        currentView = contentView;
    }

    public void setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    public void setRefreshListener(OnViewRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void showContentView() {
        switchTo(contentView);
    }

    public void showLoadingView() {
        switchTo(getLoadingView());
    }

    public void showEmptyView() {
        View view = getEmptyView();
        // Tip and icon are written again on every call, because a subclass such as
        // QuestionStateLayout writes its own text and icon into the same view.
        TextView tip = viewHelper.getTvTip(ViewHelper.EMPTY, view);
        tip.setText(emptyItem.getTip());
        ImageView img = viewHelper.getImg(ViewHelper.EMPTY, view);
        // A resource id of 0 means no icon, so the image is hidden instead of loading id 0.
        if (emptyItem.getResId() != 0) {
            img.setImageResource(emptyItem.getResId());
            img.setVisibility(VISIBLE);
        } else {
            img.setVisibility(GONE);
        }
        switchTo(view);
    }

    /**
     * The layout inflated for the empty view. It must contain R.id.state_layout_img and
     * R.id.state_layout_tip, which EmptyViewHolder looks up.
     */
    protected int getEmptyLayoutId() {
        return R.layout.state_layout_empty;
    }

    protected View getLoadingView() {
        // Built once; the tip is set only here, so it comes from loadingItem as it was at first
        // use.
        if (loadingView == null) {
            loadingView = inflateStateView(R.layout.state_layout_loading);
            // The tag must be set before getTvTip below, which finds the tip through the holder.
            loadingView.setTag(new LoadingViewHolder(loadingView));
            viewHelper.getTvTip(ViewHelper.LOADING, loadingView).setText(loadingItem.getTip());
        }
        return loadingView;
    }

    protected View getEmptyView() {
        if (emptyView == null) {
            emptyView = inflateStateView(getEmptyLayoutId());
            emptyView.setTag(new EmptyViewHolder(emptyView));
            // The listener field is read at click time, so setRefreshListener may be called before
            // or after the empty view exists; with no listener a tap does nothing.
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.refreshClick();
                    }
                }
            });
        }
        return emptyView;
    }

    private View inflateStateView(int layoutId) {
        // Inflating against this parent without attaching gives the view this frame's layout
        // params from its XML; addView then puts it last, drawn above the content.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    protected void switchTo(View target) {
        // Showing the state already on screen does nothing, so repeated calls don't restart the
        // animation.
        if (target == currentView) {
            return;
        }
        AnimationHelper.switchViewByAnim(useAnimation, viewAnimProvider, currentView, target);
        currentView = target;
    }
}
