/*
 * Hosts a GoodsDetailWebFragment in the detail container and forwards product data and
 * page-selection events to it. initViews must run before setData or notifyPageSelected, because
 * both calls use detailFragment, which is assigned only there. setData passes on only the product
 * part of the group-buying result.
 */
package com.m1248.android.partner.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetGroupBuyingDetailResult;
import com.m1248.android.partner.base.MBaseFragment;

public class GroupBuyingDetailBottomFragment extends MBaseFragment {
    /**
     * Either the child restored under tag "web" or a newly created one; stays null until initViews
     * runs.
     */
    private GoodsDetailWebFragment detailFragment;

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_groupbuying_detail_bottom;
    }

    @Override
    protected void initViews(View view) {
        // The child is added under tag "web" unless one is already restored. commitAllowingStateLoss
        // still commits after state is saved, though the add can then be lost on restore.
        detailFragment = (GoodsDetailWebFragment) getChildFragmentManager().findFragmentByTag("web");
        if (detailFragment == null) {
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            detailFragment = new GoodsDetailWebFragment();
            trans.add(R.id.detail_container, detailFragment, "web");
            trans.commitAllowingStateLoss();
        }
    }

    public void setData(GetGroupBuyingDetailResult data) {
        detailFragment.setData(data.getProduct());
    }

    public void notifyPageSelected(int position) {
        detailFragment.notifyPageSelected(position);
    }
}
