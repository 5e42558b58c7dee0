/*
 * Keeps a process-wide stack of weak references to the pages of stacked swipe-back screens, so a
 * sliding page can move the page beneath it without keeping that page alive. Views are pushed,
 * removed by identity, and read back one entry below the top by getSlideView.
 */
package com.midatia.common.widget.swipeback;

import android.view.View;

import com.midatia.common.kit.utils.TLog;

import java.lang.ref.WeakReference;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Stack;

public class SlideViewKeeper {
    private static final String TAG = "SlideViewKeeper";

    // save sliding views
    private static Stack<WeakReference<View>> mSlidingViews = new Stack<WeakReference<View>>();

    public static synchronized void pushTopView(View view) {
        synchronized (mSlidingViews) {
            TLog.log(TAG, "Push top view:" + view);
            mSlidingViews.push(new WeakReference<View>(view));
        }
    }

    /**
     * Removes only the first entry whose referent is this exact view. Breaking right after remove
     * means the iterator is never advanced over the changed stack.
     */
    public static synchronized void removeView(View view) {
        synchronized (mSlidingViews) {
            try {
                Iterator<WeakReference<View>> itr = mSlidingViews.iterator();
                while (itr.hasNext()) {
                    WeakReference<View> ref = itr.next();
                    if (ref.get() == view) {
                        TLog.log(TAG, "Remove top view:" + view);
                        mSlidingViews.remove(ref);
                        break;
                    }
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the referent one below the top: for a stack A, B, C it returns B. It returns null
     * when there are fewer than two entries or when B has been collected.
     */
    public static View getSlideView() {
        View slideView = null;
        WeakReference<View> ref = null;
        if (mSlidingViews.size() > 1) {
            ref = mSlidingViews.get(mSlidingViews.size() - 2);
        }
        if (ref != null && ref.get() != null) {
            slideView = ref.get();
        }

        return slideView;
    }

}
