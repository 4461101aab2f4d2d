/*
 * Gives the cells of a grid RecyclerView even spacing through getItemOffsets. Every cell gets the
 * top and left gaps. The cell at the end of each span also gets the right gap (vertical) or the
 * bottom gap (horizontal). Cells in the final row or column also get the bottom gap (vertical) or
 * the right gap (horizontal). onDraw only defers to the base class.
 */
package com.zaldavik.doctorfamily.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/*
 *RecyclerView间距Decoration
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    //recyclerView GridLayoutManager中的列间距 垂直方向 左右间距
    private int leftRight;
    //recyclerView GridLayoutManager中的行间距 水平方向 上下间距
    private int topBottom;

    /**
     * Both values are written straight into outRect, so they are pixels.
     */
    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //计算出(总个数/每行个数)的余数remainderCount
        //判断当前position item是否在最后一行，在就设置末端间距

        //1 GridLayoutManager
        GridLayoutManager mGridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        //2 item总个数
        int itemCount = mGridLayoutManager.getItemCount();
        //3 除每行个数的余数
        int remainderCount = itemCount % mGridLayoutManager.getSpanCount();
        //4 获取当前的position
        int currentPosition = parent.getChildAdapterPosition(view);
        // With 3 spans and 7 items the remainder is 1, so only position 6 (> 7-1-1) gets a bottom
        // gap. With 6 items the remainder is 0, so positions 3 to 5 (> 6-3-1) get one.
        if (mGridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL){//垂直方向滑动的设置
            //5 没有多余的余数，且当前item位置在最后一整行中
            if (remainderCount == 0 && currentPosition > itemCount - mGridLayoutManager.getSpanCount() - 1) {//bottom
                outRect.bottom = topBottom;
                //5.1 有多余的余数，且当前item位置在倒数余数个item中
            } else if (remainderCount != 0 && currentPosition > itemCount - remainderCount - 1) {//bottom
                outRect.bottom = topBottom;
            }
            // With 3 spans, positions 2, 5, 8 and so on get the right gap; this assumes each item
            // takes exactly one span.
            if ((currentPosition + 1) % mGridLayoutManager.getSpanCount() == 0) {//right
                outRect.right = leftRight;
            }
            // Top and left are set for every cell, so each gap between neighbours comes from one
            // side only.
            outRect.top = topBottom;
            outRect.left = leftRight;
        }else {//水平方向滑动的设置
            //5 没有多余的余数，且当前item位置在最后一整行中
            if (remainderCount == 0 && currentPosition > itemCount - mGridLayoutManager.getSpanCount() - 1) {//right
                outRect.right = leftRight;
                //5.1 有多余的余数，且当前item位置在倒数余数个item中
            } else if (remainderCount != 0 && currentPosition > itemCount - remainderCount - 1) {//right
                outRect.right = leftRight;
            }
            if ((currentPosition + 1) % mGridLayoutManager.getSpanCount() == 0) {//bottom
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
        }
    }
}
