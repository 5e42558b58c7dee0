/*
 * Renders a flat list of OrderGoods with one row per ordered product, so that the products of one
 * order read as a single card. A row shows the shop header only when the row before it belongs to
 * a different order, and the footer only when the row after it does. Each row fills in its product
 * fields and its order's totals and shipping fee, then sets up two action buttons according to the
 * order status. Button taps go to the OperationDelegate passed to the constructor; if that
 * delegate is null, taps do nothing.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.OrderGoods;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

public class WholesaleProductOrderAdapter extends ListBaseAdapter<OrderGoods, WholesaleProductOrderAdapter.ViewHolder> {
    /**
     * Receives the button actions. Every click handler checks it for null before calling it.
     */
    private OperationDelegate mDelegate;

    public WholesaleProductOrderAdapter(OperationDelegate delegate){
        mDelegate = delegate;
    }

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, final OrderGoods item) {
        // Looks at the previous row. For position 0 the bounds check leaves item1 null, so the
        // first row always shows its header. Orders are compared by id: with order ids 7, 7, 8,
        // headers appear on rows 0 and 2 only.
        OrderGoods item1 = null;
        if (position - 1 >= 0 && position - 1 < _data.size()) {
            item1 = _data.get(position - 1);
        }
        if (item1 != null && item1.getOrder().getId() == item.getOrder().getId()) {
            vh.shop.setVisibility(View.GONE);
            vh.bigSplit.setVisibility(View.GONE);
            vh.shopSplit.setVisibility(View.GONE);
        } else {
            vh.shop.setVisibility(View.VISIBLE);
            vh.bigSplit.setVisibility(View.VISIBLE);
            vh.shopSplit.setVisibility(View.VISIBLE);
            vh.shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        // Runs the same check against the next row. With ids 7, 7, 8 the footer is hidden on row 0
        // and shown on rows 1 and 2. The last row always shows it because item2 stays null.
        OrderGoods item2 = null;
        if (position + 1 >= 0 && position + 1 < _data.size()) {
            item2 = _data.get(position + 1);
        }
        if (item2 != null && item2.getOrder().getId() == item.getOrder().getId()) {
            vh.bottom.setVisibility(View.GONE);
        } else {
            vh.bottom.setVisibility(View.VISIBLE);
        }
        vh.shopName.setText(item.getOrder().getShopName());
        vh.status.setText(getStatus(item.getOrder().getStatus()));
        vh.icon.setImageURI(Uri.parse(item.getThumbnail()));
        vh.name.setText(item.getTitle());
        vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
        // Quantity is shown after an X, so a quantity of 3 reads X3.
        vh.num.setText("X" + item.getQuantity());
        vh.spec.setText(item.getSpecInfo());
        // The count is the size of the whole order's product list, not of this row, so every row
        // of one order shows the same summary and total.
        vh.otherInfo.setText("共" + item.getOrder().getProductList().size() + "件商品 合计: ");
        vh.totalPrice.setText(PriceUtils.getFormatPrice(item.getOrder().getAmount()));
        // A shipping fee of zero or less shows the seller-pays-shipping label. Any other fee is
        // formatted with a prefix inside parentheses.
        if(item.getOrder().getLogisticsFee()<=0){
            vh.logisticsPrice.setText("（卖家包邮）");
        }else{
            vh.logisticsPrice.setText("（含运费"+PriceUtils.getFormatPriceWithPrefix(item.getOrder().getLogisticsFee())+"）");
        }
        // This switch runs after the neighbour checks, so for a known status it decides the
        // footer's visibility itself. Statuses 10, 30, 40 and 50 force the footer visible, while
        // 20 and 60 hide it. Because holders are reused, every case that shows buttons sets their
        // background, colour, text and listener again.
        switch (item.getOrder().getStatus()) {
            // Unpaid order: btn2 cancels and btn1 pays, both passing this OrderGoods row to the
            // delegate.
            case 10://待付款
                vh.bottom.setVisibility(View.VISIBLE);
                vh.btn2.setVisibility(View.VISIBLE);
                vh.btn2.setBackgroundResource(R.drawable.btn_gray_small_round_border_selector);
                vh.btn2.setTextColor(vh.btn2.getContext().getResources().getColor(R.color.text_light));
                vh.btn2.setText("取消订单");
                vh.btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.onCancelOrder(item);
                        }
                    }
                });
                vh.btn1.setVisibility(View.VISIBLE);
                vh.btn1.setBackgroundResource(R.drawable.btn_red_round_selector);
                vh.btn1.setTextColor(vh.btn1.getContext().getResources().getColor(R.color.white));
                vh.btn1.setText("现在付款");
                vh.btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.onPayOrder(item);
                        }
                    }
                });
                break;
            // Paid order: the footer and its buttons are hidden.
            case 20:
                vh.bottom.setVisibility(View.GONE);
                break;
            // Shipped order: btn2 opens logistics for the row and btn1 confirms receipt.
            // Confirming receipt is the only action that passes the whole Order rather than the
            // row.
            case 30:
                vh.bottom.setVisibility(View.VISIBLE);
                vh.btn2.setVisibility(View.VISIBLE);
                vh.btn2.setBackgroundResource(R.drawable.btn_gray_small_round_border_selector);
                vh.btn2.setTextColor(vh.btn2.getContext().getResources().getColor(R.color.text_light));
                vh.btn2.setText("查看物流");
                vh.btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.onCheckLogistics(item);
                        }
                    }
                });
                vh.btn1.setVisibility(View.VISIBLE);
                vh.btn1.setBackgroundResource(R.drawable.btn_red_round_selector);
                vh.btn1.setTextColor(vh.btn1.getContext().getResources().getColor(R.color.white));
                vh.btn1.setText("确认收货");
                vh.btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.onConfirmDelivery(item.getOrder());
                        }
                    }
                });
                break;
            // Completed order: btn2 opens logistics and btn1 starts a buy-again for the row.
            case 40:
                vh.bottom.setVisibility(View.VISIBLE);
                vh.btn2.setVisibility(View.VISIBLE);
                vh.btn2.setBackgroundResource(R.drawable.btn_gray_small_round_border_selector);
                vh.btn2.setTextColor(vh.btn2.getContext().getResources().getColor(R.color.text_light));
                vh.btn2.setText("查看物流");
                vh.btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.onCheckLogistics(item);
                        }
                    }
                });
                vh.btn1.setVisibility(View.VISIBLE);
                vh.btn1.setBackgroundResource(R.drawable.btn_red_round_selector);
                vh.btn1.setTextColor(vh.btn1.getContext().getResources().getColor(R.color.white));
                vh.btn1.setText("再次批货");
                vh.btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.onBuyAgain(item);
                        }
                    }
                });
                break;
            // Closed order: btn2 is hidden and only btn1 remains, restyled with the gray border
            // and light text, to delete the order.
            case 50:
                vh.bottom.setVisibility(View.VISIBLE);
                vh.btn2.setVisibility(View.GONE);
                vh.btn1.setVisibility(View.VISIBLE);
                vh.btn1.setBackgroundResource(R.drawable.btn_gray_small_round_border_selector);
                vh.btn1.setTextColor(vh.btn1.getContext().getResources().getColor(R.color.text_light));
                vh.btn1.setText("删除订单");
                vh.btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.onDeleteOrder(item);
                        }
                    }
                });
                break;
            // Refunding order: no footer is shown.
            case 60:
                vh.bottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a status code to the label shown in the row header. Any code outside 10 to 60 returns
     * null, which TextView.setText displays as empty text.
     */
    private String getStatus(int status) {
        switch (status) {
            case 10://待付款
                return "待付款";
            case 20://已付款
                return "已付款";
            case 30://已发货
                return "已发货";
            case 40://已完成
                return "交易完成";
            case 50://交易关闭
                return "交易关闭";
            case 60://退款中
                return "退款中";
            default:
                return null;
        }
    }

    /**
     * Callbacks for the row buttons. Every method except onConfirmDelivery receives the OrderGoods
     * row; onConfirmDelivery receives that row's Order.
     */
    public interface OperationDelegate {
        void onPayOrder(OrderGoods order);

        void onCheckLogistics(OrderGoods order);

        void onCancelOrder(OrderGoods order);

        void onBuyAgain(OrderGoods order);

        void onDeleteOrder(OrderGoods order);

        void onConfirmDelivery(Order order);
    }

    /**
     * Every row uses the same layout and holder type 0, whatever viewType and position are passed
     * in.
     */
    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_wholesale_product_order), 0);
    }

    /**
     * The field names and ids must match those assigned in
     * WholesaleProductOrderAdapter$ViewHolder$$ViewBinder. That binder writes these fields
     * directly, which is why they are not private.
     */
    static class ViewHolder extends ListBaseAdapter.BaseViewHolder {

        @BindView(R.id.tv_shop_name)
        TextView shopName;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.iv_icon)
        SimpleDraweeView icon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_spec)
        TextView spec;
        @BindView(R.id.tv_num)
        TextView num;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.btn_1)
        TextView btn1;
        @BindView(R.id.btn_2)
        TextView btn2;
        @BindView(R.id.big_split)
        View bigSplit;
        @BindView(R.id.rl_shop)
        View shop;
        @BindView(R.id.split_shop)
        View shopSplit;
        @BindView(R.id.ly_bottom)
        View bottom;
        @BindView(R.id.tv_other_info)
        TextView otherInfo;
        @BindView(R.id.tv_logistics_price)
        TextView logisticsPrice;
        @BindView(R.id.tv_total_price)
        TextView totalPrice;

        public ViewHolder(View view, int type) {
            super(view, type);
        }
    }
}
