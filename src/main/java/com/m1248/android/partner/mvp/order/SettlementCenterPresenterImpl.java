/*
 * Drives the checkout screen for three purchase kinds: a wholesale product with one or more SKUs,
 * a wholesale team, and a groupon AA order. Each confirm request loads settlement data and
 * flattens shops into a goods list plus a COrder map keyed by logistics id, then picks the
 * consignee to display and hands all of it to the view. The view later passes that same map back
 * into the matching create request, where generateOrders turns it into JSON for the order call.
 * Wholesale calls use ApiServiceClient with both token and user id, while groupon calls use
 * ApiService with the token only.
 */
package com.m1248.android.partner.mvp.order;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.CreateOrderResultClientResponse;
import com.m1248.android.partner.api.response.CreateOrderResultResponse;
import com.m1248.android.partner.api.response.GetSettlementCenterResultClientResponse;
import com.m1248.android.partner.api.response.GetSettlementCenterResultResponse;
import com.m1248.android.partner.api.result.GetSettlementCenterResult;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.settlementcenter.COrder;
import com.m1248.android.partner.model.settlementcenter.SCGoodsItem;
import com.m1248.android.partner.model.settlementcenter.SCInnerOrder;
import com.m1248.android.partner.model.settlementcenter.SCLogisticsItem;
import com.m1248.android.partner.model.settlementcenter.SCShopItem;
import com.m1248.android.partner.model.wholesale.WholesaleProduct;
import com.m1248.android.partner.model.wholesale.WholesaleTeam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;

public class SettlementCenterPresenterImpl extends MvpBasePresenter<SettlementCenterView> implements SettlementCenterPresenter {

    /**
     * Mutates and returns the consignee object from the response. It overwrites name and mobile
     * from either the consignee fields or the leader fields, chosen by teamId, and only a
     * non-empty value replaces a field. If the response has no consignee, the method returns null
     * and makes no changes.
     */
    private Consignee getConsignee(GetSettlementCenterResult result) {
        Consignee consignee = result.getConsignee();
        if (consignee != null) {
            if (result.getTeamId() == 0) { // 非团购订单使用收货人
                if (!TextUtils.isEmpty(result.getConsigneeName())) {
                    consignee.setName(result.getConsigneeName());
                }
                if (!TextUtils.isEmpty(result.getConsigneeMobile())) {
                    consignee.setMobile(result.getConsigneeMobile());
                }
            } else { // 团购订单使用团长信息
                if (!TextUtils.isEmpty(result.getLeaderName())) {
                    consignee.setName(result.getLeaderName());
                }
                if (!TextUtils.isEmpty(result.getLeaderMobile())) {
                    consignee.setMobile(result.getLeaderMobile());
                }
            }
        }
        return consignee;
    }

    @Override
    public void requestWholesaleProductConfirmOrder(long mWholesaleProductId, long mWholesaleSKUId, long mNum, long mConsigneeId) {
        // The loading state stays until one of the callbacks replaces it with content or an error.
        final SettlementCenterView view = getView();
        view.showLoading();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        Call<GetSettlementCenterResultClientResponse> call;
        // A SKU id above zero selects the multi-SKU endpoint, which also carries that id. An id of
        // 0 or below uses the plain product endpoint, for example for a product without SKU
        // choices.
        if (mWholesaleSKUId > 0) {
            call = api.wholesaleProductConfirmOrder4MultiSKU(mWholesaleProductId, mWholesaleSKUId, mConsigneeId, mNum, Application.getAccessToken(), Application.getUID());
        } else {
            call = api.wholesaleProductConfirmOrder(mWholesaleProductId, mConsigneeId, mNum, Application.getAccessToken(), Application.getUID());
        }
        call.enqueue(new BaseCallbackClient<GetSettlementCenterResultClientResponse>() {
            @Override
            public void onSuccess(GetSettlementCenterResultClientResponse result) {
                if (isViewAttached()) {
                    List<SCShopItem> slist = result.getData().getShopList();
                    List<SCGoodsItem> dataList = new ArrayList<SCGoodsItem>();
                    Map<String, COrder> cOrders = new HashMap<>();
                    // Passing mNum makes every goods item take the requested quantity. allCount is
                    // therefore mNum times the number of items: for example, 2 items at mNum 3
                    // give 6.
                    int allCount = setOrderDatas4Wholesale(slist, dataList, cOrders, result.getData().getWholesaleProduct(), result.getData().getTeam(), mNum);
                    Consignee consignee = getConsignee(result.getData());
                    // The view keeps cOrders and later returns it, possibly after changes, to the
                    // matching create request.
                    view.executeOnLoadedSettlementCenter(consignee, result.getData().getConsigneeDisplayType(), cOrders, dataList, allCount, result.getData().getItemCouponRecordList(), result.getData().getCurrentTime());
                    view.showContent();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    // A load failure replaces the loading state with an error state that carries
                    // the server code.
                    view.showError(message, code);
                }
            }
        });
    }

    @Override
    public void requestWholesaleProductCreateOrder(long mWholesaleProductId, long mWholesaleSKUId, long mNum, Map<String, COrder> cOrders, Consignee consignee) {
        final SettlementCenterView view = getView();
        view.showWaitDialog();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        Call<CreateOrderResultClientResponse> call;
        if (mWholesaleSKUId > 0) {
            // consignee.getId() is read without a null check, so a consignee must have been
            // chosen. The SKU branching mirrors the confirm step, and generateOrders serializes
            // the per-logistics orders.
            call = api.wholesaleProductCreateOrder4MultiSKU(mWholesaleProductId, mWholesaleSKUId, consignee.getId(), mNum, generateOrders(cOrders), Application.getAccessToken(), Application.getUID());
        } else {
            call = api.wholesaleProductCreateOrder(mWholesaleProductId, consignee.getId(), mNum, generateOrders(cOrders), Application.getAccessToken(), Application.getUID());
        }
        call.enqueue(new BaseCallbackClient<CreateOrderResultClientResponse>() {
            @Override
            public void onSuccess(CreateOrderResultClientResponse result) {
                if (isViewAttached()) {
                    // The created order data goes to the view before the dialog closes.
                    view.executeOnCreateOrder(result.getData());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    // A failed create shows a toast and leaves the checkout content in place.
                    Application.showToastShort(message);
                    view.hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void requestWholesaleTeamConfirmOrder(final long mWholesaleProductId, long mNum, long mConsigneeId) {
        final SettlementCenterView view = getView();
        view.showLoading();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        // The first parameter, despite its name, is sent as the first argument of
        // wholesaleTeamConfirmOrder. No SKU branch exists for teams.
        Call<GetSettlementCenterResultClientResponse> call = api.wholesaleTeamConfirmOrder(mWholesaleProductId, mConsigneeId, mNum, Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<GetSettlementCenterResultClientResponse>() {
            @Override
            public void onSuccess(GetSettlementCenterResultClientResponse result) {
                if (isViewAttached()) {
                    List<SCShopItem> slist = result.getData().getShopList();
                    List<SCGoodsItem> dataList = new ArrayList<SCGoodsItem>();
                    Map<String, COrder> cOrders = new HashMap<>();
                    // Both product and team are passed on. setOrderDatas4Wholesale prefers the
                    // product price when it is non-null and falls back to the team price.
                    int allCount = setOrderDatas4Wholesale(slist, dataList, cOrders, result.getData().getWholesaleProduct(), result.getData().getTeam(), mNum);
                    Consignee consignee = getConsignee(result.getData());
                    view.executeOnLoadedSettlementCenter(consignee, result.getData().getConsigneeDisplayType(), cOrders, dataList, allCount, result.getData().getItemCouponRecordList(), result.getData().getCurrentTime());
                    view.showContent();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    view.showError(message, code);
                }
            }
        });
    }

    @Override
    public void requestWholesaleTeamCreateOrder(long mWholesaleTeamId, long mNum, Map<String, COrder> cOrders, Consignee consignee) {
        final SettlementCenterView view = getView();
        view.showWaitDialog();
        ApiServiceClient api = view.createApiService(ApiServiceClient.class);
        // Same shape as the product create, with no SKU variant.
        Call<CreateOrderResultClientResponse> call = api.wholesaleTeamCreateOrder(mWholesaleTeamId, consignee.getId(), mNum, generateOrders(cOrders), Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient<CreateOrderResultClientResponse>() {
            @Override
            public void onSuccess(CreateOrderResultClientResponse result) {
                if (isViewAttached()) {
                    view.executeOnCreateOrder(result.getData());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    Application.showToastShort(message);
                    view.hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void requestGrouponAAConfirmOrder(long gId, long quantity, long consigneeId, long teamId, String name, String mobile) {
        final SettlementCenterView view = getView();
        view.showLoading();
        // Groupon calls use the other API service and send no user id.
        ApiService api = view.createApiService();
        Call<GetSettlementCenterResultResponse> call = api.confirmGrouponAA(gId, quantity, teamId, consigneeId, name, mobile, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetSettlementCenterResultResponse>() {
            @Override
            public void onSuccess(GetSettlementCenterResultResponse result) {
                if (isViewAttached()) {
                    List<SCShopItem> slist = result.getData().getShopList();
                    List<SCGoodsItem> dataList = new ArrayList<SCGoodsItem>();
                    Map<String, COrder> cOrders = new HashMap<>();
                    // Unlike the wholesale paths, this keeps the server's own prices and
                    // quantities for each item.
                    int allCount = setOrderDatas(slist, dataList, cOrders);
                    Consignee consignee = getConsignee(result.getData());
                    view.executeOnLoadedSettlementCenter(consignee, result.getData().getConsigneeDisplayType(), cOrders, dataList, allCount, result.getData().getItemCouponRecordList(), result.getData().getCurrentTime());
                    view.showContent();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    // Failure is routed to executeOnLoadFailure instead of showError, so the view
                    // decides how to show it.
                    view.executeOnLoadFailure(message, code);
                }
            }
        });
    }

    @Override
    public void requestCreateGrouponAAOrder(long gId, long quantity, long teamId, String name, String mobile, Map<String, COrder> cOrders, Consignee consignee, boolean isPublic) {
        final SettlementCenterView view = getView();
        view.showWaitDialog();
        ApiService api = view.createApiService();
        // isPublic is sent as 10 when true and 20 otherwise, next to the team id, name and mobile.
        Call<CreateOrderResultResponse> call = api.createGrouponAAOrderFree(gId, consignee.getId(), generateOrders(cOrders), quantity, teamId, name, mobile, isPublic ? 10 : 20, Application.getAccessToken());
        call.enqueue(new BaseCallback<CreateOrderResultResponse>() {
            @Override
            public void onSuccess(CreateOrderResultResponse result) {
                if (isViewAttached()) {
                    view.executeOnCreateOrder(result.getData());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    Application.showToastShort(message);
                    view.hideWaitDialog();
                }
            }
        });
    }

    /**
     * Builds a JSON array string from the given numbers in order. For example, {"a","b"} gives
     * ["a","b"], and an empty array gives [].
     */
    private String getNumbers(String[] payOrderNumbers) {
        JSONArray array = new JSONArray();
        for (String o : payOrderNumbers) {
            array.put(o);
        }
        return array.toString();
    }

    /**
     * Walks shop, then logistics, then goods. For each logistics entry it fills a COrder with the
     * shop id, logistics id, default delivery type and fee, goods subtotal and discount total.
     * Each goods item also gets back-references to its shop and logistics and is added to
     * dataList. The method returns the summed quantity; a null or empty shop list returns 0 and
     * leaves both outputs untouched.
     */
    private int setOrderDatas(List<SCShopItem> slist, List<SCGoodsItem> dataList, Map<String, COrder> cOrders) {
        int allCount = 0;
        if (slist != null && slist.size() > 0) {
            for (SCShopItem shop : slist) {
                List<SCLogisticsItem> llist = shop.getLogisticsList();
                for (SCLogisticsItem logistics : llist) {
                    COrder co = new COrder();
                    co.setShopId(shop.getId());
                    co.setLogisticsId(logistics.getId());
                    if (logistics.getDeliveryFee() != null && logistics.getDeliveryFee().size() > 0) {
                        // The default delivery type is the first key the fee map's iterator
                        // yields, and it is also stored on the logistics object for display. The
                        // key must parse as an integer. A null or empty fee map leaves the
                        // delivery fields of the COrder unset.
                        String defType = logistics.getDeliveryFee().keySet().iterator().next();
                        logistics.setDeliverType(defType);
                        co.setDeliveryType(Integer.valueOf(defType));
                        co.setDeliverFee(logistics.getDeliveryFee().get(defType));
                    }

                    List<SCGoodsItem> glist = logistics.getItemMapList();
                    int totalGoodsPrice = 0;
                    int totalCouponPrice = 0;
                    for (SCGoodsItem goods : glist) {
                        goods.setLogistics(logistics);
                        goods.setShop(shop);
                        dataList.add(goods);
                        // Subtotal example: items at price 1200 × 2 and 500 × 1 give a goods price
                        // of 2900 and add 3 to allCount.
                        totalGoodsPrice += (goods.getPrice() * goods.getQuantity());
                        totalCouponPrice += goods.getDiscountAmount();
                        allCount += goods.getQuantity();
                    }
                    co.setGoodsPrice(totalGoodsPrice);
                    co.setCouponPrice(totalCouponPrice);
                    // Entries are keyed by the logistics id as a string. A repeated id replaces
                    // the earlier entry, so only the last one is kept.
                    cOrders.put(logistics.getId() + "", co);
                }
            }
        }
        return allCount;
    }

    /**
     * Copies the map's values into a list in key-iteration order and serializes it with Gson. The
     * TypeToken supplies the generic List<COrder> type, and an empty map yields [].
     */
    private String generateOrders(Map<String, COrder> items) {
        List<COrder> list = new ArrayList<>();
        Iterator<String> itr = items.keySet().iterator();
        while (itr.hasNext()) {
            list.add(items.get(itr.next()));
        }
        String orders = new Gson().toJson(list, new TypeToken<List<COrder>>() {
        }.getType());
        return orders;
    }

    /**
     * Wholesale variant that walks shop, then inner order, then goods. The price comes from the
     * product when it is non-null, else from the team, else stays as the server sent it. Every
     * item's quantity is overwritten with the requested quantity, and the total of those
     * quantities is returned.
     */
    private int setOrderDatas4Wholesale(List<SCShopItem> slist, List<SCGoodsItem> dataList, Map<String, COrder> cOrders, WholesaleProduct product, WholesaleTeam team, long quantity) {
        int allCount = 0;
        if (slist != null && slist.size() > 0) {
            for (SCShopItem shop : slist) {
                List<SCInnerOrder> llist = shop.getOrderList();
                for (SCInnerOrder innerOrder : llist) {
                    COrder co = new COrder();
                    co.setShopId(shop.getId());
                    co.setLogisticsId(innerOrder.getLogisticsId());
                    if (innerOrder.getDeliveryFee() != null && innerOrder.getDeliveryFee().size() > 0) {
                        String defType = innerOrder.getDeliveryFee().keySet().iterator().next();
                        innerOrder.setDeliverType(defType);
                        // The fee map and chosen type are also copied onto the inner order's
                        // logistics object. Goods are linked to that object below, so they see the
                        // same default.
                        innerOrder.getLogistics().setDeliveryFee(innerOrder.getDeliveryFee());
                        innerOrder.getLogistics().setDeliverType(innerOrder.getDeliverType());
                        co.setDeliveryType(Integer.valueOf(defType));
                        co.setDeliverFee(innerOrder.getDeliveryFee().get(defType));
                    }

                    List<SCGoodsItem> glist = innerOrder.getItemList();
                    int totalGoodsPrice = 0;
                    int totalCouponPrice = 0;
                    for (SCGoodsItem goods : glist) {
                        goods.setLogistics(innerOrder.getLogistics());
                        goods.setShop(shop);
                        if (product != null) {
                            goods.setPrice(product.getPrice());
                        } else if (team != null) {
                            goods.setPrice(team.getPrice());
                        }
                        // The requested quantity replaces the server value. For example, quantity
                        // 3 with two items at price 1000 gives a goods price of 6000 and an
                        // allCount of 6.
                        goods.setQuantity(quantity);
                        dataList.add(goods);
                        totalGoodsPrice += (goods.getPrice() * goods.getQuantity());
                        totalCouponPrice += goods.getDiscountAmount();
                        allCount += goods.getQuantity();
                    }
                    co.setGoodsPrice(totalGoodsPrice);
                    co.setCouponPrice(totalCouponPrice);
                    // The map key comes from the logistics object's id, while the COrder's
                    // logisticsId was set from innerOrder.getLogisticsId(). A repeated key
                    // replaces the earlier order.
                    cOrders.put(innerOrder.getLogistics().getId() + "", co);
                }
            }
        }
        return allCount;
    }
}
