/*
 * Fills list rows that show a user's wholesale purchase records together with the group-buy round
 * each belongs to. createViewHolder inflates the row layout and wraps it in a ViewHolder whose
 * fields are bound by id. bindViewHolder then writes one WholesaleRecord into those fields,
 * reading most values from the record's team. Two private lookups turn the team status code and
 * the record status code into display labels.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.wholesale.WholesaleRecord;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

public class WholesaleInfoOrderAdapter extends ListBaseAdapter<WholesaleRecord, WholesaleInfoOrderAdapter.ViewHolder> {
    @Override
    public void bindViewHolder(int position, ViewHolder viewHolder, int viewType, WholesaleRecord item) {
        viewHolder.wholesaleStatus.setText(getWholesaleStatus(item.getTeam().getStatus()));
        viewHolder.status.setText(getStatus(item.getStatus()));
        // The team's thumbnail path goes through DisplayImageUtils before parsing, so the image
        // view gets the category-goods thumbnail form of it.
        viewHolder.icon.setImageURI(Uri.parse(DisplayImageUtils.getCategoryGoodsThumbnail(item.getTeam().getProductThumbnail())));
        viewHolder.name.setText(item.getTeam().getTitle());
        viewHolder.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getTeam().getPrice()));
        viewHolder.num.setText("X"+item.getBuyQuantity());
        // Remaining shares are the team's grouped-buy limit minus its sold quantity. For example,
        // a limit of 100 and 30 sold shows "还剩余：70份". The value is not clamped at zero.
        viewHolder.lessCount.setText("还剩余："+(item.getTeam().getLimitGroupedBuyQuantity()-item.getTeam().getSoldQuantity())+"份");
        viewHolder.totalCount.setText("总需份数："+item.getTeam().getLimitGroupedBuyQuantity()+"份");
        // The team number is wrapped as a round label, so 5 gives "第5期".
        viewHolder.no.setText("第"+item.getTeam().getTeamNumber()+"期");

    }

    /**
     * Maps team status 10, 20 and 30 to the in-progress, grouped and expired labels; any other
     * code yields an empty string.
     */
    private String getWholesaleStatus(int status){
        String s="";
        switch (status){
            case 10:
                s="进行中";
                break;
            case 20:
                s="已成批";
                break;
            case 30:
                s="已过期";
                break;

        }
        return s;
    }

    /**
     * Maps record status 10, 20 and 30 to awaiting payment, paid and payment expired. Any other
     * code returns null, and setText then receives that null.
     */
    private String getStatus(int status){
        String s=null;
        switch (status){
            case 10:
                s="待付款";
                break;
            case 20:
                s="已付款";
                break;
            case 30:
                s="支付过期";
                break;
        }
        return s;
    }
    @Override
    public ViewHolder createViewHolder(int position, int viewType, ViewGroup parent) {
        // Every row uses the same layout and is given view type 0.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_wholesale_info_order),0);
    }

    static class ViewHolder extends ListBaseAdapter.BaseViewHolder{

        @BindView(R.id.tv_wholesale_status)
        TextView wholesaleStatus;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.iv_icon)
        SimpleDraweeView icon;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_num)
        TextView num;
        @BindView(R.id.tv_no)
        TextView no;
        @BindView(R.id.tv_spec)
        TextView spec;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_less_count)
        TextView lessCount;
        @BindView(R.id.tv_total_count)
        TextView totalCount;

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }
}
