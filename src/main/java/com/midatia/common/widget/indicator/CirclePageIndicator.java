/*
 * Draws one dot per page of the attached pager and redraws when a page is selected. onMeasure
 * records the page count it sized for. A global layout listener, registered only while attached,
 * compares that record with the adapter's current count and re-measures when they differ. Pager
 * callbacks pass through to at most one outside listener.
 */
package com.midatia.common.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A row of dots under a ViewPager, one per page, centred; the current page's dot is filled and
 * the others are outlined. The dots follow the pager's current adapter, also one set on the pager
 * after setViewPager.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /**
     * Opaque white marks the current page; the other dots use white at alpha 0x99, about 60
     * percent.
     */
    private static final int COLOR_CURRENT = 0xFFFFFFFF;
    private static final int COLOR_OTHER = 0x99FFFFFF;

    private final Paint mPaintCurrent = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintOther = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius 3 dp and gap 6 dp are fixed at construction: at density 2.0 they are 6 px and 12 px.
     */
    private final float mRadius;
    private final float mGap;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mMeasuredCount = -1;

    /**
     * A layout pass follows every adapter change of the pager, so the page count is checked then.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // After the re-measure the two counts match, so the listener stops asking for layouts.
            if (getCount() != mMeasuredCount) {
                notifyDataSetChanged();
            }
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 6 * density;
        mPaintCurrent.setStyle(Paint.Style.FILL);
        mPaintCurrent.setColor(COLOR_CURRENT);
        mPaintOther.setStyle(Paint.Style.STROKE);
        mPaintOther.setStrokeWidth(density);
        mPaintOther.setColor(COLOR_OTHER);
    }

    private int getCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the add on attach, so a detached indicator stops hearing layout passes.
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 2 * mRadius + mGap;
        float width = count * 2 * mRadius + (count - 1) * mGap;
        // Centres the row in the padded area. With 3 pages at radius 6 and gap 12 the row is 60 px
        // wide; the first centre lies one radius in from its left edge, and each next centre is
        // one step (24 px) further.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2 + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, mRadius, i == current ? mPaintCurrent : mPaintOther);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        mMeasuredCount = count;
        // Math.max keeps the gap term at zero for an empty adapter, so zero pages ask only for the
        // padding. resolveSize then fits this wish into the parent's spec.
        int wantWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap);
        int wantHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Setting the same pager again returns early, so this view is not added twice as its page
        // listener.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Uses the pager directly, so setViewPager must have been called first.
        mViewPager.setCurrentItem(item);
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Holds one listener only: a later call replaces it, and null stops forwarding.
        mListener = listener;
    }

    /**
     * Call after the pager's adapter changed its page count.
     */
    @Override
    public void notifyDataSetChanged() {
        // requestLayout re-runs onMeasure, which updates the width and the recorded count for the
        // new page total.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Redraws so the filled dot moves to the selected page before the outside listener hears
        // of it.
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
