/*
 * Looks up the reason text, the three status panels and the two action buttons in the activity's
 * layout and stores them in the activity's fields. It wires the buttons to clickReApply and
 * clickGoIndex through debouncing click listeners. bind creates the unbinder first so that it can
 * keep the two button views, which the activity has no fields for. The unbinder later nulls the
 * fields and removes both listeners, and it may be used only once.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class ApplyPartnerWaitingActivity$$ViewBinder<T extends ApplyPartnerWaitingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a hook, so a subclass binder can supply its own unbinder subtype while
    // reusing this bind logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted text names the
    // field in that error; castView then converts the view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.ly_error, "field 'lyError'");
    target.lyError = view;
    view = finder.findRequiredView(source, R.id.ly_waiting, "field 'lyWaiting'");
    target.lyWaiting = view;
    view = finder.findRequiredView(source, R.id.ly_success, "field 'lySuccess'");
    target.lySuccess = view;
    view = finder.findRequiredView(source, R.id.tv_reapply, "method 'clickReApply'");
    // The unbinder keeps the button because unbind must detach its listener later.
    unbinder.reApplyView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // double tap does not open the application form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickReApply();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_index, "method 'clickGoIndex'");
    unbinder.goIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickGoIndex();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ApplyPartnerWaitingActivity> implements Unbinder {
    private T target;

    View reApplyView;

    View goIndexView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Setting target to null is what marks these bindings as cleared for the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mTvReason = null;
      target.lyError = null;
      target.lyWaiting = null;
      target.lySuccess = null;
      reApplyView.setOnClickListener(null);
      goIndexView.setOnClickListener(null);
    }
  }
}
