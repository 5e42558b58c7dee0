/*
 * mScrollTask runs on the main handler, turns one page, then re-posts itself, so the loop lasts as
 * long as mAutoScroll is set. scheduleNext always removes the pending task before posting, so
 * turns never pile up. Touches, detach and attach only remove or re-post the task and leave
 * mAutoScroll alone, so auto scroll resumes after each of them. Border handling runs on every move
 * and works with the parent's touch interception.
 */
package com.m1248.android.partner.widget.pager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every interval while auto scroll is on, starting over at
 * the first page after the last. A touch pauses it until the finger is lifted. The slide border
 * mode says what a drag past the first or last page does: nothing, wrap to the other end, or hand
 * the drag to the parent.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    private static final long DEFAULT_INTERVAL = 3000;

    private long mInterval = DEFAULT_INTERVAL;
    private int mSlideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean mAutoScroll;
    private boolean mPausedByTouch;
    private float mDownX;
    /**
     * The handler uses the main looper, so the task runs on the UI thread, where the pager may be
     * changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The task re-posts itself after each turn; the loop ends only when mAutoScroll is false or
     * the task is removed.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            scheduleNext();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        mInterval = interval;
        // Rescheduling makes the new interval count from now rather than after the pending turn.
        if (mAutoScroll) {
            scheduleNext();
        }
    }

    public void setSlideBorderMode(int mode) {
        mSlideBorderMode = mode;
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        scheduleNext();
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    private void scheduleNext() {
        // Removing first keeps at most one task pending, so repeated calls don't speed up the
        // turns.
        mHandler.removeCallbacks(mScrollTask);
        if (mAutoScroll) {
            mHandler.postDelayed(mScrollTask, mInterval);
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page there is nothing to turn, but mScrollTask still schedules the next
        // try.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            // The jump back to page 0 is not animated, while forward turns are: with 3 pages, 0 to
            // 1 and 1 to 2 slide, then 2 jumps to 0.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                if (mAutoScroll) {
                    // mPausedByTouch records that this touch removed the task, so only such a
                    // touch reschedules on UP or CANCEL.
                    mPausedByTouch = true;
                    mHandler.removeCallbacks(mScrollTask);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleBorder(ev.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPausedByTouch) {
                    mPausedByTouch = false;
                    scheduleNext();
                }
                break;
        }
        // Outside TO_PARENT mode, every event asks the parent not to intercept, so the pager keeps
        // its drags; in TO_PARENT mode, handleBorder makes that choice on each move.
        if (getParent() != null && mSlideBorderMode != SLIDE_BORDER_MODE_TO_PARENT) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A drag towards the outside of the first or last page: wraps round, or gives the drag to the
     * parent, as the border mode says.
     */
    private void handleBorder(float x) {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int current = getCurrentItem();
        // x > mDownX means the finger moved right, a drag towards a page before the first.
        boolean pastFirst = current == 0 && x > mDownX;
        boolean pastLast = current == count - 1 && x < mDownX;
        // A drag that is not past a border keeps the parent from intercepting, whatever the mode.
        if (count == 0 || (!pastFirst && !pastLast)) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return;
        }
        if (mSlideBorderMode == SLIDE_BORDER_MODE_CYCLE && count > 1) {
            // After jumping to the other end, mDownX is reset so the next move is measured from
            // here and does not flip straight back.
            setCurrentItem(pastFirst ? count - 1 : 0, false);
            mDownX = x;
        } else if (mSlideBorderMode == SLIDE_BORDER_MODE_TO_PARENT && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending turn is removed on detach; mAutoScroll is kept, so onAttachedToWindow
        // can resume.
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            scheduleNext();
        }
    }
}
