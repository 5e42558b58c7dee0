/*
 * Lists the user's army members on top of SimpleBaseListActivity. This class supplies the layout,
 * an ArmyMemberListAdapter for the rows, the request for one page of members, and the empty-list
 * text. At init it also sets the screen title and the header tip. The layout is shared with the
 * invite member list, so mTvHeaderTip carries the text that tells the two screens apart.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.ArmyMemberListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.ArmyMember;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class ArmyMemberListActivity
        extends
        SimpleBaseListActivity<GetBaseListResult<ArmyMember>, GetBaseListResultResponse<GetBaseListResult<ArmyMember>>> {

    @BindView(R.id.tv_header_tip) TextView mTvHeaderTip;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_army_and_invite_member_list_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // super.init runs the base list setup first, and then this screen adds its title and
        // header text.
        super.init(savedInstanceState);
        setActionBarTitle(R.string.my_army);
        mTvHeaderTip.setText(R.string.army_member_header_tip);
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new ArmyMemberListAdapter();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListResult<ArmyMember>>> getRequestObservable(ApiService api,
            int pageIndex,
            int pageSize) {
        // The service comes from createApiService, and each request carries the page index, the
        // page size and the current access token.
        ApiService apiService = createApiService();
        return apiService.getArmyMemberList(pageIndex,
                pageSize,
                Application.getAccessToken());
    }

    @Override
    public String getListEmpty() {
        // Supplies the message the base list shows when the member list comes back empty.
        return getString(R.string.tip_empty_army_member_list);
    }
}
