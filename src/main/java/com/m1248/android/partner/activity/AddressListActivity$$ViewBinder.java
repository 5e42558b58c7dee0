/*
 * Binds the list view with id list_address into AddressListActivity.mLvAddress and returns an
 * unbinder that later sets that field back to null. bind looks the view up in the given source,
 * casts it to the field's type and stores it on the target. The unbinder can run only once, and a
 * second unbind call throws.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, with the quoted field name in its message, if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.list_address, "field 'mLvAddress'");
    target.mLvAddress = finder.castView(view, R.id.list_address, "field 'mLvAddress'");
    return unbinder;
  }

  /** Override to use a different {@link Unbinder} implementation. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /** Override to unbind views or reset other state. */
    protected void unbind(T target) {
      target.mLvAddress = null;
    }
  }
}
