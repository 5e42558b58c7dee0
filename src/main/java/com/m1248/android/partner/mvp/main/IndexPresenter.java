package com.m1248.android.partner.mvp.main;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface IndexPresenter extends MBasePresenter<IndexView> {

    /**
     * First Page Data
     *
     * @param showHint show hint
     */
    void requestIndex(boolean showHint);
    /**
     * Fetches the apply status only when an access token exists.
     */
    void requestPartnerStatus();
}
