package com.m1248.android.partner.widget;

import android.view.View;

/**
 * Switches an LCEView's parts between loading, error and content. Any view may be null (e.g. a
 * screen without content view) and is then left out.
 */
public class LCEViewAnimator {

    public static void showLoading(View loadingView, View contentView, View errorView) {
        setVisibility(contentView, View.GONE);
        setVisibility(errorView, View.GONE);
        setVisibility(loadingView, View.VISIBLE);
    }

    public static void showErrorView(View loadingView, View contentView, View errorView) {
        setVisibility(contentView, View.GONE);
        setVisibility(loadingView, View.GONE);
        setVisibility(errorView, View.VISIBLE);
    }

    /**
     * Hides the whole LCE view with its parts and shows the content.
     */
    public static void showContent(View lceView, View loadingView, View contentView, View errorView) {
        setVisibility(loadingView, View.GONE);
        setVisibility(errorView, View.GONE);
        setVisibility(lceView, View.GONE);
        setVisibility(contentView, View.VISIBLE);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
