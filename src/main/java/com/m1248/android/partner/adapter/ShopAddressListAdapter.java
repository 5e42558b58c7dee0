/*
 * Shows shop addresses as a list in which one position at a time carries a checked icon, with
 * optional buyer contact details and edit and delete actions. The selected index is held in the
 * adapter and starts at -1, so no row is checked until setCheck is called. getSelected reads the
 * item at that index. Clicks on edit or delete go to the delegate given at construction, along
 * with the address bound to that row.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.model.ShopAddress;
import com.midatia.common.base.ListBaseAdapter;

public class ShopAddressListAdapter extends ListBaseAdapter<ShopAddress, ShopAddressListAdapter.ViewHolder> {

    /**
     * This is the index of the checked row; -1 matches no position, so every row shows the
     * unchecked icon.
     */
    private int check = -1;
    private IOperationDelegate mDelegate;

    public ShopAddressListAdapter(IOperationDelegate delegate) {
        mDelegate = delegate;
    }

    public void setCheck(int check) {
        this.check = check;
        // Rebinds all rows, so the previously checked row loses its icon and the new one gains it.
        notifyDataSetChanged();
    }

    public void setNameAndTel(String name, String tel) {
        notifyDataSetChanged();
    }

    public ShopAddress getSelected() {
        return (ShopAddress) getItem(check);
    }

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, ShopAddress item) {
        vh.name.setText(item.getName());
        vh.address.setText(item.toString());
        vh.check.setImageResource(check == position ? R.mipmap.ic_checked_cart : R.mipmap.ic_check_cart);
        // Without a buyer, the contact block is hidden and its name and phone texts are left
        // untouched.
        if (item.getBuyer() != null) {
            vh.contactName.setText(item.getBuyer().getName());
            vh.contactTel.setText(item.getBuyer().getMobile());
            vh.contact.setVisibility(View.VISIBLE);
        } else {
            vh.contact.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, so a reused holder reports its current item rather than
        // the one it first showed; with a null delegate, clicks do nothing.
        vh.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onClickEditContact(item);
                }
            }
        });

        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onClickDeleteContact(item);
                }
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_shop_address), 0);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_check)
        ImageView check;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_address)
        TextView address;
        @BindView(R.id.ly_contact)
        View contact;
        @BindView(R.id.tv_contact_name)
        TextView contactName;
        @BindView(R.id.tv_contact_tel)
        TextView contactTel;
        @BindView(R.id.tv_edit)
        View edit;
        @BindView(R.id.tv_delete)
        View delete;

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }

    public interface IOperationDelegate {
        void onClickEditContact(ShopAddress address);

        void onClickDeleteContact(ShopAddress address);
    }
}
