/*
 * Shows a paged list of wholesale products through SimpleBaseListClientFragment, fetching each
 * page with getPHListZP using the access token and user id, and caching under a per-user key. Each
 * response carries a deposit value: getGenerateUIData records it in a field, and executeOnLoadData
 * hands it to the adapter before the base class shows the page, so rows render with the latest
 * deposit. Tapping a row opens either the single-SKU or the multi-SKU detail screen, depending on
 * which SKU field the product has.
 */
package com.m1248.android.partner.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.adapter.WholesaleProductListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResultV2;
import com.m1248.android.partner.base.SimpleBaseListClientFragment;
import com.m1248.android.partner.model.wholesale.WholesaleProduct;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class WholesaleProductListFragment extends SimpleBaseListClientFragment<GetBaseListPageResultV2<WholesaleProduct>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleProduct>>> {
    /**
     * A concrete subclass lets Gson read the full generic response type from its superclass, which
     * a plain class literal could not carry.
     */
    static class CacheResp extends GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleProduct>> {
    }

    private WholesaleProductListAdapter mAdapter;
    /**
     * Deposit from the most recent response; stays 0 until the first load.
     */
    private int deposit;
    public static WholesaleProductListFragment newInstance() {
        WholesaleProductListFragment fragment = new WholesaleProductListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getCacheKey() {
        // Prefixing the user id keeps cached lists of different accounts apart.
        return Application.getUID() + "_ph_list_zp";
    }

    @Override
    public GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleProduct>> parseCacheData(String cache) {
        return new Gson().fromJson(cache, CacheResp.class);
    }

    /**
     * The adapter may not exist yet; in that case generateAdapter applies the stored value when it
     * creates one.
     */
    public void setDeposit(int deposit) {
        this.deposit = deposit;
        if(mAdapter != null){
            mAdapter.setDeposit(deposit);
        }
    }

    @Override
    public IPagerResult getGenerateUIData(
            GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleProduct>> resp) {
        // Runs off the main thread, so only the field is set here; executeOnLoadData hands it to
        // the adapter.
        deposit = resp.getData().getDeposit();
        return super.getGenerateUIData(resp);
    }

    @Override
    public void executeOnLoadData(int currentPage, IPagerResult result, boolean isCache) {
        // Runs before super so the adapter already holds the new deposit when the base class adds
        // the page's items.
        setDeposit(deposit);
        super.executeOnLoadData(currentPage, result, isCache);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        mAdapter = new WholesaleProductListAdapter();
        mAdapter.setDeposit(deposit);
        return mAdapter;
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleProduct>>> getRequestObservable(ApiService
                                                                                                                               api, int currentPage, int pageSize) {
        // The passed api argument is not used; requests go through a separately created
        // ApiServiceClient.
        ApiServiceClient apiClient = createApiService(ApiServiceClient.class);
        return apiClient.getPHListZP(currentPage, pageSize, Application.getAccessToken(),
                Application.getUID());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        WholesaleProduct wholesaleProduct = (WholesaleProduct) getAdapter().getItem(position);
        if (wholesaleProduct != null) {
            // A product with sku set opens the single-SKU detail, one with only goodsSkuList opens
            // the multi-SKU detail, and one with neither does nothing.
            if(wholesaleProduct.getSku() != null){
                ActivityHelper.goWholesaleProductDetail(getActivity(), wholesaleProduct.getId());
            } else if(wholesaleProduct.getGoodsSkuList() != null){
                ActivityHelper.goWholesaleProductDetail4MultSKU(getActivity(), wholesaleProduct.getId());
            }
        }
    }

    @Override
    protected boolean needDivider() {
        // Disables the base list's row dividers for this list.
        return false;
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_ph_list);
    }

}
