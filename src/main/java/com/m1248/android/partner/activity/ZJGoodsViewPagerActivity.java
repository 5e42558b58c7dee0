/*
 * Shows goods in category tabs over a ViewPager whose pages come from ZJGoodsListViewPagerAdapter.
 * init builds the pager with no categories and keeps the tab strip hidden. executeOnLoadCategories
 * later fills the adapter and reveals the tabs, so init must run before it. The toolbar's right
 * icon opens the goods search.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.ZJGoodsListViewPagerAdapter;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.ZJCategory;

import java.util.List;

public class ZJGoodsViewPagerActivity extends MBaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ZJGoodsListViewPagerAdapter mPagerAdapter;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_icon;
    }

    @Override
    protected void initActionBar(Toolbar actionBar) {
        super.initActionBar(actionBar);
        ImageView mIvRight=(ImageView) actionBar.findViewById(R.id.iv_right);
        mIvRight.setImageResource(R.mipmap.ic_search);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.goSearchZJGoods(ZJGoodsViewPagerActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_share_view_pager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.zj_goods_list);
        // The adapter starts without categories and receives them later through setCategories in
        // executeOnLoadCategories.
        mPagerAdapter = new ZJGoodsListViewPagerAdapter(getSupportFragmentManager(), null);
        // Keeps up to four pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mPagerAdapter);
        // Tabs are built from the adapter's pages and are rebuilt when the adapter reports a
        // change, which is why executeOnLoadCategories calls notifyDataSetChanged.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    public void executeOnLoadCategories(List<ZJCategory> data){
        mPagerAdapter.setCategories(data);
        mPagerAdapter.notifyDataSetChanged();
        // A few categories share the width, and more of them scroll: 3 categories give MODE_FIXED
        // and 4 give MODE_SCROLLABLE. data must not be null, because its size is read here.
        mTabLayout.setTabMode(data.size() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        mTabLayout.setVisibility(View.VISIBLE);
    }
}
