/*
 * Shows wholesale bill entries as a signed, colored amount, a remark as the title, and the
 * creation time.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.model.wholesale.WholesaleBill;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

public class WholesaleBillListAdapter extends ListBaseAdapter<WholesaleBill, WholesaleBillListAdapter.ViewHolder> {

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, WholesaleBill item) {
        // direction 10: incoming amount
        if (10 == item.getDirection()) {
            // The sign is added here in front of the text PriceUtils formats from the value;
            // direction 10 gets a plus sign in orange.
            vh.price.setText("+" + PriceUtils.getFormatPrice(item.getValue()));
            vh.price.setTextColor(vh.price.getResources().getColor(R.color.main_orange));
        } else {
            // Every direction value other than 10 falls here and gets a minus sign in red.
            vh.price.setText("-" + PriceUtils.getFormatPrice(item.getValue()));
            vh.price.setTextColor(vh.price.getResources().getColor(R.color.main_red));
        }
        vh.title.setText(item.getRemark());
        vh.time.setText(item.getCreateTime());
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // Each call inflates a cell and passes viewType 0 to the holder.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_wholesale_bill), 0);
    }

    /**
     * The fields are package-private, so the binder in this package can fill and clear them.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_time)
        TextView time;

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }
}
