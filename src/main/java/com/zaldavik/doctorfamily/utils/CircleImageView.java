/*
 * Draws the view's drawable clipped to a circle, with an optional border ring. The image setters
 * and size changes mark the cached bitmap dirty. onDraw recomputes the circle from the padded
 * content area and rebuilds the bitmap from the drawable only when it is dirty. It then paints the
 * bitmap through a BitmapShader whose matrix centre-crops it into the inner circle, and strokes
 * the border last. Border width and color come from XML attributes in the constructor or from the
 * setters; the setters only invalidate, because the bitmap does not depend on them.
 */
package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaldavik.doctorfamily.R;

/**
 * Round avatar image. The drawable is centre-cropped into the largest circle that fits the padded
 * view; a border ring of the given width and color is drawn inside the same circle. Layouts can set
 * the border with app:civ_border_width and app:civ_border_color.
 */
public class CircleImageView extends ImageView {

    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    /**
     * FILTER_BITMAP_FLAG smooths the bitmap where the shader matrix scales it up or down.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();

    private int mBorderWidth = 0;
    private int mBorderColor = DEFAULT_BORDER_COLOR;

    /**
     * Either the BitmapDrawable's own bitmap or one rendered from the drawable; null when there is
     * no drawable or rendering ran out of memory.
     */
    private Bitmap mBitmap;
    /**
     * True when the drawable changed and mBitmap must be rebuilt before the next draw.
     */
    private boolean mBitmapDirty = true;

    /**
     * Circle geometry, recomputed on every onDraw; updateShaderMatrix reads the centre from these
     * fields.
     */
    private float mCenterX;
    private float mCenterY;
    private float mOuterRadius;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
            mBorderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, DEFAULT_BORDER_COLOR);
            a.recycle();
        }
        // Only the stroke style is set here; the color and width are applied to the paint on each
        // draw.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        // An equal value returns early to avoid a redraw; the cached bitmap stays valid in either
        // case, since only the ring depends on the border.
        if (borderWidth == mBorderWidth) {
            return;
        }
        mBorderWidth = borderWidth;
        invalidate();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == mBorderColor) {
            return;
        }
        mBorderColor = borderColor;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Every image setter marks the bitmap dirty, so the next onDraw renders from the new
        // drawable instead of the cached bitmap.
        super.setImageDrawable(drawable);
        markBitmapDirty();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        markBitmapDirty();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        markBitmapDirty();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        markBitmapDirty();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawables without their own size are rendered at the view size, so they are rebuilt.
        markBitmapDirty();
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // Redraw requests from an animated or self-updating drawable land here; only the view's
        // own drawable forces a bitmap rebuild, and super handles the redraw.
        if (dr == getDrawable()) {
            mBitmapDirty = true;
        }
        super.invalidateDrawable(dr);
    }

    private void markBitmapDirty() {
        mBitmapDirty = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // When the padding leaves no content area nothing is drawn, and the dirty flag stays set
        // for a later draw.
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        // E.g. a 100×80 view with 10 px padding on every side has 80×60 content: radius 30, centre
        // (50, 40).
        mOuterRadius = Math.min(contentWidth, contentHeight) / 2f;
        mCenterX = getPaddingLeft() + contentWidth / 2f;
        mCenterY = getPaddingTop() + contentHeight / 2f;

        if (mBitmapDirty) {
            mBitmap = toBitmap(getDrawable(), contentWidth, contentHeight);
            mBitmapDirty = false;
        }

        // The image circle sits inside the border: radius 30 with a 4 px border gives an image
        // radius of 26; a negative width counts as 0 here.
        float imageRadius = mOuterRadius - Math.max(mBorderWidth, 0);
        if (mBitmap != null && !mBitmap.isRecycled() && imageRadius > 0) {
            // A new shader is built on every draw because mBitmap may have been replaced since the
            // last one.
            BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            updateShaderMatrix(imageRadius);
            shader.setLocalMatrix(mShaderMatrix);
            mBitmapPaint.setShader(shader);
            canvas.drawCircle(mCenterX, mCenterY, imageRadius, mBitmapPaint);
        }
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so a radius of the outer radius minus half the
            // width keeps the whole ring inside the circle: radius 30 and width 4 put the path at
            // 28, covering 26 to 30.
            canvas.drawCircle(mCenterX, mCenterY, mOuterRadius - mBorderWidth / 2f, mBorderPaint);
        }
    }

    /**
     * Scales the bitmap so it covers the circle's square and centres it there (centre crop).
     */
    private void updateShaderMatrix(float imageRadius) {
        float size = imageRadius * 2;
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        // The larger ratio makes the shorter side fill the diameter while the longer side
        // overflows and is cut off by the circle. Example: image radius 26 gives size 52; a
        // 200×100 bitmap gets scale max(0.26, 0.52) = 0.52, becomes 104×52, and is shifted by dx =
        // centreX − 52 and dy = centreY − 26.
        float scale = Math.max(size / bitmapWidth, size / bitmapHeight);
        float dx = mCenterX - bitmapWidth * scale / 2f;
        float dy = mCenterY - bitmapHeight * scale / 2f;
        mShaderMatrix.reset();
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(dx, dy);
    }

    private static Bitmap toBitmap(Drawable drawable, int fallbackWidth, int fallbackHeight) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's bitmap is used as it is, at its own pixel size; the shader matrix
        // does all the scaling.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                return bitmap;
            }
        }
        // A drawable with no intrinsic size, such as a plain color, is rendered at the content
        // size, which is why onSizeChanged marks the bitmap dirty.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallbackWidth;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallbackHeight;
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds are restored afterwards, since the drawable may be shared.
            Rect oldBounds = drawable.copyBounds();
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            drawable.setBounds(oldBounds);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
