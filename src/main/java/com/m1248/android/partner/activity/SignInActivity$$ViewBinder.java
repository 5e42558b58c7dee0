/*
 * Wires the sign-in screen's views onto SignInActivity's fields and attaches click handlers that
 * call its click methods. bind looks up each required view in source through finder, casts it into
 * the matching target field, and records every view that carries a listener in an InnerUnbinder.
 * That unbinder later detaches those listeners and nulls the fields, and it can be used only once.
 * createUnbinder is the point where a subclass can supply its own unbinder.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    // iv_clear fills a field and also carries a click listener, so the view is kept in the
    // unbinder for the listener to be removed later.
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClearMobile' and method 'clickClear'");
    target.mIvClearMobile = finder.castView(view, R.id.iv_clear, "field 'mIvClearMobile'");
    unbinder.clearMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_look, "field 'mIvLookPassword'");
    target.mIvLookPassword = finder.castView(view, R.id.iv_look, "field 'mIvLookPassword'");
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'mBtnSignIn' and method 'clickSignIn'");
    // The mBtnSignIn field is typed as a plain View, so no cast is needed here.
    target.mBtnSignIn = view;
    unbinder.signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignIn();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'clickClearPwd'");
    target.mIvClearPwd = finder.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'");
    unbinder.clearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearPwd();
      }
    });
    // tv_forget_pwd has no field on the target, so the unbinder's reference is the only handle on
    // it.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'clickForgetPwd'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPwd();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that got click listeners in bind.
   */
  protected static class InnerUnbinder<T extends SignInActivity> implements Unbinder {
    private T target;

    View clearMobileView;

    View signInView;

    View clearPwdView;

    View forgetPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects bind to have set all four view references; if any is still null, this throws
     * NullPointerException.
     */
    protected void unbind(T target) {
      target.mEtMobile = null;
      target.mEtPassword = null;
      clearMobileView.setOnClickListener(null);
      target.mIvClearMobile = null;
      target.mIvLookPassword = null;
      signInView.setOnClickListener(null);
      target.mBtnSignIn = null;
      clearPwdView.setOnClickListener(null);
      target.mIvClearPwd = null;
      forgetPwdView.setOnClickListener(null);
    }
  }
}
