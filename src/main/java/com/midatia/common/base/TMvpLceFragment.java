/*
 * Base fragment for Mosby MVP screens with the same loading, content, empty and error handling as
 * the matching activity. onViewCreated finds the state view and the content view inside the
 * fragment's own view. Each show method passes the content view to the state view when it
 * implements ILCEView. refresh restarts paging at page 1 and loadMore asks for the next page, both
 * through the subclass's requestData, and executeOnLoadFinish resets the mode stored in mState.
 */
package com.midatia.common.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.midatia.common.R;
import com.midatia.common.base.mvp.TMvpLcePresenter;
import com.midatia.common.base.mvp.TMvpLceView;
import com.midatia.common.kit.app.BaseApplication;
import com.midatia.common.kit.utils.TLog;

/**
 * LCE 展示
 */
public abstract class TMvpLceFragment<V extends TMvpLceView, P extends TMvpLcePresenter<V>> extends MvpFragment<V, P> implements TMvpLceView {

    protected static final int STATE_NONE = 0;
    protected static final int STATE_REFRESH = 1;
    protected static final int STATE_LOADMORE = 2;

    protected int mState = STATE_NONE;

    protected View lceView;
    protected View contentView;
    protected ILCEView mLceView;
    /**
     * Page last requested; starts at 1 and refresh sets it back to 1.
     */
    protected int mCurrentPage = 1;

    /**
     * Overrides must call super, since the views are found here in the fragment's inflated view
     * rather than in the activity.
     */
    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lceView = view.findViewById(R.id.lce_view);
        contentView = view.findViewById(R.id.content_view);
        if (lceView == null) {
            TLog.warn("LCE view is null! Have you specified a LCE view in your layout xml file? You have to give your loading View the id R.id.lce_view");
        } else {
            // When the found view lacks ILCEView, mLceView stays null and showLoading,
            // showContent, showEmpty and showError do nothing.
            if (lceView instanceof ILCEView) {
                mLceView = (ILCEView) lceView;
            }
        }

        if (contentView == null) {
            TLog.warn("Content view is null! Have you specified a content view in your layout xml file? You have to give your content View the id R.id.content_view");
        }
    }

    @Override
    public void showLoading() {
        if (mLceView != null) {
            mLceView.showLoading(contentView);
        }
    }

    protected void animateLoadingViewIn() {
    }

    @Override
    public void showContent() {
        if (mLceView != null) {
            mLceView.hide(contentView);
        }
    }

    @Override
    public void showEmpty(String emptyTip) {
        if (mLceView != null) {
            mLceView.showEmpty(contentView, emptyTip);
        }
    }

    protected void showLightError(String msg) {
        // Reports an error that should not hide the content as a short toast.
        BaseApplication.showToastShort(msg);
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        if (mLceView != null) {
            mLceView.showError(contentView, errorMsg, errorCode);
        }
    }

    @CallSuper
    @Override
    public void refresh(boolean pullToRefresh) {
        mState = STATE_REFRESH;
        mCurrentPage = 1;
        requestData(1, pullToRefresh);
    }

    @CallSuper
    @Override
    public void loadMore() {
        mState = STATE_LOADMORE;
        // Pre-increment: with mCurrentPage at 3 this requests page 4 and stores 4.
        requestData(++mCurrentPage, false);
    }

    @CallSuper
    @Override
    public void executeOnLoadFinish() {
        mState = STATE_NONE;
    }

    protected abstract void requestData(int pageIndex, boolean pullToRefresh);
}
