/*
 * Shows one group-buying team's detail in a list and picks the bottom action buttons from the
 * team's status and the signed-in user's record. init takes the team id from an intent extra or,
 * failing that, from an "id" query parameter of the intent's data URI, and refresh asks the
 * presenter for the detail. The presenter answers through executeOnLoadDetail, which stores the
 * result in mData, hands it to the adapter and rebuilds the buttons. The button listeners are only
 * attached there, and they, sharing and the join dialog read mData. A successful create, a
 * RESULT_OK return from the settlement screen and the countdown's onFinish each trigger a reload
 * without the loading indicator.
 */
package com.m1248.android.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.GroupBuyingJoinDialog;
import com.m1248.android.partner.adapter.MyGroupBuyingDetailAdapter;
import com.m1248.android.partner.api.result.GetGrouponAATeamDetailResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.mvp.groupbuying.GroupBuyingTeamDetailPresenterImplV2;
import com.m1248.android.partner.mvp.groupbuying.GroupBuyingTeamDetailPresenterV2;
import com.m1248.android.partner.mvp.groupbuying.GroupBuyingTeamDetailViewV2;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.m1248.android.partner.widget.ShareHelper;

public class MyGroupBuyingDetailActivity extends MBaseActivity<GroupBuyingTeamDetailViewV2, GroupBuyingTeamDetailPresenterV2>
        implements
        GroupBuyingTeamDetailViewV2, CountDownTimerView.ICountDownTimerListener {
    /**
     * Boolean extra; when true, the leader's first load of a status-30 team opens the share sheet
     * by itself.
     */
    public static final String INTENT_FROM_SUCCESS = "key_from_suc";
    /**
     * Long extra with the team id; a missing extra or 0 makes init fall back to the data URI.
     */
    public static final String INTENT_KEY_TID = "key_tid";

    @BindView(R.id.list_view)
    ListView mListView;
    /**
     * Created in init only after a valid id is found; onDestroy cancels its timer.
     */
    private MyGroupBuyingDetailAdapter mAdapter;
    /**
     * Passed to the settlement screen; onActivityResult reloads only for this code with RESULT_OK.
     */
    private static final int REQUEST_CODE_SETTLEMENT_CENTER = 1;
    private long mTeamId;
    /**
     * Cleared on first use, so later reloads do not open the share sheet again.
     */
    private boolean mFromSuccess;
    /**
     * Built lazily on the first share and then reused, so its title, link, description and
     * thumbnail come from the mData of that first share even after later reloads.
     */
    private ShareHelper mShareHelper;
    /**
     * Latest loaded detail; null until the first executeOnLoadDetail call.
     */
    private GetGrouponAATeamDetailResult mData;
    @BindView(R.id.tv_go_more)
    TextView mTvGoMore;
    @BindView(R.id.tv_go_order)
    TextView mTvGoOrder;
    @BindView(R.id.btn_right)
    TextView mBtnRight;
    @BindView(R.id.btn_all)
    TextView mBtnAll;

    private View.OnClickListener mShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tryShowShare();
        }
    };

    /**
     * Signed-out users are sent to third-party sign-in; otherwise the join dialog opens once
     * detail data has loaded.
     */
    private View.OnClickListener mOnClickJoinListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Application.hasAccessToken()) {
                ActivityHelper.goThirdPartSignIn(v.getContext());
            } else {
                if (mData != null) {
                    handleShowJoin();
                }
            }
        }
    };

    /**
     * Same sign-in check as joining; then opens the group-buying detail for the activity info id
     * so a new team can be started there.
     */
    private View.OnClickListener mOnCreateTeamListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Application.hasAccessToken()) {
                ActivityHelper.goThirdPartSignIn(v.getContext());
            } else {
                if (mData != null) {
                    ActivityHelper.goGroupBuyingDetail(MyGroupBuyingDetailActivity.this, mData.getInfo().getId());
                }
            }
        }
    };

    private View.OnClickListener mOnClickGoMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityHelper.goMain(MyGroupBuyingDetailActivity.this);
        }
    };


    /**
     * Shares only when detail data is loaded and carries a non-empty shared link.
     */
    private void tryShowShare() {
        if (mData != null && !TextUtils.isEmpty(mData.getSharedLink())) {
            if (mShareHelper == null) {
                // The description falls back to the team's product title when the info description
                // is empty.
                mShareHelper = new ShareHelper(MyGroupBuyingDetailActivity.this,
                        mData.getTeam().getName(), mData.getSharedLink(), TextUtils.isEmpty(mData.getInfo().getDescription()) ? mData.getTeam().getProductTitle() : mData.getInfo().getDescription(), mData.getTeam().getProductThumbnail(), new ShareHelper.OnShareCallBack() {
                    @Override
                    public void onShareStart() {

                    }

                    @Override
                    public void onShareSuccess() {

                    }

                    @Override
                    public void onShareNine() {

                    }
                });
            }

            // self is true only when a signed-in user's id equals the team leader id.
            boolean self = false;
            if (Application.hasAccessToken()) {
                User u = Application.getCurrentUser();
                if (u != null && u.getId() == mData.getTeam().getLeaderId()) {
                    self = true;
                }
            }
            // The count passed is the seats still open, for example a limit of 5 with 3 members
            // gives 2.
            mShareHelper.share4Groupon(mData.getSharedLink(), self, mData.getLimitMemberCount() - mData.getTeam().getMemberCount(), false);
        }
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @NonNull
    public GroupBuyingTeamDetailPresenterV2 createPresenter() {
        return new GroupBuyingTeamDetailPresenterImplV2();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_grouponaa_detail;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    public void onDestroy() {
        // When init finishes early on a bad id, mAdapter is never created, so the null check keeps
        // onDestroy from failing.
        if (mAdapter != null && mAdapter.getTimer() != null) {
            mAdapter.getTimer().cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("组团活动");
        // Intent order matters: the extra wins, and the URI is read only when the extra is missing
        // or 0.
        mFromSuccess = getIntent().getBooleanExtra(INTENT_FROM_SUCCESS, false);
        mTeamId = getIntent().getLongExtra(INTENT_KEY_TID, 0);
        if (mTeamId == 0 && getIntent().getData() != null) {
            String id = getIntent().getData().getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                try {
                    // For example "?id=123" gives 123, while "?id=abc" throws, becomes 0 and ends
                    // the screen below.
                    mTeamId = Long.parseLong(id);
                } catch (NumberFormatException e) {
                    mTeamId = 0;
                }
            }
        }
        // Any id that stays 0 shows a toast and finishes before the adapter and list are set up.
        if (mTeamId == 0) {
            Application.showToastShort("参数不合法~");
            finish();
            return;
        }
        mAdapter = new MyGroupBuyingDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        // The first load shows the loading indicator; later reloads pass false.
        refresh(true);
    }


    @Override
    public void refresh(boolean showLoading) {
        // The base refresh runs first, then the presenter is asked again for the same team id.
        super.refresh(showLoading);
        presenter.requestGroupBuyingTeamDetail(mTeamId);
    }

    @Override
    public void executeOnLoadDetail(GetGrouponAATeamDetailResult data) {
        // The adapter gets every response, including a repeat of the same team after a reload.
        mData = data;
        mAdapter.setDataInfo(data);
        mTvGoOrder.setVisibility(View.GONE);//默认隐藏
        // Each load first resets all four controls to hidden, enabled, red-styled and without
        // listeners. Without this, leftovers from an earlier status, such as a disabled gray
        // mBtnAll, would carry over.
        mBtnAll.setBackgroundResource(R.drawable.btn_red_round_big_selector);
        mBtnAll.setTextColor(getResources().getColor(R.color.white));
        mBtnAll.setOnClickListener(null);
        mBtnAll.setEnabled(true);

        mBtnAll.setVisibility(View.GONE);
        mTvGoOrder.setVisibility(View.GONE);
        mTvGoMore.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);

        mBtnRight.setEnabled(true);
        mBtnRight.setOnClickListener(null);
        mBtnRight.setTextColor(getResources().getColor(R.color.white));
        mBtnRight.setBackgroundResource(R.drawable.btn_red_round_big_selector);

        // A team status not listed below leaves all four controls hidden.
        switch (mData.getTeam().getStatus()) {
            // Shows the link back to the main screen and a right button that starts a new team.
            case 20:
                mTvGoMore.setVisibility(View.VISIBLE);
                mTvGoMore.setOnClickListener(mOnClickGoMoreListener);

                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setText("再开一团");
                mBtnRight.setOnClickListener(mOnCreateTeamListener);
                break;
            case 30:
                // The member branches need both a signed-in user and a user record; otherwise only
                // the join button appears.
                if (Application.hasAccessToken() && mData.getUserRecord() != null) {
                    User u = Application.getCurrentUser();
                    // the team leader is always asked to invite more members
                    if (u != null && u.getId() == mData.getTeam().getLeaderId()) {
                        mTvGoMore.setVisibility(View.VISIBLE);
                        mTvGoMore.setOnClickListener(mOnClickGoMoreListener);

                        mBtnRight.setVisibility(View.VISIBLE);
                        // The label counts open seats as limit minus members, for example 5 − 3 =
                        // 2.
                        mBtnRight.setText("还差" + (mData.getLimitMemberCount() - mData.getTeam().getMemberCount()) + "人，去拉人");
                        mBtnRight.setOnClickListener(mShareClickListener);
                        // The flag is consumed before sharing, so only the first load after
                        // arriving from success opens the share sheet.
                        if (mFromSuccess) {
                            mFromSuccess = false;
                            tryShowShare();
                        }
                        break;
                    }
                    // lessNum > 0 means seats remain; any record status other than 20 or 30 shows
                    // nothing.
                    int lessNum = mData.getLimitMemberCount() - mData.getTeam().getMemberCount();
                    switch (mData.getUserRecord().getStatus()) {
                        case 20:
                            if (lessNum > 0) {
                                mTvGoMore.setVisibility(View.VISIBLE);
                                mTvGoMore.setOnClickListener(mOnClickGoMoreListener);

                                mBtnRight.setVisibility(View.VISIBLE);
                                mBtnRight.setText("还差" + (mData.getLimitMemberCount() - mData.getTeam().getMemberCount()) + "人，去拉人");
                                mBtnRight.setOnClickListener(mShareClickListener);
                            } else {
                                // Record status 20 with no seats left swaps to the full-width
                                // create button.
                                mBtnAll.setVisibility(View.VISIBLE);
                                mBtnAll.setText("再开一团");
                                mBtnAll.setOnClickListener(mOnCreateTeamListener);
                            }
                            break;
                        case 30:
                            // Record status 30 with no seats left shows no control at all.
                            if (lessNum > 0) {
                                mTvGoMore.setVisibility(View.VISIBLE);
                                mTvGoMore.setOnClickListener(mOnClickGoMoreListener);

                                mBtnRight.setVisibility(View.VISIBLE);
                                mBtnRight.setText("还差" + (mData.getLimitMemberCount() - mData.getTeam().getMemberCount()) + "人，去拉人");
                                mBtnRight.setOnClickListener(mShareClickListener);
                            }
                            break;
                    }
                } else {
                    mBtnAll.setVisibility(View.VISIBLE);
                    mBtnAll.setText("我要参团");
                    mBtnAll.setOnClickListener(mOnClickJoinListener);
                }
                break;
            case 40:

                // Record statuses 10 and 20 both offer a new team, and 30 shows a gray, disabled
                // button with no listener. Any other record status shows nothing.
                if (Application.hasAccessToken() && mData.getUserRecord() != null) {
                    switch (mData.getUserRecord().getStatus()) {
                        case 10:
                            mBtnAll.setVisibility(View.VISIBLE);
                            mBtnAll.setText("再开一团");
                            mBtnAll.setOnClickListener(mOnCreateTeamListener);
                            break;
                        case 20:
                            mBtnAll.setVisibility(View.VISIBLE);
                            mBtnAll.setText("再开一团");
                            mBtnAll.setOnClickListener(mOnCreateTeamListener);
                            break;
                        case 30:
                            mBtnAll.setVisibility(View.VISIBLE);
                            mBtnAll.setTextColor(getResources().getColor(R.color.text_lightest));
                            mBtnAll.setBackgroundResource(R.drawable.btn_gray_round_selector);
                            mBtnAll.setText("已过期");
                            mBtnAll.setEnabled(false);
                            break;
                    }
                } else {
                    // Signed-out users, or users without a record, are offered a team of their
                    // own.
                    mBtnAll.setVisibility(View.VISIBLE);
                    mBtnAll.setText("哼 自己开团");
                    mBtnAll.setOnClickListener(mOnCreateTeamListener);
                }

                break;
            case 50:

                // Same controls as status 20: the link to the main screen plus a new-team button.
                mTvGoMore.setVisibility(View.VISIBLE);
                mTvGoMore.setOnClickListener(mOnClickGoMoreListener);

                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setText("再开一团");
                mBtnRight.setOnClickListener(mOnCreateTeamListener);
                break;
        }

    }

    @Override
    public void executeOnCreateSuccess() {
        // Reloads quietly and reports RESULT_OK to the caller.
        refresh(false);
        setResult(RESULT_OK);
    }

    @Override
    public void executeOnCancelSuccess() {
        Application.showToastShort("订单已取消");
        setResult(RESULT_OK);
        finish();
        ActivityHelper.goGroupBuyingDetail(this, mData.getInfo().getId());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settlement request with RESULT_OK reloads; other results just pass to the base
        // class.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SETTLEMENT_CENTER) {
            refresh(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFinish() {
        refresh(false);
    }

    private void handleShowJoin() {
        // The dialog is built from the current mData.
        GroupBuyingJoinDialog dialog = new GroupBuyingJoinDialog(this, mData);
        dialog.setOnChooseBuyListener(new GroupBuyingJoinDialog.OnBuyDialogDelegate() {
            @Override
            public void onClickBuy(long skuId, long num) {
                // Opens settlement with the activity info id, the chosen quantity and this team's
                // id, and expects a result under REQUEST_CODE_SETTLEMENT_CENTER.
                ActivityHelper.goSettlementCenterGroupBuying(MyGroupBuyingDetailActivity.this, mData.getInfo().getId(), num, mData.getTeam().getId(), REQUEST_CODE_SETTLEMENT_CENTER);
            }

        });
        dialog.show();
    }


}
