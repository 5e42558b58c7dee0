/*
 * Lower part of a groupon detail page that hosts a single goods-detail web fragment as a child.
 * initViews finds or adds that child, and setData and notifyPageSelected forward to it, so both
 * must be called after initViews.
 */
package com.m1248.android.partner.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetGrouponAADetailResult;
import com.m1248.android.partner.base.MBaseFragment;

public class GrouponDetailBottomFragment extends MBaseFragment {

    private GoodsDetailWebFragment detailFragment;


    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_groupon_detail_bottom;
    }

    @Override
    protected void initViews(View view) {
        // After re-creation the child manager already holds the fragment under the "web" tag;
        // reusing it avoids adding a second copy.
        detailFragment = (GoodsDetailWebFragment) getChildFragmentManager().findFragmentByTag("web");
        if (detailFragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            detailFragment = new GoodsDetailWebFragment();
            transaction.add(R.id.detail_container, detailFragment, "web");

            // The commit runs later, but the field is set at once, so forwarding calls reach the
            // new fragment even before it is attached.
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * Throws NullPointerException if called before initViews has set detailFragment.
     */
    public void setData(GetGrouponAADetailResult data) {
        detailFragment.setData(data.getProduct());
    }


    public void notifyPageSelected(int position) {
        detailFragment.notifyPageSelected(position);
    }
}
