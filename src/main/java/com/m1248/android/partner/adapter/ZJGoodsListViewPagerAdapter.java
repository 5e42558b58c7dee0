/*
 * Feeds a view pager one goods-list fragment per page. Page 0 lists all goods with a null
 * category, and each later page lists the category at position minus one. getCount, getPageTitle
 * and createItem all apply this same one-page offset.
 */
package com.m1248.android.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.m1248.android.partner.fragment.ZJGoodsListFragment;
import com.m1248.android.partner.model.ZJCategory;
import com.midatia.common.base.CacheFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZJGoodsListViewPagerAdapter extends CacheFragmentStatePagerAdapter {
    private List<ZJCategory> categoryList = new ArrayList<ZJCategory>();

    public ZJGoodsListViewPagerAdapter(FragmentManager fm, ArrayList<ZJCategory> ctgs) {
        super(fm);
        // A null list keeps the empty default, which leaves only the all-goods page, a count of 1.
        if (ctgs != null) {
            categoryList = ctgs;
        }
    }

    // page 0 shows all goods, the rest one category each
    @Override
    protected Fragment createItem(int position) {
        if (position == 0) {
            return ZJGoodsListFragment.newInstance(null);
        } else {
            return ZJGoodsListFragment.newInstance(categoryList.get(position - 1));
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "全部" : categoryList.get(position - 1).getName();
    }

    @Override
    public int getCount() {
        // Example: two categories give three pages, and positions 1 and 2 map to category indexes
        // 0 and 1.
        return categoryList.size() + 1;
    }

    /**
     * Unlike the constructor, this does not guard against null, and getCount calls size() on
     * whatever list is set here.
     */
    public void setCategories(List<ZJCategory> list) {
        this.categoryList = list;
    }
}
