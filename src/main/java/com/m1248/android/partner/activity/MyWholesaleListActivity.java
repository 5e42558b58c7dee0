/*
 * Hosts a tabbed list of the user's wholesale entries. The tabs are fed by a pager adapter of
 * fragments, and the presenter is an empty base presenter with no logic. The base activity
 * supplies the layout, title and back button from the overrides, and then calls init with the
 * views already bound.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.MyWholesaleListPagerAdapter;
import com.m1248.android.partner.base.MBaseActivity;

public class MyWholesaleListActivity extends MBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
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
        return R.string.my_wholesale_list;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_wholesale_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The pager uses the support fragment manager, so its pages are fragments that this
        // activity owns.
        mViewPager.setAdapter(new MyWholesaleListPagerAdapter(this, getSupportFragmentManager()));
        // The tab layout takes its tabs from the pager adapter's page titles and then stays in
        // sync with the pager.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
