/*
 * Lists group-buy records for one status and uid, paged through the base list fragment. instance
 * stores both values in the arguments and onCreate reads them back; they then shape the cache key,
 * the request and the empty-list message. Cached JSON is parsed into CacheResp, and tapping a row
 * opens that record's detail by id.
 */
package com.m1248.android.partner.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.adapter.GrouponRecordListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListFragment;
import com.m1248.android.partner.model.GroupBuying;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class GrouponRecordListFragment extends SimpleBaseListFragment<GetBaseListResult<GroupBuying>,GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> {
    /**
     * Keys shared by instance and onCreate; changing one without the other breaks reading the
     * arguments.
     */
    private static final String KEY_STATUS = "key_status";
    private static final String KEY_UID = "key_uid";

    /**
     * Both stay 0 when the fragment is created without instance().
     */
    private int status;
    private long uid;

    /**
     * Use this rather than the constructor so status and uid are kept in the arguments when the
     * fragment is recreated.
     */
    public static GrouponRecordListFragment instance(int status, long uid) {
        GrouponRecordListFragment fragment = new GrouponRecordListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_STATUS, status);
        args.putLong(KEY_UID,uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            status = args.getInt(KEY_STATUS);
            uid = args.getLong(KEY_UID);
        }
    }

    @Override
    public String getCacheKey() {
        // One cache entry per logged-in user, status and uid: UID 7 with status 30 and uid 12 gives "7_grl_30_12".
        return Application.getUID()+"_grl_"+status+"_"+uid;
    }

    /**
     * CacheResp, a concrete subclass, gives Gson the full generic type; parsing into the generic
     * response class directly would lose the GroupBuying element type.
     */
    @Override
    public GetBaseListResultResponse<GetBaseListResult<GroupBuying>> parseCacheData(String data) {
        return new Gson().fromJson(data, CacheResp.class);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new GrouponRecordListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        api = createApiService();
        // Requests the page for this fragment's status and uid with the current access token.
        return api.getShareGrouponList(Application.getAccessToken(),status,uid,pageNumber,pageSize);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupBuying item = (GroupBuying) getAdapter().getItem(position);

        // A null item leaves the click without effect.
        if(item != null) {
            ActivityHelper.goMyGrouponAADetail(getActivity(), item.getId());
        }
    }

    @Override
    public String getListEmpty() {
        String string;
        // Statuses 50, 30 and 40 each have their own empty message; any other status, including
        // the default 0, gets the general one.
        switch (status){
            case 50:
                string = getString(R.string.tip_empty_groupon_record_list_ygq);
                break;
            case 30:
                string = getString(R.string.tip_empty_groupon_record_list_zxz);
                break;
            case 40:
                string = getString(R.string.tip_empty_groupon_record_list_yct);
                break;
            default:
                string = getString(R.string.tip_empty_groupon_record_list);
                break;
        }
        return string;
    }

    /**
     * Exists only to carry the type arguments for Gson.
     */
    static class CacheResp extends GetBaseListResultResponse<GetBaseListResult<GroupBuying>>{}

}
