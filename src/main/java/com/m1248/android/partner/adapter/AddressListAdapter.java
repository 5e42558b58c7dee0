/*
 * List adapter that renders Consignee addresses, one row each, showing the full address and the
 * name with the mobile number. Each row's edit control reports that row's Consignee to the
 * AddressOperationDelegate given at construction. The optional selected Consignee switches all
 * rows between two modes. With no selection, the checkbox is hidden and the empty view is shown;
 * with one, the checkbox is shown and ticked on the matching row.
 */
package com.m1248.android.partner.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.utils.RoundedBackgroundSpan;
import com.midatia.common.base.ListBaseAdapter;

public class AddressListAdapter extends ListBaseAdapter<Consignee, AddressListAdapter.ViewHolder> {

    private AddressOperationDelegate mDelegate;

    /**
     * Only stores the value; rows show it the next time they are bound. Passing null returns the
     * rows to the no-selection mode.
     */
    public void setSelected(Consignee selected) {
        mSelected = selected;
    }

    private Consignee mSelected;

    public AddressListAdapter(AddressOperationDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, final Consignee item) {
        // Default addresses get the default_address label put in front. A RoundedBackgroundSpan
        // built from the main_red and white colours covers exactly that label, from 0 to its
        // length.
        if (item.isDefaulted()) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            String str = item.isDefaulted() ? vh.address.getResources().getString(R.string.default_address) : "";

            stringBuilder.append(str);
            stringBuilder.append(item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
            stringBuilder
                    .setSpan(
                            new RoundedBackgroundSpan(Application.resources().getColor(R.color.main_red),
                                    Application.resources().getColor(R.color.white)),
                            0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.address.setText(stringBuilder);
        } else {
            String address = item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress();
            vh.address.setText(address);
        }
        vh.nameTel.setText(item.getName() + " " + item.getMobile());
        // A new listener is set on every bind, so a recycled row always reports the item it
        // currently shows; item is final so the listener can capture it.
        vh.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onEditAddressClick(item);
                }
            }
        });
        // Ticked only when a selection exists and its getId compares equal to this item's.
        vh.selected.setChecked(mSelected != null && mSelected.getId() == item.getId());
        vh.selected.setVisibility(mSelected != null ? View.VISIBLE : View.GONE);
        vh.empty.setVisibility(mSelected == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // Every row uses list_cell_address with view type 0.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_address), 0);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_default)
        TextView def;
        @BindView(R.id.tv_name_tel)
        TextView nameTel;
        @BindView(R.id.tv_address)
        TextView address;
        @BindView(R.id.tv_edit)
        View edit;
        @BindView(R.id.cb_select)
        CheckBox selected;
        @BindView(R.id.empty)
        View empty;

        public ViewHolder(View root, int viewType) {
            super(root, viewType);
        }
    }

    public interface AddressOperationDelegate {
        public void onEditAddressClick(Consignee address);
    }

}
