/*
 * Presenter contract for paged lists with client-style responses; requestList takes a loading flag
 * and the page number to fetch.
 */
package com.m1248.android.partner.base.mvp;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;

public interface BaseListClientPresenter<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>, V extends BaseListClientView<RESULT, RESP>> extends MBasePresenter<V> {
    void requestList(boolean pullToRefresh, int page);
}
