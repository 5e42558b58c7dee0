/*
 * Fills list rows for wholesale products and switches the price display by a deposit value.
 * bindViewHolder writes the product's image, title, selected SKU price and per-unit quantity into
 * the row. It then shows either the price or the priceWhat image, depending on deposit. setDeposit
 * stores a new value and asks the list to rebind, so visible rows switch at once.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.wholesale.WholesaleProduct;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

public class WholesaleProductListAdapter extends ListBaseAdapter<WholesaleProduct, WholesaleProductListAdapter.ViewHolder> {
    /**
     * Starts at 0, so rows show priceWhat and hide the price until setDeposit passes a positive
     * value.
     */
    private int deposit;

    @Override
    public void bindViewHolder(int position, ViewHolder viewHolder, int viewType, WholesaleProduct item) {
        viewHolder.image.setImageURI(Uri.parse(DisplayImageUtils.getCategoryGoodsThumbnail(item.getProductMainThumbnail())));
        viewHolder.title.setText(item.getTitle());
        viewHolder.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getSelectedSKU().getPrice()));
        // The unit text fills the ph_count_format resource with the selected SKU's limit buy
        // quantity.
        viewHolder.unit.setText(viewHolder.unit.getResources().getString(R.string.ph_count_format,item.getSelectedSKU().getLimitBuyQuantity()));
        // A zero or negative deposit hides the price. For example, deposit 0 shows priceWhat,
        // while deposit 500 shows the price.
        if (deposit <= 0) {
            viewHolder.priceWhat.setVisibility(View.VISIBLE);
            viewHolder.price.setVisibility(View.GONE);
        }else {
            viewHolder.priceWhat.setVisibility(View.GONE);
            viewHolder.price.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_wholesale_product), 0);
    }

    public void setDeposit(int deposit){
        this.deposit=deposit;
        // Without this call, rows already on screen would keep the old visibility until they are
        // rebound.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends ListBaseAdapter.BaseViewHolder {

        @BindView(R.id.iv_image)
        SimpleDraweeView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_unit)
        TextView unit;
        @BindView(R.id.btn_opt)
        TextView opt;
        @BindView(R.id.iv_price_what)
        ImageView priceWhat;

        public ViewHolder(View convertView, int viewType) {
            super(convertView, viewType);
        }
    }

}
