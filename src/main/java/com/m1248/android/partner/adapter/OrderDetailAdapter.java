/*
 * Shows one order's detail as a single list. Row 0 is a header with the order state, the newest
 * logistics track entry, the consignee and the shop. Rows 1 to n show the order's products in list
 * order, and the final row summarises counts, fees, totals, times, payment and shipping.
 * setOrderDetailInfo stores the result and refreshes the list, and getDataSize then reports the
 * products plus two so the header and summary fit around them. Refund taps go to the delegate,
 * while logistics and wholesale taps open screens through ActivityHelper, and a shipped order's
 * header adds a countdown to automatic confirmation.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.api.result.GetOrderDetailResult;
import com.m1248.android.partner.model.OrderGoods;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;
import com.midatia.common.kit.utils.DateUtil;

import java.util.Calendar;

/**
 * Desc:OrderDetail适配器
 */

public class OrderDetailAdapter extends ListBaseAdapter {
    /**
     * Receiver of the product rows' refund taps; when it is null those taps do nothing.
     */
    private OrderDetailDelegate mDelegate;
    /**
     * Order detail read by every row; getRealView reads it directly, so rows must only be built
     * after setOrderDetailInfo has supplied it.
     */
    private GetOrderDetailResult mInfo;

    /**
     * The delegate may be null; refund buttons still show, but their taps are then ignored.
     */
    public OrderDetailAdapter(OrderDetailDelegate mDelegate) {
        this.mDelegate = mDelegate;
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, int position, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public int getDataSize() {
        // With data present the count is the product rows plus one header and one summary row,
        // e.g. 3 products give 5 rows; without data the base adapter's count is used.
        if (mInfo != null) {
            return mInfo.getProductList().size() + 2;
        }
        return super.getDataSize();
    }

    @Override
    public void bindViewHolder(int viewType, BaseViewHolder baseViewHolder, int position, Object item) {
    }

    @Override
    protected View getRealView(int position, View view, ViewGroup viewGroup) {
        // Picks the layout by position: 0 is the header, the last row is the summary, and every
        // position between maps to product index position - 1.
        View convertView = null;
        if (position == 0) {
            convertView = getConvertView(viewGroup, R.layout.list_cell_order_detail_header);
            TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            TextView tvSubStatus = (TextView) convertView.findViewById(R.id.tv_sub_status);
            ImageView ivStatus = (ImageView) convertView.findViewById(R.id.iv_status);
            TextView tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            TextView tvLogEmpty = (TextView) convertView.findViewById(R.id.tv_log_empty);
            View rlLogistics = convertView.findViewById(R.id.rl_logistics);

            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvTel = (TextView) convertView.findViewById(R.id.tv_tel);
            TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            TextView tvShopName = (TextView) convertView.findViewById(R.id.tv_shop_name);

            setStatus(tvStatus, tvSubStatus, ivStatus);
            // The first track entry is shown only when the logistics object, its track list and at
            // least one entry all exist; otherwise the empty note replaces the logistics block.
            if (mInfo.getLogistics() == null || mInfo.getLogistics().getTrackList() == null || mInfo.getLogistics().getTrackList().size() <= 0) {
                tvLogEmpty.setVisibility(View.VISIBLE);
                rlLogistics.setVisibility(View.GONE);
            } else {
                // Only element 0 of the track list is shown, with its text and its time.
                tvDesc.setText(mInfo.getLogistics().getTrackList().get(0).getContext());
                tvTime.setText(mInfo.getLogistics().getTrackList().get(0).getTime());
                tvLogEmpty.setVisibility(View.GONE);
                rlLogistics.setVisibility(View.VISIBLE);
            }
            tvName.setText(mInfo.getOrder().getConsigneeInfo().getName());
            tvTel.setText(mInfo.getOrder().getConsigneeInfo().getMobile());
            // The full address line comes from the consignee object's toString, and the logistics
            // screen opened below receives the same text.
            tvAddress.setText(mInfo.getOrder().getConsigneeInfo().toString());
            tvShopName.setText(mInfo.getOrder().getShopName());

            ((View) convertView.findViewById(R.id.rl_logistics)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the tracking screen with the order serial number, a flag that is true
                    // only when the logistics order number is non-empty, and the consignee text.
                    ActivityHelper.goLogisticsDetail(v.getContext(), mInfo.getOrder().getSerialNumber(), !TextUtils.isEmpty(mInfo.getOrder().getLogisticsOrderNumber()), mInfo.getOrder().getConsigneeInfo().toString());
                }
            });
        } else if (getCount() - 1 == position) {
            convertView = getConvertView(viewGroup, R.layout.list_cell_order_detail_info);
            TextView tvDelivery = (TextView) convertView.findViewById(R.id.tv_delivery);
            TextView tvRealPrice = (TextView) convertView.findViewById(R.id.tv_real_price);
            TextView tvOrderNo = (TextView) convertView.findViewById(R.id.tv_order_no);
            TextView tvOrderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
            TextView tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
            TextView tvPayTime = (TextView) convertView.findViewById(R.id.tv_pay_time);
            TextView tvGrouponTime = (TextView) convertView.findViewById(R.id.tv_groupon_time);
            TextView tvSendTime = (TextView) convertView.findViewById(R.id.tv_send_time);
            TextView tvSendType = (TextView) convertView.findViewById(R.id.tv_send_type);
            TextView tvSendNumber = (TextView) convertView.findViewById(R.id.tv_send_number);

            TextView tvProductCount = (TextView) convertView.findViewById(R.id.tv_product_count);
            // Counts units, not rows: two products with quantities 3 and 1 give "共计4件商品".
            tvProductCount.setText("共计" + getProductCount() + "件商品");

            View lyCoupon = convertView.findViewById(R.id.ly_coupon);
            TextView tvCoupon = (TextView) convertView.findViewById(R.id.tv_coupon);

            // The discount row appears only for a positive discount amount, written as a minus
            // sign before the formatted price; zero or less hides it.
            if (mInfo.getOrder().getDiscountAmount() > 0) {
                lyCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText("-" + PriceUtils.getFormatPriceWithPrefix(mInfo.getOrder().getDiscountAmount()));
            } else {
                lyCoupon.setVisibility(View.GONE);
            }

            View lyRemark = convertView.findViewById(R.id.ly_remark);
            // The remark row and its text are shown only when the buyer left a non-empty remark.
            if (!TextUtils.isEmpty(mInfo.getOrder().getBuyerRemark())) {
                lyRemark.setVisibility(View.VISIBLE);
                TextView tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
                tvRemark.setText(mInfo.getOrder().getBuyerRemark());
            } else {
                lyRemark.setVisibility(View.GONE);
            }
            View lyToUse = convertView.findViewById(R.id.ly_to_use);
            TextView tvToUse = (TextView) convertView.findViewById(R.id.tv_to_use);
            // The to-use row, and the groupon time line below, are always hidden in this adapter.
            lyToUse.setVisibility(View.GONE);

            tvDelivery.setText(PriceUtils.getFormatPriceWithPrefix(mInfo.getOrder().getLogisticsFee()));
            tvRealPrice.setText(PriceUtils.getFormatPriceWithPrefix(mInfo.getOrder().getAmount()));
            tvOrderNo.setText("订单编号：" + mInfo.getOrder().getSerialNumber());
            tvOrderTime.setText("创建时间：" + mInfo.getOrder().getCreateTime());

            tvGrouponTime.setVisibility(View.GONE);
            // The shipping time line appears only when a deliver time string is present.
            if (!TextUtils.isEmpty(mInfo.getOrder().getDeliverTime())) {
                tvSendTime.setVisibility(View.VISIBLE);
                tvSendTime.setText("发货时间：" + mInfo.getOrder().getDeliverTime());
            } else {
                tvSendTime.setVisibility(View.GONE);
            }
            // With a logistics object both shipping lines show, each falling back to "暂无" when its
            // value is empty; without one both are hidden, while the header also needs track
            // entries before it shows tracking.
            if (mInfo.getLogistics() != null) {
                tvSendType.setVisibility(View.VISIBLE);
                tvSendNumber.setVisibility(View.VISIBLE);
                tvSendType.setText("快递方式：" + (!TextUtils.isEmpty(mInfo.getLogistics().getExpressName()) ? mInfo.getLogistics().getExpressName() : "暂无"));
                tvSendNumber.setText("运单编号：" + (!TextUtils.isEmpty(mInfo.getLogistics().getExpressNumber()) ? mInfo.getLogistics().getExpressNumber() : "暂无"));
            } else {
                tvSendType.setVisibility(View.GONE);
                tvSendNumber.setVisibility(View.GONE);
            }

            // Pay type codes 10, 20, 30 and 40 each get their own payment method label; any other
            // code hides the line.
            tvPayType.setVisibility(View.VISIBLE);
            switch (mInfo.getOrder().getPayType()) {
                case 10:
                    tvPayType.setText("支付方式：优付钱包");
                    break;
                case 20:
                    tvPayType.setText("支付方式：支付宝");
                    break;
                case 30:
                    tvPayType.setText("支付方式：微信钱包");
                    break;
                case 40:
                    tvPayType.setText("支付方式：可赊账额度");
                    break;
                default:
                    tvPayType.setVisibility(View.GONE);
                    break;
            }
            // The payment time line appears only when a pay time string is present.
            if (!TextUtils.isEmpty(mInfo.getOrder().getPayTime())) {
                tvPayTime.setText("支付时间：" + mInfo.getOrder().getPayTime());
                tvPayTime.setVisibility(View.VISIBLE);
            } else {
                tvPayTime.setVisibility(View.GONE);
            }
        } else {
            convertView = getConvertView(viewGroup, R.layout.list_cell_order_detail_goods);
            SimpleDraweeView ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            TextView tvSpec = (TextView) convertView.findViewById(R.id.tv_spec);
            TextView tvCount = (TextView) convertView.findViewById(R.id.tv_count);

            // Position 1 is product 0, because the header takes position 0; e.g. position 3 reads
            // product index 2.
            final OrderGoods item = mInfo.getProductList().get(position - 1);
            // The thumbnail path goes through DisplayImageUtils to build the image address before
            // it is parsed and loaded.
            ivIcon.setImageURI(Uri.parse(DisplayImageUtils.getOrderGoodsThumbnail(item.getThumbnail())));
            tvName.setText(item.getTitle());
            tvPrice.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
            tvSpec.setText(item.getSpecInfo());
            tvCount.setText("X" + item.getQuantity());

            TextView btnRefund = (TextView) convertView.findViewById(R.id.btn_refund);
            // Starts hidden and is shown only by the cases below: refund status 0 shows "退款" only
            // while the order status is 20 or 30, statuses 10 to 40 show "退款详情" only if a refund
            // record exists, and any other status keeps it hidden.
            btnRefund.setVisibility(View.GONE);
            switch (item.getRefundStatus()) {
                case 0:
                    if (mInfo.getOrder().getStatus() == 30 || mInfo.getOrder().getStatus() == 20) {
                        btnRefund.setVisibility(View.VISIBLE);
                        btnRefund.setText("退款");
                    }
                    break;
                case 10:
                case 20:
                case 30:
                case 40:
                    if (item.getRefund() != null) {
                        btnRefund.setVisibility(View.VISIBLE);
                        btnRefund.setText("退款详情");
                    }
                    break;
            }
            btnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routes by the item's refund status at tap time: 10 to 40 goes to
                    // onClickEditRefund, and anything else, including 0, goes to onClickRefund.
                    if (item.getRefundStatus() == 10 || item.getRefundStatus() == 20 || item.getRefundStatus() == 30 || item.getRefundStatus() == 40) {
                        if (mDelegate != null) {
                            mDelegate.onClickEditRefund(mInfo, item);
                        }
                    } else {
                        if (mDelegate != null) {
                            mDelegate.onClickRefund(mInfo, item);
                        }
                    }
                }
            });

            final TextView btnGrouponDetail = (TextView) convertView.findViewById(R.id.btn_groupon_detail);
            // The groupon detail button is always hidden here.
            btnGrouponDetail.setVisibility(View.GONE);
            TextView btnWholesale = (TextView) convertView.findViewById(R.id.btn_wholesale);
            // The wholesale button shows only when the order has an outId above 0 and its channel
            // is 60, 61 or 70.
            btnWholesale.setVisibility(mInfo.getOrder().getOutId() > 0 && (mInfo.getOrder().getChannel() == 70
                    || mInfo.getOrder().getChannel() == 60 || mInfo.getOrder().getChannel() == 61) ? View.VISIBLE : View.GONE);
            btnWholesale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each of the three channels opens its own wholesale screen with the order's
                    // outId; any other channel does nothing.
                    switch (mInfo.getOrder().getChannel()) {
                        case 60:
                            ActivityHelper.goWholesaleProductDetailWithOutId(view.getContext(), mInfo.getOrder().getOutId());
                            break;
                        case 61:
                            ActivityHelper.goWholesaleProductDetailWithOutId4MultSKU(view.getContext(), mInfo.getOrder().getOutId());
                            break;
                        case 70:
                            ActivityHelper.goWholesaleTeamDetailWithOutId(view.getContext(), mInfo.getOrder().getOutId());
                            break;
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return convertView;
    }

    /**
     * Sums getQuantity over all products, so an empty list gives 0.
     */
    private int getProductCount() {
        int count = 0;
        for (OrderGoods og : mInfo.getProductList()) {
            count += og.getQuantity();
        }
        return count;
    }

    /**
     * Sets the header title and icon for order status 10 to 60; other codes leave both untouched.
     * The sub-status line is hidden first and shown only for status 30 when a countdown text
     * exists.
     */
    private void setStatus(TextView tvStatus, TextView tvSubStatus, ImageView ivStatus) {
        tvSubStatus.setVisibility(View.GONE);
        switch (mInfo.getOrder().getStatus()) {
            case 10:
                tvStatus.setText("等待买家付款");
                ivStatus.setImageResource(R.mipmap.ic_order_status_dfk);
                break;
            case 20:
                tvStatus.setText("等待卖家发货");
                ivStatus.setImageResource(R.mipmap.ic_order_status_yfh);
                break;
            case 30:
                tvStatus.setText("卖家已发货");
                ivStatus.setImageResource(R.mipmap.ic_order_status_yfh);

                String tip = getOutOfDateConfirm();
                if (!TextUtils.isEmpty(tip)) {
                    tvSubStatus.setText(tip);
                    tvSubStatus.setVisibility(View.VISIBLE);
                }
                break;
            case 40:
                tvStatus.setText("交易成功");
                ivStatus.setImageResource(R.mipmap.ic_order_status_jycg);
                break;
            case 50:
                tvStatus.setText("订单已关闭");
                ivStatus.setImageResource(R.mipmap.ic_order_status_jysb);
                break;
            case 60:
                tvStatus.setText("正在退款中");
                ivStatus.setImageResource(R.mipmap.ic_order_status_jysb);
                break;
        }
    }

    /**
     * Returns the countdown text to automatic confirmation, or null. The deadline is the system
     * confirm time if set, else the deliver time plus 15 calendar days, else there is none; a
     * deadline already reached also gives null.
     */
    private String getOutOfDateConfirm() {
        long time;
        if (!TextUtils.isEmpty(mInfo.getOrder().getSystemConfirmTime())) {
            time = DateUtil.stringToDate(mInfo.getOrder().getSystemConfirmTime()).getTime();
        } else if (!TextUtils.isEmpty(mInfo.getOrder().getDeliverTime())) {
            time = DateUtil.stringToDate(mInfo.getOrder().getDeliverTime()).getTime();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            c.add(Calendar.DATE, 15);
            time = c.getTimeInMillis();
        } else {
            return null;
        }
        // From here time holds the remaining milliseconds, which are split below into whole days,
        // hours, minutes and seconds.
        time = time - System.currentTimeMillis();
        if (time <= 0) {
            return null;
        }
        long day, hour, minutes, second;
        day = 0;
        // Days are counted only when more than 86400 seconds remain.
        if ((time / 1000) > 24 * 3600) {//超过1天
            day = time / 1000 / (24 * 3600);
        }
        // E.g. 93,784,000 ms is 93784 s: day 1, hour (93784 - 86400) / 3600 = 2, minutes 184 / 60
        // = 3, second 4.
        hour = (time / 1000 - day * 24 * 3600) / 3600;

        minutes = (time / 1000 - day * 24 * 3600 - hour * 3600) / 60;

        second = time / 1000 - day * 24 * 3600 - hour * 3600 - minutes * 60;
        StringBuffer sb = new StringBuffer("还剩");
        // The text ends at the second non-zero unit: the example above returns "还剩1天2小时自动确认". A
        // zero unit in between is skipped, so 1 day, 0 h and 5 min give "还剩1天5分钟自动确认".
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (hour > 0) {
            sb.append(hour).append("小时");
            if (day > 0) {
                return sb.append("自动确认").toString();
            }
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
            if (hour > 0 || day > 0) {
                return sb.append("自动确认").toString();
            }
        }
        if (second > 0) {
            sb.append(second).append("秒");
            if (minutes > 0 || hour > 0 || day > 0) {
                return sb.append("自动确认").toString();
            }
        }
        // Reached when only one unit is non-zero, e.g. 45 s or exactly 3 h left, so no tip is
        // shown then.
        return null;
    }

    /**
     * Replaces the shown order and asks the list to redraw, which also brings in the new row
     * count.
     */
    public void setOrderDetailInfo(GetOrderDetailResult data) {
        this.mInfo = data;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the product row's refund button; both refund methods receive the whole order
     * result and the tapped product.
     */
    public interface OrderDetailDelegate {
        void onClickEditRefund(GetOrderDetailResult info, OrderGoods item);

        void onClickRefund(GetOrderDetailResult info, OrderGoods item);

        void onClickService();
    }
}
