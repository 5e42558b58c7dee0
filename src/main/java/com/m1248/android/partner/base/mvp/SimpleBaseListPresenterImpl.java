/*
 * Presenter for paged lists that takes all behaviour from BaseListPresenterImpl and only binds it
 * to the SimpleBaseListPresenter interface.
 */
package com.m1248.android.partner.base.mvp;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;

public class SimpleBaseListPresenterImpl<RESULT extends IPagerResult, RESP extends GetBaseListResultResponse<RESULT>, V extends BaseListView<RESULT, RESP>> extends BaseListPresenterImpl<RESULT, RESP, V> implements SimpleBaseListPresenter<RESULT, RESP, V> {

}
