// Stand-in for AutoFlowLayout (com.example.library, not served): supplies the item views of an
// AutoFlowLayout, one per list element.
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {

    private final List<T> mList;

    public FlowAdapter(List<T> list) {
        this.mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /** A new view for the item at this position. */
    public abstract View getView(int position);
}
