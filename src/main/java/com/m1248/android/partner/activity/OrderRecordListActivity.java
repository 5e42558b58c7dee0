/*
 * Shows a tabbed list of order records, where the tabs come from a view pager whose adapter is
 * built for an optional user id taken from the launching intent. Callers start it through
 * goOrderRecordList, which stores the id under a private extra key. init reads the right toolbar
 * icon field that initActionBar assigns, so initActionBar must run first. The search icon is shown
 * only when no positive id was passed.
 */
package com.m1248.android.partner.activity;

import android.content.Context;
import android.content.Intent;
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
import com.m1248.android.partner.adapter.OrderRecordPagerAdpater;
import com.m1248.android.partner.base.MBaseActivity;

public class OrderRecordListActivity extends MBaseActivity{

    /**
     * Shared by goOrderRecordList, which writes the id, and init, which reads it back.
     */
    private static final String KEY_UID = "key_U";

    public static void goOrderRecordList(Context c,long uid){
        Intent intent = new Intent(c,OrderRecordListActivity.class);
        intent.putExtra(KEY_UID,uid);
        c.startActivity(intent);
    }

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_record_list;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    /**
     * The search icon from the custom toolbar, assigned in initActionBar and later shown or hidden
     * in init.
     */
    private ImageView right;

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_icon;
    }

    @Override
    protected void initActionBar(Toolbar actionBar) {
        super.initActionBar(actionBar);
        // Looked up inside the toolbar's own view tree, so the layout from getActionBarCustomView
        // must contain iv_right or the next line throws a NullPointerException.
        right = (ImageView)actionBar.findViewById(R.id.iv_right);
        right.setImageResource(R.mipmap.ic_search);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.goSearchOrder(OrderRecordListActivity.this);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.order_list);
        // A missing extra yields 0 and takes the same branch as a non-positive id; for example,
        // uid 0 or -1 shows search, while uid 42 hides it.
        long uid = getIntent().getLongExtra(KEY_UID,0);
        if(uid<=0){
            right.setVisibility(View.VISIBLE);
        }else{
            right.setVisibility(View.GONE);
        }

        // The adapter gets the same uid, including the 0 used when none was passed.
        mViewPager.setAdapter(new OrderRecordPagerAdpater(this,getSupportFragmentManager(),uid));
        // Called after setAdapter so the tabs are filled from the adapter that is already
        // attached.
        mTabLayout.setupWithViewPager(mViewPager);


    }
}
