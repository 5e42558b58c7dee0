package com.midatia.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * FragmentStatePagerAdapter whose pages come from createItem. The base class keeps the live
 * fragments and the saved state of the pages that were scrolled away.
 */
public abstract class CacheFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public CacheFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return createItem(position);
    }

    /**
     * Creates the fragment of a page that the pager needs and does not hold.
     */
    protected abstract Fragment createItem(int position);
}
