/*
 * Binds the refund reason dialog's reason wheel and its loading/error view to the dialog's fields,
 * and wires the cancel and OK views to clickCancel and clickOk through debouncing click listeners.
 * Each view is a required lookup by id in source, cast to the field's type. The returned unbinder
 * can be used once: it nulls both fields and detaches the two listeners, and a second unbind
 * throws IllegalStateException.
 */
package com.m1248.android.partner.activity.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.LCEView;
import com.m1248.android.partner.widget.wheel.WheelView;

public class SelectRefundReasonDialog$$ViewBinder<T extends SelectRefundReasonDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each click view can be stored on it as it is found; createUnbinder is
    // protected so a subclass can return its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.wheel_reason, "field 'mWheelReason'");
    target.mWheelReason = finder.castView(view, R.id.wheel_reason, "field 'mWheelReason'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    unbinder.cancelView = view;
    // The listener captures target, so it is replaced with null in unbind to stop the view keeping
    // the dialog reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'clickOk'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectRefundReasonDialog> implements Unbinder {
    private T target;

    View cancelView;

    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so the second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the two bound fields, then removes the click listeners from the views kept during
     * bind.
     */
    protected void unbind(T target) {
      target.mWheelReason = null;
      target.mEmptyView = null;

      cancelView.setOnClickListener(null);
      okView.setOnClickListener(null);
    }
  }
}
