/*
 * Draws a vertical picker from adapter item views and turns drags and flings into a pixel offset,
 * mScrollingOffset. doScroll folds that offset into whole item steps, so the offset stays within
 * half an item of the current item. Touch moves call doScroll directly, while a fling or a
 * snap-back runs the Scroller and computeScroll feeds its per-frame deltas into the same doScroll.
 * Once the finger is up and the Scroller has stopped, justify animates the leftover offset back to
 * zero, and the scrolling listeners hear the finish only when that offset is zero.
 */
package com.m1248.android.partner.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.m1248.android.partner.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the current item sits in the middle with the items around it above and
 * below. Dragging or flinging moves through the items and always comes to rest on one; each step
 * to a new item is reported to the changing listeners, and the start and end of a move to the
 * scrolling listeners.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    /**
     * Length in milliseconds of the snap back to the nearest rest position.
     */
    private static final int JUSTIFY_DURATION = 200;
    /**
     * Gradient colours of both shadows, listed from the view's edge inward, so each shadow fades
     * out toward the middle item.
     */
    private static final int[] SHADOW_COLORS = new int[]{0xEEFFFFFF, 0xAAFFFFFF, 0x00FFFFFF};

    private WheelViewAdapter mAdapter;
    /**
     * Index of the item drawn in the middle; setViewAdapter and onAdapterChanged keep it below the
     * item count, and it is 0 when there are no items.
     */
    private int mCurrentItem;
    /**
     * onMeasure sizes the view to this many items; onDraw draws one extra item beyond each end.
     */
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean mCyclic;
    private boolean mDrawShadows = true;
    private Drawable mForeground;
    private GradientDrawable mTopShadow;
    private GradientDrawable mBottomShadow;
    /**
     * Cached item height in pixels; 0 means not yet measured, and onAdapterChanged resets it so
     * that getItemHeight measures again.
     */
    private int mItemHeight;

    /** How far the items are moved from their rest position, in pixels (positive: moved up). */
    private int mScrollingOffset;
    /**
     * Set from the first movement until justify finds the offset at zero, so each move reports one
     * start and one finish.
     */
    private boolean mScrolling;
    /**
     * Set while a finger is down; computeScroll does not snap back while it is set.
     */
    private boolean mTouching;
    /**
     * Y of the touch event that last moved the items; drag deltas are measured from here.
     */
    private float mLastTouchY;
    private final Scroller mScroller;
    /**
     * Scroller position seen by the previous computeScroll. The Scroller counts from 0, so the
     * difference gives the movement per frame, and this is reset to 0 whenever a fling or
     * snap-back starts.
     */
    private int mLastScrollY;
    private final GestureDetector mGestureDetector;

    /** Item views by slot, reused from draw to draw; the slot is the item's place on screen. */
    private final SparseArray<View> mSlotViews = new SparseArray<>();
    /** Parent handed to the adapter, so that inflated items get layout parameters. */
    private final FrameLayout mItemsParent;

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    /**
     * Both notifications re-read the count and remeasure, for example after
     * AbstractWheelTextAdapter.setCurrentIndex changes the text sizes.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onAdapterChanged();
        }

        @Override
        public void onInvalidated() {
            onAdapterChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mItemsParent = new FrameLayout(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastScrollY = 0;
                // Flings from 0 with the velocity negated, so an upward fling gives positive
                // deltas like an upward drag. The bounds are effectively unlimited; a non-cyclic
                // wheel stops the fling itself in doScroll when it reaches an end.
                mScroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                ViewCompat.postInvalidateOnAnimation(WheelView.this);
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Slot views came from the old adapter, so they must not be handed to the new one as
        // convert views.
        mSlotViews.clear();
        mScroller.forceFinished(true);
        mScrollingOffset = 0;
        // Keep the current item within the new items.
        int count = getItemsCount();
        // Clamping here does not tell the changing listeners.
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        onAdapterChanged();
    }

    public WheelViewAdapter getViewAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Moves to the item at once; an index outside the items is wrapped on a cyclic wheel and
     * ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // Wraps into 0..count-1, negatives included: with 10 items, -3 gives ((-3 % 10) + 10)
            // % 10 = 7, and 23 gives 3.
            index = ((index % count) + count) % count;
        }
        // Stops any animation and clears the offset, so the item lands exactly in the middle.
        mScroller.forceFinished(true);
        mScrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        mDrawShadows = drawShadows;
        invalidate();
    }

    /**
     * Drawable laid over the middle item, e.g. lines marking the selection.
     */
    public void setWheelForeground(int resource) {
        mForeground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter != null ? mAdapter.getItemsCount() : 0;
    }

    private void changeCurrentItem(int index) {
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        // Iterates a copy, so a listener may add listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void onAdapterChanged() {
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        // The items may now have another height, so the next layout or draw measures it again.
        mItemHeight = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Measures item 0 with no size limit and uses its height for every item. With no items, or a
     * height of 0, it falls back to 40dp (80 px at density 2). The result, fallback included,
     * stays cached until onAdapterChanged.
     */
    private int getItemHeight() {
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        int height = 0;
        if (getItemsCount() > 0) {
            View item = mAdapter.getItem(0, null, mItemsParent);
            if (item != null) {
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = item.getMeasuredHeight();
            }
        }
        if (height <= 0) {
            height = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        mItemHeight = height;
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full offered width unless the parent leaves the width open.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
        // Asks for exactly mVisibleItems items: 5 items of 80 px plus 10 px padding top and bottom
        // gives 420 px. resolveSize caps this at an AT_MOST size or replaces it with an EXACTLY
        // one.
        int height = getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int width = getWidth();
        int itemHeight = getItemHeight();
        // Top of the middle item at rest; a view 420 px high with 80 px items gives 170.
        int centerTop = (getHeight() - itemHeight) / 2;
        if (count > 0) {
            // One slot more than half the visible items on each side, so items sliding in at the
            // edges are drawn while the offset is non-zero: 5 visible items give half 3 and slots
            // -3..3.
            int half = mVisibleItems / 2 + 1;
            for (int slot = -half; slot <= half; slot++) {
                int index = mCurrentItem + slot;
                // A cyclic wheel shows the items wrapping around; a non-cyclic one leaves slots
                // past either end empty.
                if (mCyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                // Keys run from 0 to 2*half, one view per screen slot, and each is passed back as
                // the convert view on the next draw.
                int key = slot + half;
                View convert = mSlotViews.get(key);
                View item = mAdapter.getItem(index, convert, mItemsParent);
                if (item == null) {
                    continue;
                }
                mSlotViews.put(key, item);
                // Every item is measured and laid out at the full width and the shared item
                // height, whatever its own height.
                item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                item.layout(0, 0, width, itemHeight);
                canvas.save();
                // Slot 0 sits at centerTop, and a positive offset shifts every item up: offset 30
                // draws slot 1 at 170 + 80 - 30 = 220.
                canvas.translate(0, centerTop + slot * itemHeight - mScrollingOffset);
                item.draw(canvas);
                canvas.restore();
            }
        }
        if (mForeground != null) {
            mForeground.setBounds(0, centerTop, width, centerTop + itemHeight);
            mForeground.draw(canvas);
        }
        if (mDrawShadows) {
            // The shadows are built once, on the first draw, and afterwards only given new bounds.
            if (mTopShadow == null) {
                mTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
                mBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
            }
            // The top shadow covers everything above the middle item, and the bottom one
            // everything below it.
            mTopShadow.setBounds(0, 0, width, centerTop);
            mTopShadow.draw(canvas);
            mBottomShadow.setBounds(0, centerTop + itemHeight, width, getHeight());
            mBottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to the parent when the wheel is disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                // A touch stops a running fling or snap-back where it is, so the finger catches
                // the wheel.
                mScroller.forceFinished(true);
                mLastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps an enclosing scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which moves the items up and toward higher
                // indexes.
                int delta = (int) (mLastTouchY - event.getY());
                if (delta != 0) {
                    // mLastTouchY moves only once at least a whole pixel has been applied, so
                    // sub-pixel moves add up instead of being lost.
                    mLastTouchY = event.getY();
                    startScrolling();
                    doScroll(delta);
                }
                break;
        }
        // Every event goes to the detector, which returns true on a release that ended in onFling.
        boolean flung = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            // Without a running fling this snaps back now; with one, computeScroll snaps back when
            // the fling ends.
            if (!flung || mScroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    /**
     * Fires only on the change from not scrolling to scrolling, so repeated calls during one move
     * report a single start.
     */
    private void startScrolling() {
        if (!mScrolling) {
            mScrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Reached only through justify, once the offset is back at zero.
     */
    private void finishScrolling() {
        if (mScrolling) {
            mScrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /**
     * Moves the items by delta pixels, stepping the current item each time the move passes half
     * an item. A non-cyclic wheel stops at its first and last item.
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        mScrollingOffset += delta;
        // Rounds offset/itemHeight to the nearest whole step. With 80 px items, offset 130 gives 1
        // step and a rest of 50, which is more than 40, so 2 steps; 130 - 160 leaves -30.
        int steps = mScrollingOffset / itemHeight;
        int rest = mScrollingOffset % itemHeight;
        if (Math.abs(rest) > itemHeight / 2) {
            steps += rest > 0 ? 1 : -1;
        }
        int target = mCurrentItem + steps;
        if (mCyclic) {
            // A cyclic wheel wraps the target and keeps the full step count.
            target = ((target % count) + count) % count;
        } else if (target < 0) {
            // Before the first item, the wheel steps only to item 0 and lets the items be pulled
            // at most half an item past it. With current 1, 80 px items and offset -200, the 2
            // steps back are clamped to 1. The offset becomes max(-200, -120) = -120, then -40
            // after the step.
            steps = -mCurrentItem;
            target = 0;
            mScrollingOffset = Math.max(mScrollingOffset, steps * itemHeight - itemHeight / 2);
            // Stops a fling that ran into the end; the snap-back then removes the overshoot.
            mScroller.forceFinished(true);
        } else if (target >= count) {
            steps = count - 1 - mCurrentItem;
            target = count - 1;
            // The same at the last item, allowing at most half an item beyond it.
            mScrollingOffset = Math.min(mScrollingOffset, steps * itemHeight + itemHeight / 2);
            mScroller.forceFinished(true);
        }
        // Removes the whole items stepped, whether or not the target was clamped.
        mScrollingOffset -= steps * itemHeight;
        changeCurrentItem(target);
        invalidate();
    }

    /**
     * Slides the items back onto the nearest rest position.
     */
    private void justify() {
        // Scrolls by -offset, so doScroll, fed through computeScroll, brings the offset back to
        // exactly zero; the justify call at the end of that animation then reports the finish.
        if (mScrollingOffset != 0) {
            // Counts as scrolling too, so a release with no further drag but a leftover offset
            // still reports a start and a finish.
            startScrolling();
            mLastScrollY = 0;
            mScroller.startScroll(0, 0, 0, -mScrollingOffset, JUSTIFY_DURATION);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        // Returns false once the Scroller was stopped or has already reported its end, which ends
        // the frame loop.
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int delta = y - mLastScrollY;
            mLastScrollY = y;
            if (delta != 0) {
                startScrolling();
                doScroll(delta);
            }
            // When the Scroller ends with no finger down, this snaps back. A finished snap-back
            // also passes here, so justify then sees a zero offset and reports the finish.
            if (mScroller.isFinished() && !mTouching) {
                justify();
            } else {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running fling or snap-back when the view leaves the window.
        mScroller.forceFinished(true);
    }
}
