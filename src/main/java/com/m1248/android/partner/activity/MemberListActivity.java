/*
 * Lists the signed-in partner's team members page by page and opens a member's detail screen when
 * a row is tapped. SimpleBaseListActivity runs the paging and the list display. This class
 * supplies the layout, the adapter, the request for one page and the empty-list text, and sets a
 * header tip after the base init.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.MemberListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.Member;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class MemberListActivity extends SimpleBaseListActivity<GetBaseListResult<Member>, GetBaseListResultResponse<GetBaseListResult<Member>>> {
    @BindView(R.id.tv_header_tip)
    TextView mTvHeaderTip;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_army_and_invite_member_list_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The base setup runs first; the title and header tip are set after it.
        super.init(savedInstanceState);
        setActionBarTitle(R.string.my_team_member);
        mTvHeaderTip.setText(R.string.member_header_tip);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new MemberListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListResult<Member>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        // This builds a new service with createApiService instead of using the api argument. The
        // request sends the page number, the page size and the current access token.
        ApiService apiService=createApiService();
        return apiService.getMemeberList(pageNumber,pageSize,Application.getAccessToken());
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_member_list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is cast to Member. The null check skips a position that has no item.
        Member member= (Member) getAdapter().getItem(position);
        if(member!=null)
            ActivityHelper.goMemberDetail(this,member);
    }
}
