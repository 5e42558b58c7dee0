/*
 * Hosts a tab strip over a ViewPager of group-record pages for one user. Callers start it through
 * goGrouponRecordVP, which puts the uid into the intent. init hands that uid (0 if missing),
 * together with the fragment manager, to GrouponRecordViewPagerAdapter and links the tabs to the
 * pager. A plain MvpBasePresenter is supplied, so this screen has no presenter logic of its own.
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
import com.m1248.android.partner.adapter.GrouponRecordViewPagerAdapter;
import com.m1248.android.partner.base.MBaseActivity;

public class GrouponRecordViewPagerActivity extends MBaseActivity {

    /**
     * Private extra key, so goGrouponRecordVP is the way for other classes to pass the uid.
     */
    private static final String KEY_UID = "key_u";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private GrouponRecordViewPagerAdapter mPagerAdapter;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView()
    {
        return R.layout.toolbar_simple_back;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_share_view_pager;
    }

    public static void goGrouponRecordVP(Context context,long uid){
        Intent intent = new Intent(context, GrouponRecordViewPagerActivity.class);
        intent.putExtra(KEY_UID,uid);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.groupon_record_list);
        mPagerAdapter = new GrouponRecordViewPagerAdapter(getSupportFragmentManager(),getIntent().getLongExtra(KEY_UID,0));
        // Keeps up to three pages on each side of the current one alive, so switching tabs doesn't
        // recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);
        // Tabs are built from the pager's adapter and its page titles, so the adapter must be set
        // first; fixed mode spreads the tabs evenly across the width.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setVisibility(View.VISIBLE);
    }
}
