/*
 * Binds ShopAddressListActivity's views. bind looks up the address list and the submit button in
 * the source, stores the list in the activity's mListView and sends debounced submit clicks to
 * clickSubmit. The returned unbinder keeps the button so that unbind can detach its listener and
 * clear the list field.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class ShopAddressListActivity$$ViewBinder<T extends ShopAddressListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this view.
    view = finder.findRequiredView(source, R.id.list_address, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_address, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    unbinder.btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSubmit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopAddressListActivity> implements Unbinder {
    private T target;

    View btnSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;

      btnSubmit.setOnClickListener(null);
    }
  }
}
