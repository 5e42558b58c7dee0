/*
 * Connects the two rows of SettingsSecurityActivity to clickSignPwd and clickPayPwd with
 * debouncing click listeners. No view fields are assigned on the target; the InnerUnbinder keeps
 * the two row views only so their listeners can be removed once on unbind.
 */
package com.m1248.android.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class SettingsSecurityActivity$$ViewBinder<T extends SettingsSecurityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Required lookup: a layout without ly_sign_pwd fails here, naming the method in the error.
    view = finder.findRequiredView(source, R.id.ly_sign_pwd, "method 'clickSignPwd'");
    unbinder.lySignPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSignPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_pay_pwd, "method 'clickPayPwd'");
    unbinder.lyPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickPayPwd();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SettingsSecurityActivity> implements Unbinder {
    private T target;

    View lySignPwd;

    View lyPayPwd;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      lySignPwd.setOnClickListener(null);
      lyPayPwd.setOnClickListener(null);
    }
  }
}
