/*
 * Lists order records, one row per Order. createViewHolder inflates list_cell_order_record and
 * wraps it in a ViewHolder whose fields are tied to ids by @BindView. bindViewHolder then writes
 * the order's creation time, status text, product thumbnail, title, amount paid, partner reward,
 * buyer nickname, order number and buyer avatar into those fields.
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
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

public class OrderRecordListAdapter extends ListBaseAdapter<Order, OrderRecordListAdapter.ViewHolder>{

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, Order item) {
        vh.time.setText(item.getCreateTime());
        formatStatus(vh.status,item);
        // The thumbnail string is parsed as a URI directly, while the avatar below first passes
        // through DisplayImageUtils.
        vh.image.setImageURI(Uri.parse(item.getProductThumbnail()));
        vh.title.setText(item.getTitle());
        // Status 40, shown as "已完成" by formatStatus, labels the reward as received; every other
        // status labels it as predicted.
        if(40 == item.getStatus()) {
            vh.awardlb.setText(R.string.receive_award);
        }else{
            vh.awardlb.setText(R.string.predict_award);
        }
        // The amount paid and the order number are placed through string resources with format
        // arguments, so their wording lives in the resources.
        vh.pay.setText(vh.pay.getResources().getString(R.string.actual_pay_format, PriceUtils.getFormatPriceWithPrefix(item.getAmount())));
        vh.award.setText(PriceUtils.getFormatPriceWithPrefix(item.getPartnerReward()));
        vh.buyer.setText(item.getUserNickName());
        vh.orderNo.setText(vh.orderNo.getResources().getString(R.string.order_no_format,item.getSerialNumber()));
        vh.avatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(item.getUserAvatar())));
    }

    /**
     * Codes 10 to 60 map to status words; any other code leaves the text view unchanged.
     */
    private void formatStatus(TextView status, Order item) {
        switch (item.getStatus()) {
            case 10:
                status.setText("未付款");
                break;
            case 20:
                status.setText("已付款");
                break;
            case 30:
                status.setText("已发货");
                break;
            case 40:
                status.setText("已完成");
                break;
            case 50:
                status.setText("已关闭");
                break;
            case 60:
                status.setText("退款中");
                break;

        }
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup viewGroup) {
        // Every row uses the same layout, and the holder is always given view type 0.
        return new ViewHolder(getConvertView(viewGroup,R.layout.list_cell_order_record),0);
    }

    /**
     * Each field holds the view whose id appears in its annotation, once the holder's views are
     * bound.
     */
    public static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_time)
        TextView time;

        @BindView(R.id.tv_status)
        TextView status;

        @BindView(R.id.iv_image)
        SimpleDraweeView image;

        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.tv_pay)
        TextView pay;

        @BindView(R.id.tv_price_lb)
        TextView awardlb;

        @BindView(R.id.tv_award)
        TextView award;

        @BindView(R.id.tv_buyer)
        TextView buyer;

        @BindView(R.id.tv_order_no)
        TextView orderNo;

        @BindView(R.id.iv_avatar)
        ImageView avatar;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }

}
