/*
 * Contract for a paged list view of wholesale purchase orders. It inherits the generic list-view
 * callbacks, typed by a pager result and the list response that wraps it, and adds success
 * callbacks for the cancel, confirm and delete actions. Cancel and delete report an OrderGoods
 * item, while confirm reports an Order.
 */
package com.m1248.android.partner.mvp.ph;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;
import com.m1248.android.partner.base.mvp.BaseListClientView;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.OrderGoods;

public interface WholesaleProductOrderListView<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>>
        extends BaseListClientView<RESULT,RESP> {

    /**
     * 取消进货单成功
     * @param data
     */
    void executeOnCancelSuccess(OrderGoods data);

    /**
     * 确认进货单成功
     * @param data
     */
    void executeOnConfirmSuccess(Order data);

    /**
     * 删除进货单成功
     * @param data
     */
    void executeOnDeleteSuccess(OrderGoods data);
}
