/*
 * Supplies a view pager with two order-list pages for the same uid. Position 0 shows unpaid orders
 * (list type 10) and position 1 shows paid orders (list type 20), each with a matching localized
 * tab title.
 */
package com.m1248.android.partner.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.m1248.android.partner.R;
import com.m1248.android.partner.fragment.OrderListFragment;
import com.midatia.common.base.CacheFragmentStatePagerAdapter;

public class OrderRecordPagerAdpater extends CacheFragmentStatePagerAdapter{

    private Context context;
    /**
     * Passed unchanged to both page fragments, so the two tabs list orders for the same uid.
     */
    private final long uid;

    public OrderRecordPagerAdpater(Context context, FragmentManager fm , long uid) {
        super(fm);
        this.context = context;
        this.uid = uid;
    }

    /**
     * Any position other than 0 maps to type 20, which is correct only because getCount limits
     * positions to 0 and 1.
     */
    @Override
    protected Fragment createItem(int position) {
        // 10: unpaid orders, 20: paid orders
        return OrderListFragment.newInstance(position == 0 ? 10 : 20, uid);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.award_unpay_order);
            case 1:
                return context.getString(R.string.award_paid_order);
        }
        // Positions outside 0..1 get no title.
        return null;
    }
}
