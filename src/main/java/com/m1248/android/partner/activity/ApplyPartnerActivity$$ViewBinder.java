/*
 * Wires the ApplyPartnerActivity form: each annotated field receives its view from the source, and
 * four views get debounced click listeners that call clickGetCode, clickSubmit, clickArea and
 * clickHowGetCode. The views carrying listeners are kept on the unbinder, so unbind can detach
 * those listeners after it nulls the fields. A binding can be unbound only once, and a repeat call
 * throws.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class ApplyPartnerActivity$$ViewBinder<T extends ApplyPartnerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each listener view can be recorded on it as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.iv_clear_name, "field 'mIvClearName'");
    target.mIvClearName = finder.castView(view, R.id.iv_clear_name, "field 'mIvClearName'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.iv_clear_mobile, "field 'mIvClearMobile'");
    target.mIvClearMobile = finder.castView(view, R.id.iv_clear_mobile, "field 'mIvClearMobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode'");
    target.mIvClearCode = finder.castView(view, R.id.iv_clear_code, "field 'mIvClearCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.iv_clear_password, "field 'mIvClearPassword'");
    target.mIvClearPassword = finder.castView(view, R.id.iv_clear_password, "field 'mIvClearPassword'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'mEtPasswordAgain'");
    target.mEtPasswordAgain = finder.castView(view, R.id.et_password_again, "field 'mEtPasswordAgain'");
    view = finder.findRequiredView(source, R.id.iv_clear_password_again, "field 'mIvClearPwdAgain'");
    target.mIvClearPwdAgain = finder.castView(view, R.id.iv_clear_password_again, "field 'mIvClearPwdAgain'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.iv_clear_address, "field 'mIvClearAddress'");
    target.mIvClearAddress = finder.castView(view, R.id.iv_clear_address, "field 'mIvClearAddress'");
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'mEtInviteCode'");
    target.mEtInviteCode = finder.castView(view, R.id.et_invite_code, "field 'mEtInviteCode'");
    view = finder.findRequiredView(source, R.id.iv_clear_invite_code, "field 'mIvClearInviteCode'");
    target.mIvClearInviteCode = finder.castView(view, R.id.iv_clear_invite_code, "field 'mIvClearInviteCode'");
    view = finder.findRequiredView(source, R.id.ly_no_mobile, "field 'lyNoMobile'");
    // lyNoMobile is declared as a plain View, so it is stored without a cast.
    target.lyNoMobile = view;
    // tv_get_code is both a field and a click target, so one lookup serves both, and the
    // description names both for the error message.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'clickGetCode'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    // The view is kept here so unbind can remove its listener; nulling the field alone would leave
    // the listener attached.
    unbinder.viewGetCode = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a fast double tap
    // triggers clickGetCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // tv_submit, ly_area and tv_how_get_invite have a method but no field, so only the unbinder
    // holds on to these views.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'clickSubmit'");
    unbinder.viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_area, "method 'clickArea'");
    unbinder.viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickArea();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_how_get_invite, "method 'clickHowGetCode'");
    unbinder.viewHowGetInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHowGetCode();
      }
    });
    return unbinder;
  }

  /** Override to use a different {@link Unbinder} implementation. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four listener views. Once the target reference is cleared, the
   * binding counts as spent.
   */
  protected static class InnerUnbinder<T extends ApplyPartnerActivity> implements Unbinder {
    private T target;

    View viewGetCode;

    View viewSubmit;

    View viewArea;

    View viewHowGetInvite;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, and this check turns a repeat call into an
      // explicit error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and arms the check above.
      target = null;
    }

    /** Override to unbind views or reset other state. */
    protected void unbind(T target) {
      target.mEtName = null;
      target.mIvClearName = null;
      target.mEtMobile = null;
      target.mIvClearMobile = null;
      target.mEtCode = null;
      target.mIvClearCode = null;
      target.mEtPassword = null;
      target.mIvClearPassword = null;
      target.mEtPasswordAgain = null;
      target.mIvClearPwdAgain = null;
      target.mTvArea = null;
      target.mEtAddress = null;
      target.mIvClearAddress = null;
      target.mEtInviteCode = null;
      target.mIvClearInviteCode = null;
      target.lyNoMobile = null;
      // The anonymous listeners capture the target, so they are removed from the kept views to
      // stop those views from keeping the activity reachable.
      viewGetCode.setOnClickListener(null);
      target.mTvGetCode = null;
      target.progressBar = null;
      viewSubmit.setOnClickListener(null);
      viewArea.setOnClickListener(null);
      viewHowGetInvite.setOnClickListener(null);
    }
  }
}
