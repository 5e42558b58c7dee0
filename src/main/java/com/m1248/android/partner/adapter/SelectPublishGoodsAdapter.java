/*
 * Fills list cells for choosing goods to publish, showing a thumbnail, title and formatted price.
 * createViewHolder inflates the cell layout into a ViewHolder that the matching ViewBinder
 * populates. bindViewHolder writes one Goods item into it.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

public class SelectPublishGoodsAdapter extends ListBaseAdapter<Goods,SelectPublishGoodsAdapter.ViewHolder>{

    @Override
    public void bindViewHolder(int type, ViewHolder holder, int position, Goods data) {
        // The main thumbnail is first mapped through DisplayImageUtils for order-sized images, and
        // only the resulting string is parsed into a Uri.
        holder.ivGoods.setImageURI(Uri.parse(DisplayImageUtils.getOrderGoodsThumbnail(data.getMainThumbnail())));
        holder.title.setText(data.getTitle());
        holder.price.setText(PriceUtils.getFormatPriceWithPrefix(data.getPrice()));
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int item, ViewGroup parent) {
        // Every cell uses the same layout and view type 0.
        return new ViewHolder(getConvertView(parent,R.layout.list_cell_publish_add_goods), 0);
    }

    /**
     * The fields are package-private so the binder in this package can set and clear them.
     */
    static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.iv_goods)
        SimpleDraweeView ivGoods;
        @BindView(R.id.tv_goods_title)
        TextView title;
        @BindView(R.id.tv_goods_price)
        TextView price;

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }
}
