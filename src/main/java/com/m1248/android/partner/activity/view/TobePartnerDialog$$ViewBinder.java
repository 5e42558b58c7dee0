/*
 * Connects the dialog's become-partner button to clickPartner. A debouncing listener drops
 * repeated rapid taps. The unbinder keeps the button so unbind can remove its listener, and it
 * allows only one unbind.
 */
package com.m1248.android.partner.activity.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class TobePartnerDialog$$ViewBinder<T extends TobePartnerDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_tobe_partner, "method 'clickPartner'");
    // Kept so unbind can reach the view after binding is done.
    unbinder.tobePartnerView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has finished
    // dispatching, so a double tap calls clickPartner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPartner();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TobePartnerDialog> implements Unbinder {
    private T target;

    View tobePartnerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the listener is removed; the dialog holds no bound field to clear.
      tobePartnerView.setOnClickListener(null);
    }
  }
}
