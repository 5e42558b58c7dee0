/*
 * Presenter contract for paged lists with the is_ok-style responses; requestList takes a loading
 * flag and the page number.
 */
package com.m1248.android.partner.base.mvp;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;

public interface BaseListPresenter<RESULT extends IPagerResult, RESP extends GetBaseListResultResponse<RESULT>, V extends BaseListView<RESULT, RESP>> extends MBasePresenter<V> {
    void requestList(boolean pullToRefresh, int page);
}
