/*
 * Wires a SignUpActivity's view fields and click handlers to its inflated layout, then undoes that
 * wiring on request. bind looks up each required view by id, casts it where the field is narrower
 * than View, and stores it on the target. For each clickable view it also records the view on an
 * InnerUnbinder and attaches a listener that forwards to the target's method. unbind clears those
 * listeners and nulls the fields, and may be called only once.
 */
package com.m1248.android.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error. castView then checks that the view fits the field's declared type.
    target.mEtMobile = finder.castView(view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'"), R.id.et_mobile, "field 'mEtMobile'");
    // mBtnSignUp is a plain View, so no cast is needed. The view is also saved on the unbinder so
    // its listener can still be removed after the field is nulled.
    target.mBtnSignUp = view = finder.findRequiredView(source, R.id.btn_sign_up, "field 'mBtnSignUp' and method 'goNext'");
    unbinder.signUpView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls goNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goNext();
      }
    });
    target.mEtCode = finder.castView(view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'"), R.id.et_code, "field 'mEtCode'");
    target.mEtPassword = finder.castView(view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'"), R.id.et_password, "field 'mEtPassword'");
    target.mIvClear = view = finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clickClear'");
    unbinder.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickClear();
      }
    });
    target.mIvClearCode = view = finder.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode' and method 'clickClearCode'");
    unbinder.clearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickClearCode();
      }
    });
    target.mCodeProgressBar = finder.castView(view = finder.findRequiredView(source, R.id.progress_bar, "field 'mCodeProgressBar'"), R.id.progress_bar, "field 'mCodeProgressBar'");
    // Because view is assigned inside the castView call, getCodeView holds the same TextView that
    // the field gets.
    target.mTvGetCode = finder.castView(view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'clickGetCode'"), R.id.tv_get_code, "field 'mTvGetCode'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickGetCode();
      }
    });
    // No click listener is attached here; the activity sets its own touch listener on this view.
    target.mIvLookPassword = finder.castView(view = finder.findRequiredView(source, R.id.iv_look, "field 'mIvLookPassword'"), R.id.iv_look, "field 'mIvLookPassword'");
    target.mIvClearPwd = finder.castView(view = finder.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'clickClearPwd'"), R.id.iv_clear_pwd, "field 'mIvClearPwd'");
    unbinder.clearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickClearPwd();
      }
    });
    target.mTvProtocol = finder.castView(view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol'"), R.id.tv_protocol, "field 'mTvProtocol'");
    return unbinder;
  }

  /**
   * A subclass can override this hook to supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.m1248.android.partner.activity.SignUpActivity> implements Unbinder {
    private T target;

    View signUpView;
    View clearView;
    View clearCodeView;
    View getCodeView;
    View clearPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so a second unbind throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views, not the target fields, which are being set to
     * null in the same pass.
     */
    protected void unbind(T target) {
      target.mEtMobile = null;
      signUpView.setOnClickListener(null);
      target.mBtnSignUp = null;
      target.mEtCode = null;
      target.mEtPassword = null;
      clearView.setOnClickListener(null);
      target.mIvClear = null;
      clearCodeView.setOnClickListener(null);
      target.mIvClearCode = null;
      target.mCodeProgressBar = null;
      getCodeView.setOnClickListener(null);
      target.mTvGetCode = null;
      target.mIvLookPassword = null;
      clearPwdView.setOnClickListener(null);
      target.mIvClearPwd = null;
      target.mTvProtocol = null;
    }
  }
}
