/*
 * Supplies a two-page pager: the product order list at position 0 and the info order list at
 * position 1, with titles read from string resources through the stored Context.
 */
package com.m1248.android.partner.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.m1248.android.partner.R;
import com.m1248.android.partner.fragment.MyWholesaleInfoOrderListFragment;
import com.m1248.android.partner.fragment.MyWholesaleProductOrderListFragment;
import com.midatia.common.base.CacheFragmentStatePagerAdapter;

/**
 * 我的分销页面pager适配器
 */
public class MyWholesaleListPagerAdapter  extends CacheFragmentStatePagerAdapter {

    /**
     * Used only to resolve the tab titles in getPageTitle.
     */
    private Context context;

    public MyWholesaleListPagerAdapter(Context context, FragmentManager fm){
        super(fm);
        this.context = context;
    }

    @Override
    protected Fragment createItem(int position) {
        // Any position other than 0 gets the info order list; getCount limits positions to 0 and
        // 1.
        return position == 0?MyWholesaleProductOrderListFragment.newInstance():MyWholesaleInfoOrderListFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Stays null for positions outside 0–1, so such a page has no title.
        String title = null;
        switch (position){
            case 0:
                title = context.getString(R.string.my_wholesale_product_list);
                break;
            case 1:
                title = context.getString(R.string.my_wholesale_info_list);
                break;
        }
        return title;
    }
}
