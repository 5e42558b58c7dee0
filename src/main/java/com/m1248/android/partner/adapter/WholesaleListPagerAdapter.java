/*
 * Supplies the two tabs of a wholesale screen: a product list page at position 0 and a wholesale
 * info list at position 1. createItem creates each page once and keeps it in a field, so
 * setDeposit can reach the pages that exist. Tab titles come from string resources.
 */
package com.m1248.android.partner.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.m1248.android.partner.R;
import com.m1248.android.partner.base.SimpleBaseListClientFragment;
import com.m1248.android.partner.fragment.WholesaleInfoListFragment;
import com.m1248.android.partner.fragment.WholesaleProductListFragment;
import com.midatia.common.base.CacheFragmentStatePagerAdapter;

public class WholesaleListPagerAdapter extends CacheFragmentStatePagerAdapter {
    private Context context;
    /**
     * Kept so that setDeposit can reach the page after creation; stays null until createItem is
     * first asked for position 0.
     */
    private WholesaleProductListFragment productFragment;
    private WholesaleInfoListFragment infoFragment;

    public WholesaleListPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    protected Fragment createItem(int position) {
        SimpleBaseListClientFragment fragment;
        // Any position other than 0 gets the info page, so only getCount keeps the positions at 0
        // and 1.
        if (position == 0) {
            if(productFragment==null){
                productFragment=WholesaleProductListFragment.newInstance();
            }
            fragment = productFragment;
        } else {
            if(infoFragment==null){
                infoFragment=WholesaleInfoListFragment.newInstance();
            }
            fragment = infoFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Positions other than 0 and 1 return a null title.
        switch (position) {
            case 0:
                title = context.getString(R.string.ph_zp_list);
                break;
            case 1:
                title = context.getString(R.string.ph_hp_list);
                break;
        }
        return title;
    }

    /**
     * Forwards the deposit to the pages that createItem has made. Pages made later, or restored by
     * the pager after a recreation, take it from their own answers.
     */
    public void setDeposit(int deposit){
        if (productFragment != null)
            productFragment.setDeposit(deposit);
        if (infoFragment != null)
            infoFragment.setDeposit(deposit);
    }
}
