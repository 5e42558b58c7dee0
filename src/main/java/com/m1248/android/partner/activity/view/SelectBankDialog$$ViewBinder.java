/*
 * Connects a SelectBankDialog to its layout. It stores the bank wheel and the loading/error view
 * on the target, and it attaches debounced click listeners to the cancel and ok views that call
 * clickCancel and clickOk. The returned unbinder keeps the two clicked views so that unbind can
 * null the fields and remove those listeners. It must follow bind and can run only once.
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

public class SelectBankDialog$$ViewBinder<T extends SelectBankDialog> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends SelectBankDialog> implements Unbinder {
    private T target;

    /**
     * The unbinder holds these views because the target has no fields for them, yet unbind still
     * has to reach them to clear their listeners.
     */
    View cancelView;
    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWheelBank = null;
      target.mEmptyView = null;

      cancelView.setOnClickListener(null);
      okView.setOnClickListener(null);
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The wheel field is found under wheel_reason, the id used in the refund-reason layout that
    // the dialog inflates.
    view = finder.findRequiredView(source, R.id.wheel_reason, "field 'mWheelBank'");
    target.mWheelBank = finder.castView(view, R.id.wheel_reason, "field 'mWheelBank'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    unbinder.cancelView = view;
    // The listener is debounced, so a quick second tap is ignored rather than calling the handler
    // again.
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
    return new InnerUnbinder<T>(target);
  }
}
