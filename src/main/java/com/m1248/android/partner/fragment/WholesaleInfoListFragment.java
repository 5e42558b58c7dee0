/*
 * Shows a paged list of wholesale items from the client API, adding caching, a deposit value and
 * click navigation on top of SimpleBaseListClientFragment. Each response carries a deposit
 * alongside its page. getGenerateUIData copies it into a field, and executeOnLoadData then passes
 * it to the adapter before the base class shows the page. generateAdapter seeds a newly built
 * adapter from the same field. Cached responses are keyed per user and read back with Gson, and
 * tapping a row opens either the item detail or its team detail.
 */
package com.m1248.android.partner.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.adapter.WholesaleInfoListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResultV2;
import com.m1248.android.partner.base.SimpleBaseListClientFragment;
import com.m1248.android.partner.model.wholesale.WholesaleInfo;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class WholesaleInfoListFragment extends SimpleBaseListClientFragment<GetBaseListPageResultV2<WholesaleInfo>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleInfo>>> {

    private WholesaleInfoListAdapter mAdapter;
    /**
     * Last known deposit, kept here because the adapter may not exist when a value arrives.
     * setDeposit and generateAdapter copy it over.
     */
    private int deposit;

    /**
     * The arguments are an empty Bundle, and nothing reads from them.
     */
    public static WholesaleInfoListFragment newInstance() {
        WholesaleInfoListFragment fragment = new WholesaleInfoListFragment();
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
        // Prefixing the user id gives each user a separate cached list on the same device.
        return Application.getUID() + "_ph_list_info";
    }

    @Override
    public GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleInfo>> parseCacheData(String cacheData) {
        // Parses the stored JSON back into a full response. Malformed JSON makes fromJson throw
        // JsonSyntaxException.
        return new Gson().fromJson(cacheData, CacheResp.class);
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
        // Before generateAdapter runs, mAdapter is null, so only the field is updated and
        // generateAdapter applies it later.
        if (mAdapter != null)
            mAdapter.setDeposit(deposit);
    }

    @Override
    public void executeOnLoadData(int currentPage, IPagerResult result, boolean isCache) {
        // Re-applies the deposit that getGenerateUIData stored, so the adapter has it before super
        // renders the page.
        setDeposit(deposit);
        super.executeOnLoadData(currentPage, result, isCache);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        mAdapter = new WholesaleInfoListAdapter();
        mAdapter.setDeposit(deposit);
        return mAdapter;
    }

    @Override
    public IPagerResult getGenerateUIData(GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleInfo>> resp) {
        // Runs off the main thread, so only the field is set here; executeOnLoadData hands it to
        // the adapter.
        deposit = resp.getData().getDeposit();
        return super.getGenerateUIData(resp);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleInfo>>>
    getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        // The api argument is not used. The request goes through a separately created
        // ApiServiceClient and carries the page number, page size, access token and user id.
        ApiServiceClient api2 = createApiService(ApiServiceClient.class);
        return api2.getPHListHP(pageNumber, pageSize, Application.getAccessToken(), Application.getUID());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        WholesaleInfo info = (WholesaleInfo) getAdapter().getItem(position);
        // A null item opens nothing.
        if (info != null) {
            // Status 10 always opens the item detail. Any other status opens the team detail when
            // the item has a team, and otherwise falls back to the item detail.
            if (info.getStatus() == 10) {
                ActivityHelper.goWholesaleInfoDetail(getActivity(), info.getId());
            } else {
                if (info.getTeam() != null)
                    ActivityHelper.goWholesaleTeamDetail(getActivity(), info.getTeam().getId());
                else
                    ActivityHelper.goWholesaleInfoDetail(getActivity(), info.getId());
            }
        }
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    /**
     * An empty subclass that binds the generic arguments in a concrete class, so Gson can resolve
     * the nested WholesaleInfo type when parsing the cache.
     */
    static class CacheResp extends GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleInfo>> {
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_ph_list);
    }
}
