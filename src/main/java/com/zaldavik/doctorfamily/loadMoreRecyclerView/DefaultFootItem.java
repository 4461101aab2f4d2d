package com.zaldavik.doctorfamily.loadMoreRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;

/**
 * Draws the footer of a RecyclerViewWithFooter: a spinner with a text while more can be loaded,
 * the end text once everything is loaded, and a taller empty text for an empty list.
 */
public class DefaultFootItem {

    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmore_footer_default, parent, false);
    }

    public void onBindData(View view, int state, CharSequence message) {
        View progress = view.findViewById(R.id.loadmore_footer_progress);
        TextView text = (TextView) view.findViewById(R.id.loadmore_footer_text);
        boolean loading = state == RecyclerViewWithFooter.STATE_LOAD_MORE || state == RecyclerViewWithFooter.STATE_LOADING;
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        text.setText(message);
        int vertical = state == RecyclerViewWithFooter.STATE_EMPTY
                ? view.getResources().getDimensionPixelSize(R.dimen.loadmore_footer_empty_padding)
                : view.getResources().getDimensionPixelSize(R.dimen.loadmore_footer_padding);
        view.setPadding(view.getPaddingLeft(), vertical, view.getPaddingRight(), vertical);
    }
}
