/*
 * Binds the views of a BindMobileActivity to its fields and attaches click handlers for the
 * get-code, clear-password and bind views, then returns an unbinder that can undo this binding.
 * bind looks up each required view by id in the given source and casts it where the field type
 * needs that. It records the three clickable views on the unbinder so unbind can remove their
 * listeners later. The unbinder keeps the target until unbind is called once, then sets it to
 * null, so a second call throws.
 */
package com.m1248.android.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the source has no view with this id, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mCodeProgressBar'");
    target.mCodeProgressBar = finder.castView(view, R.id.progress_bar, "field 'mCodeProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'clickGetCode'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    unbinder.getCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls clickGetCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'clickClear'");
    target.mIvClearPwd = finder.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'");
    unbinder.clearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClear();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_look, "field 'mIvLookPassword'");
    target.mIvLookPassword = finder.castView(view, R.id.iv_look, "field 'mIvLookPassword'");
    view = finder.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode'");
    // mIvClearCode is a plain View field, so the found view is assigned without a cast, as is
    // mBtnBind below.
    target.mIvClearCode = view;
    view = finder.findRequiredView(source, R.id.tv_use_voice, "field 'mTvUserVoice'");
    target.mTvUserVoice = finder.castView(view, R.id.tv_use_voice, "field 'mTvUserVoice'");
    view = finder.findRequiredView(source, R.id.tv_request_code, "field 'mTvRequestCode'");
    target.mTvRequestCode = finder.castView(view, R.id.tv_request_code, "field 'mTvRequestCode'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'clickBind'");
    target.mBtnBind = view;
    unbinder.bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBind();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindMobileActivity> implements Unbinder {
    private T target;

    /**
     * These three views are kept only so unbind can detach their click listeners, because the
     * target's fields are nulled separately.
     */
    View getCodeView;

    View clearPwdView;

    View bindView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, since the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and clears the three click listeners, so the views no longer call
     * back into the activity.
     */
    protected void unbind(T target) {
      target.mEtMobile = null;
      target.mEtPassword = null;
      target.mEtCode = null;
      target.mCodeProgressBar = null;
      getCodeView.setOnClickListener(null);
      target.mTvGetCode = null;
      clearPwdView.setOnClickListener(null);
      target.mIvClearPwd = null;
      target.mIvLookPassword = null;
      target.mIvClearCode = null;
      target.mTvUserVoice = null;
      target.mTvRequestCode = null;
      bindView.setOnClickListener(null);
      target.mBtnBind = null;
    }
  }
}
