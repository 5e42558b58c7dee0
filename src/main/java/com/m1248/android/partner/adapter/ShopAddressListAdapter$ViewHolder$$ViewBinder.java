/*
 * Looks up the eight views of a shop-address cell and stores them in the view holder's fields,
 * then returns an unbinder that nulls the same fields. The contact block and the edit and delete
 * controls are stored as plain View with no type check, while the other fields are cast to their
 * declared widget types.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class ShopAddressListAdapter$ViewHolder$$ViewBinder<T extends ShopAddressListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups, so unbind later clears exactly the fields set
    // here.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id fails here with the field description in the message, rather than leaving check
    // null.
    view = finder.findRequiredView(source, R.id.iv_check, "field 'check'");
    target.check = finder.castView(view, R.id.iv_check, "field 'check'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.ly_contact, "field 'contact'");
    // There is no castView here because the field type is View, so any view found under this id is
    // accepted.
    target.contact = view;
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.tv_contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.tv_contact_tel, "field 'contactTel'");
    target.contactTel = finder.castView(view, R.id.tv_contact_tel, "field 'contactTel'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'edit'");
    target.edit = view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'delete'");
    target.delete = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShopAddressListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; clearing target afterwards lets the holder be released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.check = null;
      target.name = null;
      target.address = null;
      target.contact = null;
      target.contactName = null;
      target.contactTel = null;
      target.edit = null;
      target.delete = null;
    }
  }
}
