/*
 * Lays out each goods row by comparing it with its neighbours in _data, so grouping depends on
 * items of one shop and one logistics group sitting next to each other. The delivery dialog and
 * message field write straight into both the item and the COrder of its group. After a delivery
 * change the delegate is told and the list is redrawn. The totals and getPayType read across all
 * COrders, and mCOrders must hold an entry for every item's logistics id before any goods row is
 * drawn. index carries the focused message field across redraws.
 */
package com.m1248.android.partner.adapter;

import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.SettlementAddressView;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.Coupon;
import com.m1248.android.partner.model.settlementcenter.COrder;
import com.m1248.android.partner.model.settlementcenter.SCGoodsItem;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Backs a list whose row 0 is an empty address row and whose later rows are goods items from _data.
 * Each goods row reads and writes the COrder in mCOrders keyed by "" + its logistics id.
 */
public class SettlementCenterAdapter extends ListBaseAdapter<SCGoodsItem, ListBaseAdapter.BaseViewHolder> {
    private SettlementOperationDelegate mDelegate;
    /**
     * Data position of the message field last touched, or -1 when none; it is used to give that
     * field focus again after a redraw.
     */
    private int index = -1;

    private int mConsigneeDisplayType;
    /**
     * -1 means the wallet balance is not known yet, and getPayType then refuses wallet payment.
     */
    private long walletPrice = -1;
    private String currentTime;
    private Consignee mConsignee;
    private Map<String, COrder> mCOrders = new HashMap<>();
    private boolean hasCreatedOrder;
    private long teamId;
    private long gid;
    private long wholesalePid;
    private long wholesaleTeamId;
    private final boolean forCount;

    public void setConsigneeDisplayType(int consigneeDisplayType) {
        mConsigneeDisplayType = consigneeDisplayType;
    }

    public boolean isPublicAddress() {
        return publicAddress;
    }

    private boolean publicAddress = false;
    private int currentPayType = PAY_TYPE_WALLET;//默认使用钱包支付

    public static final int PAY_TYPE_NONE = -1;
    public static final int PAY_TYPE_WALLET = 0;
    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_ZHIFUBAO = 2;

    /**
     * Adds up getTotalPrice of every COrder in the map; an empty map gives 0.
     */
    public long getTotalPrice() {
        Iterator itr = mCOrders.keySet().iterator();
        long total = 0;
        while (itr.hasNext()) {
            String k = (String) itr.next();
            COrder o = mCOrders.get(k);
            total += o.getTotalPrice();
        }
        return total;
    }

    /**
     * Same walk as getTotalPrice but adds each order's coupon discount.
     */
    public long getTotalCouponPrice() {
        Iterator itr = mCOrders.keySet().iterator();
        long total = 0;
        while (itr.hasNext()) {
            String k = (String) itr.next();
            COrder o = mCOrders.get(k);
            total += o.getCouponPrice();
        }
        return total;
    }

    private List<Coupon> coupons = new ArrayList<>();
    private String[] couponNames = new String[0];
    private Coupon mCoupon = new Coupon();

    /**
     * Index 0 of couponNames is the "no coupon" choice, so coupon k sits at k+1; for example two
     * coupons give an array of three names. A null or empty list leaves no choices at all.
     */
    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        if (coupons != null && coupons.size() > 0) {
            couponNames = new String[coupons.size() + 1];
            couponNames[0] = "不使用优惠券";
            int i = 1;
            for (Coupon c : coupons) {
                couponNames[i++] = c.getName();
            }
        } else {
            couponNames = new String[0];
        }
    }

    public void setCoupon(Coupon coupon) {
        this.mCoupon = coupon;
    }

    public Coupon getCoupon() {
        return mCoupon;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setWalletPrice(long price) {
        walletPrice = price;
        // Redraw so views that depend on the balance pick up the new value.
        notifyDataSetChanged();
    }

    public int getPayType() {
        // Returns PAY_TYPE_NONE in three cases: the total is -1, wallet is chosen but the balance
        // is unknown, or wallet is chosen and the total exceeds the balance. Otherwise it returns
        // the chosen type. Example: total 5000 with balance 3000 gives NONE under wallet but
        // WECHAT under WeChat.
        return getTotalPrice() == -1 ? PAY_TYPE_NONE : (walletPrice == -1 && currentPayType == PAY_TYPE_WALLET) ? PAY_TYPE_NONE : (walletPrice != -1 && getTotalPrice() > walletPrice && currentPayType == PAY_TYPE_WALLET) ? PAY_TYPE_NONE : currentPayType;
    }

    public SettlementCenterAdapter(SettlementOperationDelegate delegate, long teamId, long gid, long wholesalePid, long wholesaleTeamId, boolean forCount) {
        this.mDelegate = delegate;
        this.teamId = teamId;
        this.gid = gid;
        this.forCount = forCount;
        this.wholesalePid = wholesalePid;
        this.wholesaleTeamId = wholesaleTeamId;
    }

    public void setConsignee(Consignee consignee) {
        this.mConsignee = consignee;
    }

    public Consignee getConsignee() {
        return mConsignee;
    }

    /**
     * Returns the live map, so callers that change it change what the rows show.
     */
    public Map<String, COrder> getCOrders() {
        return mCOrders;
    }

    public void setHasCreateOrder(boolean create) {
        this.hasCreatedOrder = create;
    }

    public void setCOrders(Map<String, COrder> cOrders) {
        // Stores the given map itself rather than a copy, so later edits made by either side are
        // shared.
        this.mCOrders = cOrders;
    }

    @Override
    public void bindViewHolder(int viewType, BaseViewHolder vh, int position, SCGoodsItem item) {

    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return null;
    }

    @Override
    public int getDataSize() {
        // One extra row for the address placeholder at position 0, so goods row p maps to _data
        // index p - 1.
        return super.getDataSize() + 1;
    }

    @Override
    protected View getRealView(final int position, View convertView, final ViewGroup parent) {
        // The screen shows the address above the list (its address_view, which also shows a shop's
        // pick-up contact), so the address row stays empty.
        if (position == 0) {
            // A fresh untagged View is built each time. That is why the check below also tests for
            // a missing tag, so a recycled placeholder gets replaced by an inflated goods row.
            convertView = new View(parent.getContext());

        } else {
            ViewHolder vh;
            if (convertView == null || convertView.getTag() == null) {
                convertView = getConvertView(parent, R.layout.list_cell_settlement_cart_item);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.bigSplit.setVisibility(View.VISIBLE);
            int dataPos = position - 1;

            final SCGoodsItem item = _data.get(dataPos);
            SCGoodsItem lastShop = null;
            // The first item has no predecessor, so its shop header is always shown.
            if ((dataPos - 1) >= 0 && (dataPos - 1) < _data.size()) {
                lastShop = _data.get(dataPos - 1);
            }
            if (lastShop != null && lastShop.getShopId() == item.getShopId()) {
                vh.lyShop.setVisibility(View.GONE);
            } else {
                vh.lyShop.setVisibility(View.VISIBLE);
            }
            SCGoodsItem nextItem = null;
            if ((dataPos + 1) >= 0 && (dataPos + 1) < _data.size()) {
                nextItem = _data.get(dataPos + 1);
            }
            // Footer rows show only at the end of a group. For items A and B (shop 1, logistics 1)
            // followed by C (shop 1, logistics 2), A hides delivery, total and message, and B
            // shows delivery and total but no message. C, the last item of its shop, shows all
            // three.
            if (nextItem != null && nextItem.getShopId() == item.getShopId()) {
                if (nextItem.getLogistics().getId() == item.getLogistics().getId()) {
                    vh.rlDeliver.setVisibility(View.GONE);
                    vh.rlTotal.setVisibility(View.GONE);
                    vh.msgContainer.setVisibility(View.GONE);
                } else {
                    vh.rlDeliver.setVisibility(View.VISIBLE);
                    vh.rlTotal.setVisibility(View.VISIBLE);
                    vh.msgContainer.setVisibility(View.GONE);
                }
            } else {
                vh.rlTotal.setVisibility(View.VISIBLE);
                vh.rlDeliver.setVisibility(View.VISIBLE);
                vh.msgContainer.setVisibility(View.VISIBLE);
            }

            vh.shopName.setText(item.getShop().getName());
            vh.icon.setImageURI(Uri.parse(item.getThumbnail()));
            vh.name.setText(item.getTitle());
            vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
            vh.num.setText("X" + item.getQuantity());
            vh.couponPrice.setVisibility(View.GONE);
            // The total covers goods plus delivery for the whole logistics group, read from the
            // COrder keyed by "" + logistics id.
            vh.totalPrice.setText(PriceUtils.getFormatPriceWithPrefix(mCOrders.get("" + item.getLogistics().getId()).getGoodsPriceAndDeliverPrice()));
            vh.spec.setText(item.getSpecInfo());

            final String type = item.getLogistics().getDeliverType();
            // Only codes "10", "20" and "30" get a label, and a fee of 0 is shown as free
            // shipping.
            if (!TextUtils.isEmpty(type) && item.getLogistics().getDeliveryFee().get(type) != null) {
                int price = item.getLogistics().getDeliveryFee().get(type);
                if ("10".equals(type)) {
                    vh.delivery.setText("快递 " + (price == 0 ? "包邮" : PriceUtils.getFormatPrice(price) + "元"));
                } else if ("20".equals(type)) {
                    vh.delivery.setText("EMS " + (price == 0 ? "包邮" : PriceUtils.getFormatPrice(price) + "元"));
                } else if ("30".equals(type)) {
                    vh.delivery.setText("平邮 " + (price == 0 ? "包邮" : PriceUtils.getFormatPrice(price) + "元"));
                }
            } else {
                vh.delivery.setText("");
            }
            final TextView txtD = vh.delivery;
            vh.rlDeliver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once the order exists the delivery method is locked, and the tap only
                    // reminds the user to pay.
                    if (hasCreatedOrder) {
                        Application.showToastShort("您的订单已经创建，请尽快完成付款哦~");
                    } else {
                        String type = item.getLogistics().getDeliverType();
                        if (!TextUtils.isEmpty(type)) {
                            Map<String, Integer> items = item.getLogistics().getDeliveryFee();
                            // strs and keys run in parallel, so strs[i] is the label for fee key
                            // keys[i]. chk becomes the position of the current type, or stays -1
                            // so that no choice is preselected.
                            final String[] strs = new String[items.size()];
                            int i = 0;
                            int chk = -1;
                            final String[] keys = new String[items.size()];
                            Iterator<String> itr = items.keySet().iterator();
                            while (itr.hasNext()) {
                                String t = itr.next();
                                if (t.equals(type)) {
                                    chk = i;
                                }
                                keys[i] = t;
                                int price = item.getLogistics().getDeliveryFee().get(t);
                                if ("10".equals(t)) {
                                    strs[i] = "快递 " + (price == 0 ? "包邮" : PriceUtils.getFormatPrice(price) + "元");
                                } else if ("20".equals(t)) {
                                    strs[i] = "EMS " + (price == 0 ? "包邮" : PriceUtils.getFormatPrice(price) + "元");
                                } else if ("30".equals(t)) {
                                    strs[i] = "平邮 " + (price == 0 ? "包邮" : PriceUtils.getFormatPrice(price) + "元");
                                }
                                i++;
                            }
                            new AlertDialog.Builder(v.getContext(), R.style.Widget_Dialog).setTitle("运费").setSingleChoiceItems(strs, chk, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The choice is written to the item and to its group's COrder,
                                    // the type as an integer and the fee from the same map. Only
                                    // then does the delegate recalculate and the list redraw the
                                    // group total.
                                    item.getLogistics().setDeliverType(keys[which]);
                                    mCOrders.get("" + item.getLogistics().getId()).setDeliveryType(Integer.valueOf(keys[which]));
                                    mCOrders.get("" + item.getLogistics().getId()).setDeliverFee(item.getLogistics().getDeliveryFee().get(keys[which]));
                                    txtD.setText(strs[which]);
                                    dialog.dismiss();
                                    if (mDelegate != null) {
                                        mDelegate.onSelectDeliveryChanged();
                                    }
                                    notifyDataSetChanged();
                                }
                            }).setNegativeButton("取消", null).show();
                        }
                    }
                }
            });
            // The container is cleared and a new input is inflated on every bind. A recycled row
            // therefore drops the old EditText and its watcher, which would otherwise keep writing
            // into the previous item.
            vh.msgContainer.removeAllViews();
            final int pos = dataPos;
            LinearLayout itemInput = (LinearLayout) getConvertView(parent, R.layout.item_settlement_message);
            EditText etMsg = (EditText) itemInput.findViewById(R.id.et_message);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vh.msgContainer.addView(itemInput, params);
            // The text is set before the watcher is attached, so loading the saved message does
            // not feed back into the item or its COrder.
            etMsg.setText(item.getMessage());
            etMsg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Remembers the touched row so that a redraw, for example after a delivery
                        // change, can focus this field again.
                        index = pos;
                    }
                    return false;
                }
            });
            etMsg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    item.setMessage(s.toString());
                    // Each keystroke updates the remark on the group's COrder, and only the last
                    // item of the group shows this field.
                    mCOrders.get("" + item.getLogistics().getId()).setRemark(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }


            });
            // Focus is cleared first so that at most the row matching index asks for it, not
            // whichever recycled field held it before.
            etMsg.clearFocus();
            if (index != -1) {
                if (index == pos) {
                    etMsg.requestFocus();
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the views of list_cell_settlement_cart_item, bound by ButterKnife from the annotated
     * ids when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView shopName;
        @BindView(R.id.ly_shop)
        View lyShop;
        @BindView(R.id.iv_icon)
        SimpleDraweeView icon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_spec)
        TextView spec;
        @BindView(R.id.tv_num)
        TextView num;
        @BindView(R.id.rl_deliver)
        View rlDeliver;
        @BindView(R.id.rl_total)
        View rlTotal;
        @BindView(R.id.big_split)
        View bigSplit;
        @BindView(R.id.tv_delivery)
        TextView delivery;
        @BindView(R.id.tv_total_price)
        TextView totalPrice;

        @BindView(R.id.rl_message)
        RelativeLayout msgContainer;

        @BindView(R.id.tv_coupon_price)
        TextView couponPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds the delivery-change callback to the address view's operations, so one delegate serves
     * both.
     */
    public interface SettlementOperationDelegate extends SettlementAddressView.OperationDelegate {
        void onSelectDeliveryChanged();
    }

}
