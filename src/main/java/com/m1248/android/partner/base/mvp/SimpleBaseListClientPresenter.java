/*
 * Adds nothing to BaseListClientPresenter and keeps the same three type bounds on result, response
 * and view.
 */
package com.m1248.android.partner.base.mvp;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;

public interface SimpleBaseListClientPresenter<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>, V extends BaseListClientView<RESULT, RESP>> extends BaseListClientPresenter<RESULT, RESP, V> {
}
