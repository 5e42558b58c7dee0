/*
 * Shows the signed-in user's wholesale product orders, one list row per ordered product rather
 * than per order. Pages come from the client API's order list and are flattened in
 * getGenerateUIData into OrderGoods rows that each keep a link to their Order. The fragment is
 * also the adapter's operation delegate: row buttons open confirm or choice dialogs that hand the
 * work to the presenter. The presenter's success callbacks show a toast and reload the list. Row
 * taps and the pay button open the order detail with REQUSET_GO_DETAIL, and a RESULT_OK return
 * reloads the list.
 */
package com.m1248.android.partner.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.adapter.WholesaleProductOrderAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResultV2;
import com.m1248.android.partner.api.result.GetBaseListResultV2;
import com.m1248.android.partner.base.BaseListClientFragment;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.OrderGoods;
import com.m1248.android.partner.mvp.ph.WholesaleProductOrderListPresenter;
import com.m1248.android.partner.mvp.ph.WholesaleProductOrderListPresenterImpl;
import com.m1248.android.partner.mvp.ph.WholesaleProductOrderListView;
import com.midatia.common.base.ListBaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MyWholesaleProductOrderListFragment extends BaseListClientFragment<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>, WholesaleProductOrderListView<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>>, WholesaleProductOrderListPresenter<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>, WholesaleProductOrderListView<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>>>> implements WholesaleProductOrderListView<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>>, WholesaleProductOrderAdapter.OperationDelegate {
	/**
	 * Request code shared by both order-detail launches, so onActivityResult can tell their return
	 * apart from other results.
	 */
	private static final int REQUSET_GO_DETAIL = 1;

	/**
	 * Attaches an empty Bundle, so getArguments() returns non-null even though nothing is read
	 * from it.
	 */
	public static MyWholesaleProductOrderListFragment newInstance() {
		MyWholesaleProductOrderListFragment fragment = new MyWholesaleProductOrderListFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Supplies the presenter that the dialog handlers below call for delete, cancel and
	 * confirm-delivery requests.
	 */
	@Override
	public WholesaleProductOrderListPresenter<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>, WholesaleProductOrderListView<GetBaseListPageResultV2<Order>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>>> createPresenter() {
		return new WholesaleProductOrderListPresenterImpl();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	/**
	 * A plain class literal cannot carry type arguments to Gson, so this empty subclass fixes them
	 * in its superclass declaration, letting parseCacheData rebuild Order rows from cached JSON.
	 */
	static class CacheResp extends GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>> {

	}

	/**
	 * Prefixing the signed-in user's id keeps each user's cached list apart.
	 */
	@Override
	public String getCacheKey() {
		return Application.getUID() + "_wholesale_product_order_list_hp";
	}

	@Override
	public GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>> parseCacheData(String data) {
		return new Gson().fromJson(data, CacheResp.class);
	}

	/**
	 * The negative button has no listener, so it only closes the dialog; the delete request is
	 * sent only after the positive button is pressed.
	 */
	@Override
	public void onDeleteOrder(final OrderGoods og) {
		new AlertDialog.Builder(getActivity(), R.style.Widget_Dialog).setMessage("确认删除该订单吗？").setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						presenter.requestDeleteOrder(og);
					}
				}).show();
	}

	/**
	 * Acts only on orders whose channel is 60, the same value this list requests with; other
	 * orders ignore the tap. The detail is opened by the order's outId, not by a product id.
	 */
	@Override
	public void onBuyAgain(OrderGoods og) {
		if (og.getOrder().getChannel() == 60) {
			ActivityHelper.goWholesaleProductDetailWithOutId(getActivity(), og.getOrder().getOutId());
		}
	}

	/**
	 * Reasons are copied into two parallel arrays in a single pass, so the dialog index i maps
	 * back to its key; for example {"1": A, "2": B} gives keys ["1","2"] and items [A,B], and
	 * tapping B sends 2. Each key must parse as an int or parseInt throws.
	 */
	@Override
	public void onCancelOrder(final OrderGoods og) {
		Map<String, String> reasons = Application.getCloseOrderReasons();
		Iterator<String> iterator = reasons.keySet().iterator();
		final String[] keys = new String[reasons.size()];
		final String[] items = new String[reasons.size()];
		int index = 0;
		while (iterator.hasNext()) {
			String key = iterator.next();
			keys[index] = key;
			items[index] = reasons.get(key);
			index++;
		}
		new AlertDialog.Builder(getActivity(), R.style.Widget_Dialog).setTitle("取消订单")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						presenter.requestCancelOrder(og, Integer.parseInt(keys[i]));
					}
				}).setNegativeButton("取消", null).show();
	}

	@Override
	public void onCheckLogistics(OrderGoods og) {
		// Passes the order serial number, whether a logistics order number is present (non-empty),
		// and the consignee info as text.
		ActivityHelper.goLogisticsDetail(getActivity(), og.getOrder().getSerialNumber(), !TextUtils.isEmpty(og.getOrder().getLogisticsOrderNumber()), og.getOrder().getConsigneeInfo().toString());
	}

	/**
	 * Takes the whole Order rather than a product row, and sends an empty string as the
	 * presenter's second argument.
	 */
	@Override
	public void onConfirmDelivery(final Order og) {
		new AlertDialog.Builder(getActivity(), R.style.Widget_Dialog).setMessage("是否确认收货？").setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				presenter.requestConfirmDelivery(og, "");
			}
		}).show();
	}

	/**
	 * Payment starts from the order detail screen, opened for a result so the list reloads when
	 * that screen reports a change.
	 */
	@Override
	public void onPayOrder(OrderGoods item) {
		ActivityHelper.goOrderDetail(this, item.getOrder().getSerialNumber(), REQUSET_GO_DETAIL);
	}

	@Override
	protected ListBaseAdapter generateAdapter() {
		return new WholesaleProductOrderAdapter(this);
	}

	/**
	 * The api parameter is ignored; a client-service instance is created on each call, with 0 and
	 * 60 as fixed leading arguments before the paging values.
	 */
	@Override
	public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
		ApiServiceClient clientService = createApiService(ApiServiceClient.class);
		return clientService.getOrderList(0, 60, pageNumber, pageSize, Application.getAccessToken(), Application.getUID());
	}

	/**
	 * On success this returns a new page whose rows are products, not orders. For example, two
	 * orders holding 3 and 1 products give 4 rows. Count, pageSize and pageNumber are copied
	 * unchanged from the order page, so paging still counts orders. On failure it falls back to
	 * the base class.
	 */
	@Override
	public IPagerResult getGenerateUIData(GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>> resp) {
		GetBaseListResultClientResponse<GetBaseListPageResultV2<OrderGoods>> response = new GetBaseListResultClientResponse<>();
		if (resp.isOk()) {
			GetBaseListPageResultV2<OrderGoods> page = new GetBaseListPageResultV2<>();
			GetBaseListResultV2<OrderGoods> pageResult = new GetBaseListResultV2<>();
			List<Order> rows = resp.getData().getPage().getRows();

			pageResult.setCount(resp.getData().getPage().getCount());
			pageResult.setPageSize(resp.getData().getPage().getPageSize());
			pageResult.setPageNumber(resp.getData().getPage().getPageNumber());

			// one list row per product, each linked back to its order
			List<OrderGoods> realList = new ArrayList<>();
			for (Order o : rows) {
				List<OrderGoods> ogs = o.getProductList();
				// An order with a null product list adds no rows.
				if (ogs != null) {
					for (OrderGoods og : ogs) {
						// Linking back to the parent order is what lets the delegate methods and
						// onItemClick read og.getOrder().
						og.setOrder(o);
						realList.add(og);
					}
				}
			}
			pageResult.setRows(realList);
			page.setPage(pageResult);
			response.setData(page);
			return page;
		} else {
			response.setSuccess(resp.isOk());
			response.setMessage(resp.getMessage());
			response.setCode(resp.getCode());
			return super.getGenerateUIData(resp);
		}
	}

	@Override
	protected boolean needDivider() {
		return false;
	}

	@Override
	public String getListEmpty() {
		return getString(R.string.tip_empty_ph_order_list);
	}

	@Override
	public void executeOnCancelSuccess(OrderGoods og) {
		Application.showToastShort("订单已取消");
		refresh(false);
	}

	@Override
	public void executeOnConfirmSuccess(Order og) {
		Application.showToastShort("已确认收货");
		// The success screen receives the confirmed order's product list before the list reloads.
		ActivityHelper.goCheckOrderSuccess(getActivity(), og.getProductList());
		refresh(false);
	}

	@Override
	public void executeOnDeleteSuccess(OrderGoods og) {
		Application.showToastShort("订单已删除");
		refresh(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The order detail answers RESULT_OK once it has paid, cancelled, deleted or confirmed the order.
		if (requestCode == REQUSET_GO_DETAIL && resultCode == Activity.RESULT_OK) {
			refresh(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The base handler runs first. A null item, for example from a position outside the data,
		// opens nothing.
		super.onItemClick(parent, view, position, id);
		OrderGoods item = (OrderGoods) getAdapter().getItem(position);
		if (item != null) {
			ActivityHelper.goOrderDetail(this, item.getOrder().getSerialNumber(), REQUSET_GO_DETAIL);
		}
	}
}
