/*
 * Draws a vertical strip of 27 index labels (A to Z, then #) and turns touches on it into letter
 * changes. Drawing and touch handling both split the padded height into 27 equal rows, so row i is
 * drawn exactly where a touch maps to index i. mChoose links the two: dispatchTouchEvent sets it
 * and calls invalidate, and onDraw then highlights that row. The listener and the overlay TextView
 * are optional and are skipped while null.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;

/**
 * Vertical A-Z (and #) index. Touching or dragging over it reports the letter under the finger
 * and shows that letter in the overlay TextView, which is hidden again when the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int COLOR_TEXT = Color.parseColor("#FF666666");
    private static final int COLOR_SELECTED = Color.parseColor("#FFFF8A00");
    private static final int COLOR_PRESSED_BACKGROUND = Color.parseColor("#22000000");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextView;
    /**
     * Index of the letter under the finger, or -1 when not touched.
     */
    private int mChoose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text size comes from a dimension resource. Centre alignment makes x in onDraw the middle
        // of each label.
        mPaint.setTextSize(getResources().getDimension(R.dimen.side_bar_text_size));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * The overlay that shows the touched letter.
     */
    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when the padding is larger than the view, there is no room, so nothing
        // is drawn.
        if (height <= 0) {
            return;
        }
        float singleHeight = height / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Centres the text box inside its row. metrics.top is negative, so subtracting it moves
        // the baseline down from the top of the box. For example, a row of 20 with top -15 and
        // bottom 5 gives (20-20)/2+15 = 15.
        float baselineOffset = (singleHeight - (metrics.bottom - metrics.top)) / 2f - metrics.top;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? COLOR_SELECTED : COLOR_TEXT);
            mPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + singleHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps the finger's y to a row. With 270 px of content, a y of 95 below the top padding
        // gives 95/270*27 = 9.5, which is cast to 9, that is J. Because the cast truncates toward
        // zero, a touch less than one row above the top still gives 0. Touches further out give
        // negatives or 27 and up, which are ignored below.
        int index = height > 0 ? (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length) : -1;
        switch (action) {
            // Lifting or cancelling clears the highlight and the pressed background and hides the
            // overlay, and no letter is reported.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mChoose = -1;
                if (mTextView != null) {
                    mTextView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                setBackgroundColor(COLOR_PRESSED_BACKGROUND);
                // The listener fires only when the row changes, so dragging within one letter
                // reports it once.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextView != null) {
                        mTextView.setText(LETTERS[index]);
                        mTextView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture, its moves and the final
        // up, coming to this view.
        return true;
    }
}
