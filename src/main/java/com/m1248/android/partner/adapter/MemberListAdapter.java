/*
 * Shows Member rows with name, avatar, order count and accrued reward. createViewHolder inflates
 * list_cell_member into a ViewHolder whose annotated fields are bound by id, and bindViewHolder
 * fills it from the item at each position.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.Member;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

public class MemberListAdapter extends ListBaseAdapter<Member,MemberListAdapter.ViewHolder> {
    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, Member item) {
        vh.name.setText(item.getPartnerName());
        // The stored avatar value goes through DisplayImageUtils.getUserAvatarUrl before parsing,
        // so the cell loads the resolved URL.
        vh.avatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(item.getUserAvatar())));
        // The order count is inserted into the order_count_format resource.
        vh.orderCount.setText(vh.orderCount.getResources().getString(R.string.order_count_format,item.getOrderCount()));
        // The reward uses getFormatPrice, without the prefix that the share list uses, and is then
        // placed into award_format.
        vh.awrard.setText(vh.awrard.getResources().getString(R.string.award_format, PriceUtils.getFormatPrice(item.getAccruedReward())));
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_member), 0);
    }



    public static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_order_count)
        TextView orderCount;

        @BindView(R.id.tv_award)
        TextView awrard;

        @BindView(R.id.iv_avatar)
        SimpleDraweeView avatar;

        @BindView(R.id.tv_name)
        TextView name;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
