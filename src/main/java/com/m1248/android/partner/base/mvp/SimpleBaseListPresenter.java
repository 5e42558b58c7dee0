/*
 * Presenter interface for paged lists that adds no methods of its own to BaseListPresenter's
 * contract.
 */
package com.m1248.android.partner.base.mvp;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;

public interface SimpleBaseListPresenter<RESULT extends IPagerResult, RESP extends GetBaseListResultResponse<RESULT>, V extends BaseListView<RESULT, RESP>> extends BaseListPresenter<RESULT, RESP, V> {

}
