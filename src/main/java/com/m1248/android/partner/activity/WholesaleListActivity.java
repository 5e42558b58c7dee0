/*
 * Shows wholesale listings as tabs over a view pager, with a no-permission view that covers them
 * unless the account's deposit is positive. init connects a pager adapter to the tab layout and
 * calls refresh(true), while requestData asks the presenter for the center info. executeOnLoadInfo
 * then shows or hides the no-right view and hands the deposit to the adapter for its pages.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.WholesaleNoRightView;
import com.m1248.android.partner.adapter.WholesaleListPagerAdapter;
import com.m1248.android.partner.api.result.GetWholesaleCenterResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.ph.WholesaleListPresenter;
import com.m1248.android.partner.mvp.ph.WholesaleListPresenterImpl;
import com.m1248.android.partner.mvp.ph.WholesaleListView;

public class WholesaleListActivity extends MBaseActivity<WholesaleListView, WholesaleListPresenter> implements WholesaleListView {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.nrv)
    WholesaleNoRightView mNoRightView;

    private WholesaleListPagerAdapter mAdapter;

    @NonNull
    @Override
    public WholesaleListPresenter createPresenter() {
        return new WholesaleListPresenterImpl();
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
    protected int getActionBarTitle() {
        return R.string.ph_title_list;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wholesale_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mAdapter = new WholesaleListPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The adapter is set first so that setupWithViewPager can build the tabs from the
        // adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        refresh(true);
    }

    @Override
    protected void requestData(int currentPage, boolean showLoading) {
        // Unlike the detail screens, the base class handling runs here before the presenter
        // request.
        super.requestData(currentPage, showLoading);
        presenter.requestInfo();
    }

    @Override
    public void executeOnLoadInfo(GetWholesaleCenterResult data) {
        //余额大于0说明有权限
        mNoRightView.setVisibility(data.getDeposit() > 0 ? View.GONE : View.VISIBLE);
        // The deposit is passed on with every load, so the pages follow the latest value.
        mAdapter.setDeposit(data.getDeposit());
    }
}
