/*
 * Marker view interface for paged client lists that inherits every callback from
 * BaseListClientView unchanged.
 */
package com.m1248.android.partner.base.mvp;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;

public interface SimpleBaseListClientView<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>> extends BaseListClientView<RESULT, RESP> {

}
