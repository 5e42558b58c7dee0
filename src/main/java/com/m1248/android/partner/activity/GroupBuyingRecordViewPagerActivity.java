/*
 * Shows group-buying records in tabs: a ViewPager takes its pages from
 * GroupBuyingRecordViewPagerAdapter, and a TabLayout mirrors them. Callers start it through
 * goGroupBuyingRecordVP, which puts the user id in the intent. init passes that id, or 0 if it is
 * absent, to the adapter. The presenter is a plain MvpBasePresenter, so this screen issues no
 * requests of its own.
 */
package com.m1248.android.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.GroupBuyingRecordViewPagerAdapter;
import com.m1248.android.partner.base.MBaseActivity;

public class GroupBuyingRecordViewPagerActivity extends MBaseActivity {
    private static final String KEY_UID = "key_uid";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private GroupBuyingRecordViewPagerAdapter mPagerAdapter;

    public static void goGroupBuyingRecordVP(Context context, long uid) {
        Intent intent = new Intent(context, GroupBuyingRecordViewPagerActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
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
    @NonNull
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_share_view_pager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.groupbuying_record_list);
        mPagerAdapter = new GroupBuyingRecordViewPagerAdapter(getSupportFragmentManager(), getIntent().getLongExtra(KEY_UID, 0));
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);
        // Tabs are linked after the adapter is attached, so they are created from the adapter's
        // pages straight away.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setVisibility(View.VISIBLE);
    }
}
