/*
 * Binds five views of the payment-password screen to the activity's fields and attaches click
 * handlers to the get-code and submit views. For those two clickable views, the view is also
 * stored on the unbinder so unbind can detach the listener later; the other three are only
 * assigned. Each listener is a DebouncingOnClickListener, which suppresses rapid repeated clicks,
 * and forwards to clickGetCode or clickSubmit on the target. The unbinder clears fields and
 * listeners once; a second call throws.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class PayPwdActivity$$ViewBinder<T extends com.m1248.android.partner.activity.PayPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, final Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'clickGetCode'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    // Kept so unbind can remove this listener, which captures target and would otherwise keep a
    // reference to the activity.
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final bind parameter captured by this listener; the call is made only
        // after the debounce check passes.
        target.clickGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mCodeProgressBar'");
    target.mCodeProgressBar = finder.castView(view, R.id.progressbar, "field 'mCodeProgressBar'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnNext' and method 'clickSubmit'");
    target.mBtnNext = finder.castView(view, R.id.btn_submit, "field 'mBtnNext'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.m1248.android.partner.activity.PayPwdActivity> implements Unbinder {
    private T target;

    /**
     * Set only during bind; unbind dereferences getCodeView and submitView, so it relies on bind
     * having completed.
     */
    View getCodeView;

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

    protected void unbind(T target) {
      target.mTvMobile = null;
      // The listener is removed before the field is nulled, so the view no longer holds the
      // anonymous listener and, through it, the activity.
      getCodeView.setOnClickListener(null);
      target.mTvGetCode = null;
      target.mCodeProgressBar = null;
      target.mEtCode = null;
      submitView.setOnClickListener(null);
      target.mBtnNext = null;
    }
  }
}
