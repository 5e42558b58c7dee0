/*
 * Shows one tab of a paged group-buying record list for a given status and user id. The base list
 * fragment drives loading: it calls getRequestObservable per page, caches responses under
 * getCacheKey and restores them through parseCacheData. Status and uid come only from the
 * arguments that instance puts in. A tap opens the matching group-buying detail, and the empty
 * message depends on the status.
 */
package com.m1248.android.partner.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.adapter.GroupBuyingRecordListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListFragment;
import com.m1248.android.partner.model.GroupBuying;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class GroupBuyingRecordListFragment extends SimpleBaseListFragment<GetBaseListResult<GroupBuying>, GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> {

    /**
     * Argument keys shared by instance and onCreate; they must match for the values to be read
     * back.
     */
    private static final String KEY_STATUS = "key_status";
    private static final String KEY_UID = "key_u";

    private static final int REQUEST_TEAM_DETAIL = 1;

    private long uid;
    private int status;

    /**
     * Passes status and uid through the arguments bundle, which the system restores when it
     * re-creates the fragment, so onCreate can always read them.
     */
    public static GroupBuyingRecordListFragment instance(int status,long uid) {
        GroupBuyingRecordListFragment f = new GroupBuyingRecordListFragment();
        Bundle b = new Bundle();
        b.putLong(KEY_UID,uid);
        b.putInt(KEY_STATUS, status);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // Without arguments, status and uid stay 0, so the default empty text and a 0 uid are
        // used.
        if (arg != null) {
            status = arg.getInt(KEY_STATUS);
            uid = arg.getLong(KEY_UID);
        }
    }

    @Override
    public String getCacheKey() {
        // Cached data is keyed by the signed-in user's id, the tab's status and the requested uid,
        // so a list never shows another list's cached records.
        return Application.getUID() + "_gbr_" + status + "_" + uid;
    }

    /**
     * A concrete subclass lets Gson find the generic list element type through the superclass's
     * type arguments, which a bare generic class could not supply.
     */
    static class CacheResp extends GetBaseListResultResponse<GetBaseListResult<GroupBuying>> {
    }

    /**
     * Turns a cached JSON string back into the same response type the network request returns.
     */
    @Override
    public GetBaseListResultResponse<GetBaseListResult<GroupBuying>> parseCacheData(String data) {
        return new Gson().fromJson(data, CacheResp.class);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new GroupBuyingRecordListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> getRequestObservable(ApiService api,
                                                                                             int pageNumber, int pageSize) {
        // Each page request sends the current access token, this tab's status and uid, and the
        // page number and size given by the base class.
        ApiService apiService = createApiService();
        return apiService.getShareGroupBuyingList(Application.getAccessToken(),status,uid,pageNumber,pageSize);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter may return null for a position, so the click is ignored then.
        GroupBuying groupMember = (GroupBuying) getAdapter().getItem(position);
        if(groupMember != null){
            ActivityHelper.goMyGroupBuyingDetail(getActivity(), groupMember.getId(), 1);
        }
    }

    @Override
    public String getListEmpty() {
        String text = null;
        // Only statuses 30, 40 and 50 have their own empty messages; any other status, including
        // 0, gets the generic one.
        switch (status) {
            case 30:
                text = getString(R.string.tip_empty_groupon_record_list_zxz);
                break;
            case 40:
                text = getString(R.string.tip_empty_groupon_record_list_yct);
                break;
            case 50:
                text = getString(R.string.tip_empty_groupon_record_list_ygq);
                break;
            default:
                text = getString(R.string.tip_empty_groupon_record_list);
        }
        return text;
    }

}
