/*
 * Attaches a click handler to the btn_index view of a CheckOrderSuccessActivity, which calls its
 * clickIndex, and returns an unbinder that holds that view. bind throws if the source has no such
 * view. unbind removes the listener once, and a second call throws because the target has been
 * cleared.
 */
package com.m1248.android.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class CheckOrderSuccessActivity$$ViewBinder<T extends CheckOrderSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_index, "method 'clickIndex'");
    unbinder.indexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIndex();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CheckOrderSuccessActivity> implements Unbinder {
    private T target;

    View indexView;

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
      // No activity fields are bound, so removing the listener is all that unbinding needs.
      indexView.setOnClickListener(null);
    }
  }
}
