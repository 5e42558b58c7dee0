package com.m1248.android.partner.widget.pullnext;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked vertically, each as tall as this layout: the first child above, the second
 * below. Pulling up at the end of the first page brings in the second; pulling down at the top of
 * the second page goes back. A drag shorter than a sixth of the height (and not flung) springs
 * back. The notifier hears of each finished page change.
 */
public class DragLayout extends ViewGroup {

    public interface ShowNextPageNotifier {
        /** The second page has been shown. */
        void onDragNext();

        /** The first page has been shown again. */
        void onDragPreview();
    }

    private static final int ANIMATION_DURATION = 300;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private ShowNextPageNotifier mNotifier;

    /** 0 while the first page is shown, 1 for the second. */
    private int mPage;
    /** Top of the first page; 0 on the first page, -height on the second. */
    private int mOffset;
    private int mTargetPage = -1;
    private float mDownX, mDownY, mLastY;
    private boolean mDragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setNextPageListener(ShowNextPageNotifier notifier) {
        mNotifier = notifier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mScroller.forceFinished(true);
        mOffset = -mPage * h;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            int top = mOffset + i * height;
            getChildAt(i).layout(0, top, width, top + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // A drag caught while the page is still moving is taken over at once.
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                    mTargetPage = -1;
                    mDragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = shouldStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean caught = mDragging;
                startTouch(ev);
                mDragging = caught;
                // Keep the stream so that a later move can still start a drag.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = shouldStartDrag(ev);
                }
                if (mDragging) {
                    int delta = (int) (ev.getY() - mLastY);
                    mLastY = ev.getY();
                    moveTo(Math.max(-getHeight(), Math.min(0, mOffset + delta)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    settle(mVelocityTracker.getYVelocity());
                }
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
        }
        return true;
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = mLastY = ev.getY();
        mDragging = false;
    }

    /**
     * A vertical move past the touch slop starts a drag only towards the other page, and only when
     * the page shown cannot scroll further that way itself.
     */
    private boolean shouldStartDrag(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        boolean start;
        if (mPage == 0) {
            start = dy < 0 && !canScroll(getChildAt(0), 1);
        } else {
            start = dy > 0 && !canScroll(getChildAt(1), -1);
        }
        if (start) {
            mLastY = ev.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return start;
    }

    /**
     * True when the view or any shown descendant can still scroll in the direction (1 down, -1
     * up).
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (ViewCompat.canScrollVertically(view, direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void settle(float velocityY) {
        int height = getHeight();
        int moved = mOffset + mPage * height;
        int target = mPage;
        if (mPage == 0 && (moved < -height / 6 || velocityY < -mMinFlingVelocity)) {
            target = 1;
        } else if (mPage == 1 && (moved > height / 6 || velocityY > mMinFlingVelocity)) {
            target = 0;
        }
        mTargetPage = target;
        mScroller.startScroll(0, mOffset, 0, -target * height - mOffset, ANIMATION_DURATION);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void moveTo(int offset) {
        int delta = offset - mOffset;
        if (delta == 0) {
            return;
        }
        mOffset = offset;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            moveTo(mScroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mTargetPage >= 0) {
            int target = mTargetPage;
            mTargetPage = -1;
            moveTo(-target * getHeight());
            if (target != mPage) {
                mPage = target;
                if (mNotifier != null) {
                    if (target == 1) {
                        mNotifier.onDragNext();
                    } else {
                        mNotifier.onDragPreview();
                    }
                }
            }
        }
    }
}
