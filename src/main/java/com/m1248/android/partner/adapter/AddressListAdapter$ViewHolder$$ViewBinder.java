/*
 * Binds AddressListAdapter.ViewHolder fields to the views of an address row, casting four views to
 * TextView or CheckBox and storing edit and empty as plain Views. No listeners are attached here,
 * so the unbinder only nulls the six fields, and it can run once.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a row layout that lacks one of these ids makes bind throw with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_default, "field 'def'");
    target.def = finder.castView(view, R.id.tv_default, "field 'def'");
    view = finder.findRequiredView(source, R.id.tv_name_tel, "field 'nameTel'");
    target.nameTel = finder.castView(view, R.id.tv_name_tel, "field 'nameTel'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'edit'");
    target.edit = view;
    view = finder.findRequiredView(source, R.id.cb_select, "field 'selected'");
    target.selected = finder.castView(view, R.id.cb_select, "field 'selected'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Since target is cleared after the first unbind, a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.def = null;
      target.nameTel = null;
      target.address = null;
      target.edit = null;
      target.selected = null;
      target.empty = null;
    }
  }
}
