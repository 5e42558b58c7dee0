/*
 * Renders one GroupBuying item as a row that offers the goods for sharing: thumbnail, title,
 * reward per item, price and group size. createViewHolder wraps the list_cell_goods_for_share
 * layout in a ViewHolder. bindViewHolder fills its image and text from the item on every bind.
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

public class GroupBuyingShareListAdapter extends ListBaseAdapter<GroupBuying, GroupBuyingShareListAdapter.ViewHolder> {

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, GroupBuying item) {
        // The display-image value first goes through DisplayImageUtils.getGrouponThumbnail, and
        // only the result is parsed as a URI.
        vh.image.setImageURI(Uri.parse(DisplayImageUtils.getGrouponThumbnail(item.getDisplayImage())));
        vh.title.setText(item.getName());
        // The reward is formatted with its currency prefix and then placed into the
        // award_per_format resource. The resource, not this code, controls the wording around the
        // amount.
        vh.award.setText(vh.award.getResources().getString(R.string.award_per_format, PriceUtils.getFormatPriceWithPrefix(item.getPartnerReward())));
        vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
        // The group size is the member limit, inserted into the groupbuying_count_format resource.
        vh.grouponCount.setText(vh.grouponCount.getResources().getString(R.string.groupbuying_count_format, item.getLimitMemberCount()));
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_goods_for_share), 0);
    }

    public static class ViewHolder extends ListBaseAdapter.BaseViewHolder {
        @BindView(R.id.iv_image)
        SimpleDraweeView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_award)
        TextView award;
        @BindView(R.id.tv_price)
        TextView price;
        /**
         * Declared as a plain View rather than a TextView, so any widget kind may carry this id.
         */
        @BindView(R.id.tv_create_groupon)
        View create;
        @BindView(R.id.tv_groupon_count)
        TextView grouponCount;

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }
}
