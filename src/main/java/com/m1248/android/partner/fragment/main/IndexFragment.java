/*
 * Drives the home list screen: a ListView whose header holds an auto-scrolling banner with page
 * indicator, three entry tiles and a partner button, with pull-to-refresh on top. initViews builds
 * the header and adapters, then starts loading; requestData asks the presenter for index content
 * and partner status, and the presenter answers through executeOnLoadData, executeOnLoadStatus,
 * executeOnLoadFinish and showError. The partner button's label and target depend on sign-in
 * state, the cached partner's account status and the apply status. Any of these can change through
 * a local apply-status broadcast, account sign-in or sign-out, or resume, and each path ends in
 * updateByStatus or a new status request. Banner auto-scroll runs from onViewCreated and onResume
 * until onPause.
 */
package com.m1248.android.partner.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.adapter.IndexAdapter;
import com.m1248.android.partner.adapter.IndexBannerAdapter;
import com.m1248.android.partner.base.MBaseFragment;
import com.m1248.android.partner.model.IndexItem;
import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.mvp.main.IndexPresenter;
import com.m1248.android.partner.mvp.main.IndexPresenterImpl;
import com.m1248.android.partner.mvp.main.IndexView;
import com.m1248.android.partner.utils.PartnerCheckerUtils;
import com.m1248.android.partner.widget.pager.AutoScrollViewPager;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.widget.indicator.CirclePageIndicator;

import java.util.List;

public class IndexFragment extends MBaseFragment<IndexView,IndexPresenter> implements IndexView, SwipeRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener{
    private static final int REQUEST_APPLY_PARTNER=1;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mRefreshView;
    private AutoScrollViewPager mVpBanner;
    private TextView mTvTobePartner;

    private IndexAdapter mAdapter;

    private IndexBannerAdapter mBannerAdapter;

    /**
     * Lives from onCreate to onDestroy, so it can fire while no view exists; updateByStatus
     * tolerates that through its null check.
     */
    private BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.m1248.android.partner.INTENT_APPLY_STATUS_CHANAGED".equals(intent.getAction())){
                updateByStatus();
            }

        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so registration spans the fragment's
        // whole lifetime, not just its view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver,new IntentFilter("com.m1248.android.partner.INTENT_APPLY_STATUS_CHANAGED"));
    }
    @Override
    public IndexPresenter createPresenter() {
        return new IndexPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initViews(View view) {
        mRefreshView.setOnRefreshListener(this);
        // The header is inflated with no parent, so its root layout params are not applied; the
        // banner area's height is set by hand below.
        View header= LayoutInflater.from(getActivity()).inflate(R.layout.list_header_index,null);
        mVpBanner=(AutoScrollViewPager) header.findViewById(R.id.view_pager);

        // 横向滑动 banner 时禁用下拉刷新
        mVpBanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        mRefreshView.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mRefreshView.setEnabled(false);
                        break;
                }
                // Returning false lets the pager still receive the event; the listener only
                // toggles refresh.
                return false;
            }
        });
        View top=header.findViewById(R.id.top);
        // Height keeps a 640:300 ratio to the screen width; for example a 1080 px wide screen
        // gives 1080 * 300 / 640 = 506.25, truncated to 506 px.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(TDevice.getScreenWidth()*1f*300/640));
        top.setLayoutParams(layoutParams);
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Gap of 6 dp between adjacent banner pages.
        mVpBanner.setPageMargin((int) TDevice.dpToPixel(6f));
        CirclePageIndicator circlePageIndicator=(CirclePageIndicator)header.findViewById(R.id.indicator);

        mBannerAdapter=new IndexBannerAdapter();
        mVpBanner.setAdapter(mBannerAdapter);
        // The indicator is attached after the adapter is set so it can read the pager's page
        // count.
        circlePageIndicator.setViewPager(mVpBanner);

        // The header is added before setAdapter; on older platform versions ListView rejects
        // headers added after an adapter. Because of the header, list positions are offset, which
        // onItemClick corrects.
        mListView.addHeaderView(header);
        header.findViewById(R.id.ly_zj_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goZJAndCheck();
            }
        });
        header.findViewById(R.id.ly_groupon_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goGrouponAndCheck();
            }
        });
        header.findViewById(R.id.ly_groupbuying_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goGroupBuyingAndCheck();
            }
        });
        mTvTobePartner = (TextView) header.findViewById(R.id.tv_tobe_partner);
        header.findViewById(R.id.ly_to_partner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPartnerByStatus();
            }
        });

        mAdapter=new IndexAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // The label is set from locally cached state first, then refresh(true) starts the first
        // load through the base fragment.
        updateByStatus();
        refresh(true);
        mVpBanner.setSlideBorderMode(2);
        mVpBanner.setInterval(5000);
    }

    private void goZJAndCheck() {
        // Navigation happens only inside the success callback, so a failed partner check leaves
        // the user on this screen.
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override
            public void onPartnerCheckSuccess() {
                ActivityHelper.goZJGoodsList(getActivity());
            }
        });
    }
    /**
     * 拼团
     */
    private void goGrouponAndCheck() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override
            public void onPartnerCheckSuccess() {
                ActivityHelper.goShareGrouponList(getActivity());
            }
        });

    }
    /**
     * 团购
     */
    private void goGroupBuyingAndCheck() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override
            public void onPartnerCheckSuccess() {
                ActivityHelper.goShareGroupBuyingList(getActivity());
            }
        });
    }
    /**
     * 点击进入合伙人主页根据状态
     */
    private void goPartnerByStatus() {
        // Without a token the user is sent to sign in. A null partner is not rejected here and
        // falls through to the apply-status switch; only a loaded partner whose account status is
        // not 10 gets the invalid-partner toast.
        if (!Application.hasAccessToken()) {
            ActivityHelper.goThirdPartSignIn(getActivity());
        } else {
            Partner partner = Application.getPartner();
            if (null != partner && partner.getAccountStatus() != 10) {
                Application.showToastShort(R.string.tip_invalid_partner);
            } else {
                // Apply statuses 10 and 30 open the same waiting page; 20 opens invite sharing, 0
                // opens the application form, and any other value shows a toast.
                switch (Application.getApplyStatus()) {
                    case 0:
                        ActivityHelper.goApplyPartner(getActivity());
                        break;
                    case 10:
                        ActivityHelper.goApplyPartnerWaiting(getActivity());
                        break;
                    case 20:
                        ActivityHelper.goInviteShare(getActivity());
                        break;
                    case 30:
                        ActivityHelper.goApplyPartnerWaiting(getContext());
                        break;
                    default:
                        Application.showToastShort("未知状态");
                        break;
                }
            }
        }
    }

    /**
     * 根据合伙人申请状态 改变UI
     */
    private void updateByStatus() {
        // Null until initViews has run, which can be later than the broadcast receiver's first
        // event.
        if (mTvTobePartner != null) {
            if (!Application.hasAccessToken()) {
                mTvTobePartner.setText(R.string.index_hhr_share);
            } else {
                Partner partner = Application.getPartner();
                if (partner == null) {
                    mTvTobePartner.setText(R.string.index_hhr_share);
                } else if (partner.getAccountStatus() != 10) {
                    mTvTobePartner.setText(R.string.index_hhr_share);
                }else {
                    // The invite label appears only for a signed-in partner with account status 10
                    // and apply status 20; every other path shows the share label.
                    switch (Application.getApplyStatus()) {
                        case 0:
                        case 10:
                        case 30:
                            mTvTobePartner.setText(R.string.index_hhr_share);
                            break;
                        case 20:
                            mTvTobePartner.setText(R.string.index_invite_member);
                            break;
                        default:
                            mTvTobePartner.setText(R.string.index_hhr_share);
                            break;
                    }
                }
            }

        }
    }


    @Override
    protected void requestData(int nextPageNo, boolean isRefresh) {
        // Every load, first or refresh, requests both the index content and the partner status
        // before the base class handles paging.
        presenter.requestIndex(isRefresh);
        presenter.requestPartnerStatus();
        super.requestData(nextPageNo, isRefresh);
    }

    @Override
    public void executeOnLoadData(List<IndexItem> topList,List<IndexItem> originalListList) {
        // A non-empty banner list replaces the adapter with a fresh one. Null or empty lists leave
        // the banner and list showing what they already had.
        if (null != topList && topList.size() > 0) {
            mBannerAdapter = new IndexBannerAdapter();
            mBannerAdapter.setData(topList);
            mVpBanner.setAdapter(mBannerAdapter);
        }
        if (null != originalListList&& originalListList.size()>0) {
            mAdapter.setData(originalListList);
        }
    }

    @Override
    public void executeOnLoadStatus(int status) {
        // The status value is not used; the label is recomputed from the application's cached
        // state.
        updateByStatus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Auto-scroll starts here and again in onResume; onPause is the only place it stops.
        mVpBanner.startAutoScroll();

    }
    @Override
    public void onPause() {
        mVpBanner.stopAutoScroll();
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // A pull starts a new load only when mState is 0; in any other state the spinner is
        // dismissed at once so it does not hang.
        if(mState == 0){
            refresh(false);
        }else{
            mRefreshView.setRefreshing(false);
        }

    }

    @Override
    public void executeOnLoadFinish() {
        // The spinner is hidden on every finished load, whether started by a pull or by
        // refresh(true).
        mRefreshView.setRefreshing(false);
        super.executeOnLoadFinish();
    }

    @Override
    protected boolean handleAccountBroadcast() {
        return true;
    }

    @Override
    protected void onAccountSignIn() {
        super.onAccountSignIn();
        // Before the view exists, the status request is deferred to onResume through
        // mNeedRefreshWhenResume.
        if(getView() == null){
            mNeedRefreshWhenResume = true;
        }else{
            presenter.requestPartnerStatus();
        }
    }

    @Override
    protected void onAccountSignOut() {
        super.onAccountSignOut();
        updateByStatus();
    }

    /**
     * Set only by onAccountSignIn when there is no view; onResume consumes it once and clears it.
     */
    private boolean mNeedRefreshWhenResume;
    @Override
    public void onResume() {
        super.onResume();
        mVpBanner.startAutoScroll();
        if(mNeedRefreshWhenResume){
            presenter.requestPartnerStatus();
            mNeedRefreshWhenResume = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header rows, so they are subtracted to get the adapter index; with
        // one header, tapping the first data row gives position 1 and index 0.
        IndexItem item= (IndexItem) mAdapter.getItem(position-mListView.getHeaderViewsCount());
        if(null != item){
            ActivityHelper.goLinkUrl(getActivity(),item.getUrl());
        }
    }

    @Override
    public void showError(String error, int eventType) {
        // With no data loaded, the base class shows its full error state. Otherwise the list is
        // kept and a toast explains the problem: no network, or the server's message, or a generic
        // server error when that message is blank.
        if(mAdapter.getDataSize()<=0)
            super.showError(error, eventType);
        else{
            if(TDevice.hasInternet()){
                if(TextUtils.isEmpty(error)){
                    Application.showToastShort(R.string.tip_server_error);
                }else {
                    Application.showToastShort(error);
                }
            }else{
                Application.showToastShort(R.string.tip_no_network);
            }
        }

    }
}
