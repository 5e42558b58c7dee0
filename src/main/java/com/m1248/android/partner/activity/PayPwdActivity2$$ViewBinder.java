/*
 * Binds the five views of PayPwdActivity2 from the source onto the activity's fields. It also
 * routes clicks on the two clear icons and the submit button to the activity's handlers. bind
 * returns an InnerUnbinder that keeps the three clickable views, so unbind can later detach their
 * listeners and null every bound field. unbind works exactly once.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class PayPwdActivity2$$ViewBinder<T extends PayPwdActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored on it as it is found.
    // Subclasses may override createUnbinder to supply a subclass of InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and the description text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_password_2, "field 'mEtPassword2'");
    target.mEtPassword2 = finder.castView(view, R.id.et_password_2, "field 'mEtPassword2'");
    view = finder.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'clickClearPwd1'");
    target.mIvClearPwd = finder.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'");
    // The raw view is kept here so unbind can remove this listener later, even after the target's
    // field has been set to null.
    unbinder.clearPwdView = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so a
    // burst of taps runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearPwd1();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_pwd_2, "field 'mIvClearPwd2' and method 'clickClearPwd2'");
    target.mIvClearPwd2 = finder.castView(view, R.id.iv_clear_pwd_2, "field 'mIvClearPwd2'");
    unbinder.clearPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearPwd2();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'clickSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    // The caller must keep this unbinder to release the bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayPwdActivity2> implements Unbinder {
    /**
     * Set to null by the first unbind, and that null is what makes a second call throw.
     */
    private T target;

    View clearPwdView;

    View clearPwd2View;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected hook that receives the still-set target. It detaches listeners from the stored
     * views and clears each of the five bound fields.
     */
    protected void unbind(T target) {
      target.mEtPassword = null;
      target.mEtPassword2 = null;
      clearPwdView.setOnClickListener(null);
      target.mIvClearPwd = null;
      clearPwd2View.setOnClickListener(null);
      target.mIvClearPwd2 = null;
      submitView.setOnClickListener(null);
      target.mBtnSubmit = null;
    }
  }
}
