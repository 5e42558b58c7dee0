package com.midatia.common.widget.swipeback;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;

/**
 * The swipe-back container: the support library's SlidingPaneLayout, its first child lying
 * behind (the preview), its second sliding right to reveal it.
 */
public class SlidingLayout extends SlidingPaneLayout {

    /**
     * Slide listener with empty callbacks.
     */
    public static class SimpleSlideListener extends SlidingPaneLayout.SimplePanelSlideListener {
    }

    public SlidingLayout(Context context) {
        super(context);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
