/*
 * Generic presenter for paged client lists that adds nothing to BaseListClientPresenterImpl and
 * exists to satisfy the SimpleBaseListClientPresenter interface.
 */
package com.m1248.android.partner.base.mvp;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;

public class SimpleBaseListClientPresenterImpl<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>, V extends BaseListClientView<RESULT, RESP>> extends BaseListClientPresenterImpl<RESULT, RESP, V> implements SimpleBaseListClientPresenter<RESULT, RESP, V> {

}
