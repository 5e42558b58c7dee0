/*
 * Wires the layout views of the password reset screen onto the activity's fields and routes clicks
 * on five of them to its handler methods. bind looks each view up by id in the source, casts it
 * where the field type is narrower than View, and keeps the five clickable views in an
 * InnerUnbinder. unbind later uses those kept views to detach the listeners, then nulls every
 * field that bind set.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each clickable view can be stored on it as soon as it is
    // found, before its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView fails if the view is not an EditText, so a layout change that drops or retypes a
    // view stops binding here.
    view = (View) finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = (View) finder.findRequiredView(source, R.id.ly_mobile, "field 'lyMobile'");
    target.lyMobile = view;
    view = (View) finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    // The submit button is stored only as a plain View, so no cast is needed and the field and the
    // unbinder hold the same reference.
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'goNext'");
    target.mBtnSubmit = view;
    unbinder.goNextView = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a double
    // tap starts only one goNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = (EditText) finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'mCodeProgressBar'");
    target.mCodeProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mCodeProgressBar'");
    // This view fills both a field and a click handler, so it is cast for mTvGetCode but stored
    // uncast on the unbinder, which needs only setOnClickListener.
    view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'clickGetCode'");
    target.mTvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clickClear'");
    target.mIvClear = view;
    unbinder.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode' and method 'clickClearCode'");
    target.mIvClearCode = view;
    unbinder.clearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearCode();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_look, "field 'mIvLookPassword'");
    target.mIvLookPassword = (ImageView) finder.castView(view, R.id.iv_look, "field 'mIvLookPassword'");
    view = (View) finder.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'clickClearPwd'");
    target.mIvClearPwd = (ImageView) finder.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'");
    unbinder.clearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearPwd();
      }
    });
    // The caller must keep this returned Unbinder and call unbind once when the views go away.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and the views whose listeners must be cleared. Those listeners
   * capture the target, so leaving them attached would keep the activity reachable from its views.
   */
  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    private T target;

    /**
     * Each of the five View fields is the view that got a click listener in bind; unbind(T)
     * dereferences them without null checks, so they must all be set by bind first.
     */
    View goNextView;

    View getCodeView;

    View clearView;

    View clearCodeView;

    View clearPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of running on
      // cleared fields.
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared before the field that points at the same view is nulled, and the
     * eye icon and the progress bar have no listener, so only their fields are cleared.
     */
    protected void unbind(T target) {
      target.mEtMobile = null;
      target.lyMobile = null;
      target.mTvMobile = null;
      goNextView.setOnClickListener(null);
      target.mBtnSubmit = null;
      target.mEtCode = null;
      target.mEtPassword = null;
      target.mCodeProgressBar = null;
      getCodeView.setOnClickListener(null);
      target.mTvGetCode = null;
      clearView.setOnClickListener(null);
      target.mIvClear = null;
      clearCodeView.setOnClickListener(null);
      target.mIvClearCode = null;
      target.mIvLookPassword = null;
      clearPwdView.setOnClickListener(null);
      target.mIvClearPwd = null;
    }
  }
}
