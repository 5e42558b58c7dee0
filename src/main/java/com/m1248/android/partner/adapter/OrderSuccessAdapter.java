/*
 * Renders a one-row list that confirms a successful order. The row shows the formatted order total
 * and two buttons. Their clicks are forwarded to an optional delegate, so the hosting screen
 * decides where each button leads. The row view is built directly in getRealView from the layout
 * and the stored total.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

public class OrderSuccessAdapter extends ListBaseAdapter{
    /**
     * The order amount, formatted by PriceUtils with its currency prefix when the row is built; it
     * is fixed at construction.
     */
    private long total;
    /**
     * May be null; the click handlers check it each time, so without a delegate the buttons
     * silently do nothing.
     */
    private OrderSuccessDelegate mDelegate;

    public OrderSuccessAdapter(long total, OrderSuccessDelegate delegate){
        this.total = total;
        mDelegate = delegate;
    }

    /**
     * Callbacks for the two buttons in the success row: open the order's details, or go back to
     * the index screen.
     */
    public interface OrderSuccessDelegate{
        void onClickOrderDetail();
        void onClickIndex();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // Listeners are attached afresh each time the row view is obtained, so a reused convert
        // view always points at this adapter's current delegate.
        View view;
        if(position == 0){
            view = getConvertView(parent,R.layout.list_cell_order_success_info);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvPrice.setText(PriceUtils.getFormatPriceWithPrefix(total));
            view.findViewById(R.id.btn_order_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check runs at click time rather than at bind time, so a delegate
                    // set to null later is still honored.
                    if(mDelegate!=null){
                        mDelegate.onClickOrderDetail();
                    }
                }
            });
            view.findViewById(R.id.btn_index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mDelegate!=null){
                        mDelegate.onClickIndex();
                    }
                }
            });
        }else{
            view = getConvertView(parent, R.layout.list_cell_order_success_two);
        }
        return view;
    }

    @Override
    public void bindViewHolder(int type, BaseViewHolder holder, int item, Object data) {

    }

    @Override
    public BaseViewHolder createViewHolder(int type, int item, ViewGroup parent) {
        return null;
    }
}
