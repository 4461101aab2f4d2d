package com.zaldavik.doctorfamily.statelayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.statelayout.helper.ViewHelper;

/**
 * The question list's state layout. Its empty view sits in its own pull-to-refresh layout and has
 * an icon, a title, a subtitle and a button that is hidden until the caller shows it.
 */
public class QuestionStateLayout extends StateLayout {

    private final ViewHelper viewHelper = new ViewHelper();

    public QuestionStateLayout(Context context) {
        super(context);
    }

    public QuestionStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.state_layout_question_empty;
    }

    public Button getBt_empty() {
        return (Button) getEmptyView().findViewById(R.id.state_layout_button);
    }

    public SwipeRefreshLayout getSr_refresh() {
        return (SwipeRefreshLayout) getEmptyView().findViewById(R.id.state_layout_refresh);
    }

    /**
     * Shows the empty view with the given icon, title and subtitle. A null icon or an empty
     * subtitle hides that part.
     */
    public void showEmptyView(Drawable img, String title, String subtitle) {
        View view = getEmptyView();
        ImageView ivImg = viewHelper.getImg(ViewHelper.EMPTY, view);
        ivImg.setImageDrawable(img);
        ivImg.setVisibility(img == null ? GONE : VISIBLE);
        TextView tvTip = viewHelper.getTvTip(ViewHelper.EMPTY, view);
        tvTip.setText(title);
        TextView tvSubTip = (TextView) view.findViewById(R.id.state_layout_subtip);
        tvSubTip.setText(subtitle);
        tvSubTip.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
        switchTo(view);
    }
}
