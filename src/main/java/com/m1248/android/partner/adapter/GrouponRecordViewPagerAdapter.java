/*
 * Supplies a pager with three list fragments for one user id, each built by
 * GrouponRecordListFragment.instance with a different first argument, along with fixed tab titles.
 * The cache base class calls createItem when a page is needed. Because getCount is three, the
 * EmptyFragment and empty-title branches are reached only if a position of 3 or more is asked for.
 */
package com.m1248.android.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.m1248.android.partner.base.EmptyFragment;
import com.m1248.android.partner.fragment.GrouponRecordListFragment;
import com.midatia.common.base.CacheFragmentStatePagerAdapter;

public class GrouponRecordViewPagerAdapter extends CacheFragmentStatePagerAdapter {

    /**
     * Passed to every page, so all three lists share the same user id.
     */
    private final long uid;

    public GrouponRecordViewPagerAdapter(FragmentManager fm, long uid) {
        super(fm);
        this.uid = uid;
    }

    @Override
    protected Fragment createItem(int position) {
        // Position 0 maps to 30, 1 to 40 and 2 to 50; for example, position 1 creates instance(40,
        // uid).
        return position == 0 ?
                GrouponRecordListFragment.instance(30, uid) :
                (position == 1 ?
                        GrouponRecordListFragment.instance(40, uid) :
                        (position == 2 ?
                                GrouponRecordListFragment.instance(50, uid) :
                                new EmptyFragment()));
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position order as createItem, so tab i labels the fragment
        // created for position i.
        return position == 0 ? "进行中" : (position == 1 ? "已成团" : (position == 2 ? "已过期" : ""));
    }
}
