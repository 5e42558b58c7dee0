package com.midatia.common.base.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * A view that shows loading, content, empty and error states and loads its data page by page.
 */
public interface TMvpLceView extends MvpView {

    void showLoading();

    void showContent();

    void showEmpty(String emptyTip);

    void showError(String errorMsg, int errorCode);

    /**
     * Loads the first page again.
     */
    void refresh(boolean pullToRefresh);

    /**
     * Loads the page after the current one.
     */
    void loadMore();

    /**
     * Called once a load has ended, successfully or not.
     */
    void executeOnLoadFinish();
}
