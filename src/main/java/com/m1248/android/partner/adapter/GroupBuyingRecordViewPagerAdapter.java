/*
 * Supplies three tabs of group-buying record lists for one user. Each tab is a
 * GroupBuyingRecordListFragment built from a status code and the stored uid.
 */
package com.m1248.android.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.m1248.android.partner.base.EmptyFragment;
import com.m1248.android.partner.fragment.GroupBuyingRecordListFragment;
import com.midatia.common.base.CacheFragmentStatePagerAdapter;

public class GroupBuyingRecordViewPagerAdapter extends CacheFragmentStatePagerAdapter {
    private final long uid;

    public GroupBuyingRecordViewPagerAdapter(FragmentManager fm, long uid) {
        super(fm);
        this.uid=uid;
    }

    /**
     * Positions 0, 1 and 2 map to statuses 30, 40 and 50, whose labels getPageTitle returns in the
     * same order. Because getCount is 3, the EmptyFragment branch is reached only for a position
     * outside that range.
     */
    @Override
    protected Fragment createItem(int position) {
        return position==0? GroupBuyingRecordListFragment.instance(30, uid)
                : position==1?GroupBuyingRecordListFragment.instance(40, uid)
                : position==2?GroupBuyingRecordListFragment.instance(50, uid)
                : new EmptyFragment();
    }

    /**
     * These titles must stay in the same order as createItem, or a tab shows the wrong label over
     * its list.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return position==0?"进行中":position==1?"已成团" : position==2?"已过期":"";
    }

    @Override
    public int getCount() {
        return 3;
    }
}
