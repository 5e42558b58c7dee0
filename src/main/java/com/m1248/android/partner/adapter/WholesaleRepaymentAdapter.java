/*
 * Lists repayment orders and keeps a multi-select state in checkList, next to the data held by
 * ListBaseAdapter. Only orders with a non-empty pay order number can be selected; the others are
 * drawn dimmed with the disable view shown. Callers toggle one row or all rows, then read the
 * summed amount and the selected pay order numbers. After payment they call clearPaidItems to
 * remove the paid rows from both the data and the selection. setData empties the selection, so no
 * selection survives a reload.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.wholesale.RepaymentOrder;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class WholesaleRepaymentAdapter extends ListBaseAdapter<RepaymentOrder, WholesaleRepaymentAdapter.ViewHolder> {
    /**
     * Holds the selected orders. Membership is tested with contains and remove, so it depends on
     * RepaymentOrder equality.
     */
    private List<RepaymentOrder> checkList = new ArrayList<RepaymentOrder>();

    @Override
    public void setData(List<RepaymentOrder> data) {
        // The selection is cleared before the new data is stored, so no selected order outlives
        // the list it came from.
        checkList.clear();
        super.setData(data);
    }

    public long getAllPrice(){
        // Sums the amounts of the selected orders only, in the same unit getAmount returns.
        // Selected amounts of 1500 and 250 give 1750, and an empty selection gives 0.
        long allPrice = 0;
        for (RepaymentOrder repaymentOrder : checkList) {
            allPrice += repaymentOrder.getAmount();
        }
        return  allPrice;
    }

    public void toggleCheck(RepaymentOrder repaymentOrder) {
        // An order without a pay order number is only ever removed here, never added, and this
        // branch does not refresh the list.
        if (TextUtils.isEmpty(repaymentOrder.getPayOrderNumber())) {
            checkList.remove(repaymentOrder);
        } else {
            if (checkList.contains(repaymentOrder)) {
                checkList.remove(repaymentOrder);
            } else {
                checkList.add(repaymentOrder);
            }
            // The list is refreshed so the toggled row's check mark is redrawn in bindViewHolder.
            notifyDataSetChanged();
        }
    }

    public void toggleCheckAll() {
        // When checkList holds fewer entries than there are checkable rows, every order with a pay
        // order number is selected; otherwise the selection is cleared.
        if (checkList.size() >= 0 && checkList.size() < getAllCheckableSize()) {
            // For example, with 3 checkable rows and 1 selected, all 3 become selected, and the
            // next call clears them. The contains test skips an order that appears twice in the
            // data.
            checkList.clear();
            for (RepaymentOrder order : getData()) {
                if (!checkList.contains(order) && !TextUtils.isEmpty(order.getPayOrderNumber())) {
                    checkList.add(order);
                }
            }
        } else {
            checkList.clear();
        }
        notifyDataSetChanged();
    }


    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, RepaymentOrder item) {
        vh.image.setImageURI(Uri.parse(DisplayImageUtils.getCategoryGoodsThumbnail(item.getThumbnail())));
        vh.title.setText(item.getTitle());
        // Rows without a pay order number get the lightest text colour and the disable view. Other
        // rows reset both explicitly, because a reused holder may still carry the dimmed state.
        if (TextUtils.isEmpty(item.getPayOrderNumber())) {
            vh.title.setTextColor(vh.title.getResources().getColor(R.color.text_lightest));
            vh.disable.setVisibility(View.VISIBLE);
        } else {
            vh.title.setTextColor(vh.title.getResources().getColor(R.color.text_dark));
            vh.disable.setVisibility(View.GONE);
        }
        // Shows the amount formatted by PriceUtils, between the debt label and the yuan unit.
        vh.price.setText("欠款:" + PriceUtils.getFormatPrice(item.getAmount())+"元");
        vh.time.setText(item.getCreateTime());
        // The check state is read from checkList on every bind, so a toggle only shows once the
        // list is refreshed.
        if (checkList.contains(item)) {
            vh.check.setSelected(true);
        } else {
            vh.check.setSelected(false);
        }
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_repayment), 0);
    }

    public boolean isAllChecked() {
        // Returns true only when something is selected and the selection is at least the number of
        // checkable rows. An empty list, or one with no checkable rows, gives false.
        return checkList.size()>0 && checkList.size() >= getAllCheckableSize();
    }

    // only orders with a pay order number can be checked
    private int getAllCheckableSize() {
        int size = 0;
        for (RepaymentOrder repaymentOrder : _data) {
            if (!TextUtils.isEmpty(repaymentOrder.getPayOrderNumber())) {
                ++size;
            }
        }
        return size;
    }

    public String[] getSelectedOrderNumbers() {
        // The array is sized to the selection and filled in checkList order. It is empty when
        // nothing is selected.
        String[] orderNumbers = new String[checkList.size()];
        int i = 0;
        for (RepaymentOrder order : checkList) {
            orderNumbers[i++] = order.getPayOrderNumber();
        }
        return orderNumbers;
    }

    public boolean isChecked(RepaymentOrder model) {
        return checkList.contains(model);
    }

    public void clearPaidItems(String[] payOrderNumbers){
        // For each paid number, removes the first matching row from _data and from checkList. The
        // break ends each scan right after its removal, before the for-each iterator advances over
        // the changed list. A number that matches nothing leaves both lists as they were.
        for (String payOrderNumber : payOrderNumbers) {
            for (RepaymentOrder item : _data) {
                if(payOrderNumber.equals(item.getPayOrderNumber())){
                    this._data.remove(item);
                    break;
                }
            }

            for (RepaymentOrder item : checkList) {
                if(payOrderNumber.equals(item.getPayOrderNumber())){
                    this.checkList.remove(item);
                    break;
                }
            }
        }
        // A single refresh runs after all removals are done.
        this.notifyDataSetChanged();
    }

    /**
     * Fields stay package-visible because WholesaleRepaymentAdapter$ViewHolder$$ViewBinder assigns
     * and clears them directly.
     */
    static class ViewHolder extends ListBaseAdapter.BaseViewHolder {
        @BindView(R.id.iv_check)
        ImageView check;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.iv_image)
        SimpleDraweeView image;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.disable)
        View disable;

        public ViewHolder(View view, int type) {
            super(view, type);
        }
    }


}
