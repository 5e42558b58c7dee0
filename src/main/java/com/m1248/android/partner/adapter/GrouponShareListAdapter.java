/*
 * Shows GroupBuying items as list cells with a thumbnail, name, per-item reward, price and
 * quantity line. ListBaseAdapter calls createViewHolder to inflate list_cell_goods_for_share into
 * a ViewHolder, whose annotated fields are bound to views by id. bindViewHolder then fills those
 * fields from the item at each position. The create view is bound but not set in this adapter.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.GroupBuying;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

public class GrouponShareListAdapter extends ListBaseAdapter<GroupBuying,GrouponShareListAdapter.ViewHolder> {

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, GroupBuying item) {
        // The display image goes through DisplayImageUtils.getGrouponThumbnail before parsing, so
        // the cell requests the thumbnail address rather than the stored value.
        vh.image.setImageURI(Uri.parse(DisplayImageUtils.getGrouponThumbnail(item.getDisplayImage())));
        vh.title.setText(item.getName());
        // The reward is first formatted with a price prefix and then placed into the
        // award_per_format string resource.
        vh.award.setText(vh.award.getResources().getString(R.string.award_per_format, PriceUtils.getFormatPriceWithPrefix(item.getPartnerReward())));
        vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
        // The item's limit total quantity is inserted into the groupon_count_format resource
        // rather than shown as a bare number.
        vh.grouponCount.setText(vh.grouponCount.getResources().getString(R.string.groupon_count_format, item.getLimitTotalQuantity()));
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // A single layout serves every row, so the view type passed on is always 0.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_goods_for_share), 0);
    }

    public  static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.iv_image)
        SimpleDraweeView image;

        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.tv_award)
        TextView award;

        @BindView(R.id.tv_price)
        TextView price;

        @BindView(R.id.tv_groupon_count)
        TextView grouponCount;

        @BindView(R.id.tv_create_groupon)
        View create;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
