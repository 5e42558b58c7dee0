/*
 * Fills one list row from a GroupBuying item: thumbnail, name, partner reward, spec, price, group
 * size, status label and create time. createViewHolder wraps the list_cell_my_grouponaa layout in
 * a ViewHolder. bindViewHolder then writes every widget from the item. The status label and its
 * color are chosen from the item's numeric status code, with the Chinese labels written inline.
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
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.CountDownTimerViewForList;
import com.midatia.common.base.ListBaseAdapter;

public class GroupBuyingRecordListAdapter extends ListBaseAdapter<GroupBuying,GroupBuyingRecordListAdapter.ViewHolder>{
    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, GroupBuying item) {
        // The thumbnail string is parsed straight into a URI for the Fresco image view, with no
        // URL helper in between.
        vh.icon.setImageURI(Uri.parse(item.getMainThumbnail()));
        vh.name.setText(item.getName());
        vh.groupPrice.setText(PriceUtils.getFormatPriceWithPrefix(item.getPartnerReward()));
        vh.spec.setText(item.getSpecInfo());
        vh.count.setText("");
        vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
        // The group size is the member limit followed by the suffix 人团, so a limit of 3 shows
        // "3人团".
        vh.frientCount.setText(item.getLimitMemberCount()+"人团");
        // Deep red is set first as the default. Statuses 10, 30 and 50 then switch to the light
        // text color, while 20 and 40 keep red. A status outside these five codes matches no case,
        // so only the color is reset and the status text stays as it was.
        vh.status.setTextColor(vh.status.getResources().getColor(R.color.deep_red));
        switch (item.getStatus()){
            case 10:
                vh.status.setText("未支付");
                vh.status.setTextColor(vh.status.getResources().getColor(R.color.text_lightest));
                break;
            case 20:
                vh.status.setText("开团失败");
                break;
            case 30:
                vh.status.setText("进行中");
                vh.status.setTextColor(vh.status.getResources().getColor(R.color.text_lightest));
                break;
            case 40:
                vh.status.setText("已成团");
                break;
            case 50:
                vh.status.setText("已过期");
                vh.status.setTextColor(vh.status.getResources().getColor(R.color.text_lightest));
                break;
        }
        // The create-time string goes into the countdown widget as plain text, and the widget is
        // made visible on every bind.
        vh.lessTime.setText(item.getCreateTime());
        vh.lessTime.setVisibility(View.VISIBLE);
    }

    /**
     * Both viewType and position are ignored: every row uses the same layout and passes view type
     * 0 to the holder.
     */
    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_my_grouponaa), 0);
    }

    public static class ViewHolder extends ListBaseAdapter.BaseViewHolder {
        @BindView(R.id.iv_icon)
        SimpleDraweeView icon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_spec)
        TextView spec;
        @BindView(R.id.tv_count)
        TextView count;
        @BindView(R.id.tv_group_price)
        TextView groupPrice;
        @BindView(R.id.tv_friend_count)
        TextView frientCount;
        @BindView(R.id.tv_less_time)
        CountDownTimerViewForList lessTime;
        @BindView(R.id.tv_status)
        TextView status;

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }

}
