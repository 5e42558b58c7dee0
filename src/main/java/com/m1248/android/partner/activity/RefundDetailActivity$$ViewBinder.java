/*
 * Binds each view of the refund detail layout to its field on the target activity, and attaches
 * click handlers that call the activity's methods. bind looks up every view by id through the
 * Finder and casts it to the field's type. Views that carry a click handler are also stored on the
 * InnerUnbinder, so unbind can later remove those listeners as well as null the fields. The
 * returned Unbinder works once: a second unbind call throws, because the target reference is
 * cleared after the first.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class RefundDetailActivity$$ViewBinder<T extends com.m1248.android.partner.activity.RefundDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is not
    // under source, so every id listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
    target.mEtPrice = finder.castView(view, R.id.et_price, "field 'mEtPrice'");
    view = finder.findRequiredView(source, R.id.tv_type_tk, "field 'mTvTypeTK'");
    target.mTvTypeTK = finder.castView(view, R.id.tv_type_tk, "field 'mTvTypeTK'");
    view = finder.findRequiredView(source, R.id.tv_type_th, "field 'mTvTypeTH'");
    target.mTvTypeTH = finder.castView(view, R.id.tv_type_th, "field 'mTvTypeTH'");
    view = finder.findRequiredView(source, R.id.cb_type_tk, "field 'mCbTypeTK'");
    target.mCbTypeTK = finder.castView(view, R.id.cb_type_tk, "field 'mCbTypeTK'");
    view = finder.findRequiredView(source, R.id.cb_type_th, "field 'mCbTypeTH'");
    target.mCbTypeTH = finder.castView(view, R.id.cb_type_th, "field 'mCbTypeTH'");
    // This description names both the field and the click method because this one view fills the
    // field and also receives a listener.
    view = finder.findRequiredView(source, R.id.iv_attachment_1, "field 'mIvAtt1' and method 'clickAttachment1'");
    target.mIvAtt1 = finder.castView(view, R.id.iv_attachment_1, "field 'mIvAtt1'");
    // The view is kept on the unbinder, not read back from the target, so the listener can still
    // be detached after the target fields are nulled.
    unbinder.ivAttachment1View = view;
    // DebouncingOnClickListener forwards the click to doClick and drops a second click that
    // arrives too soon after the first, so a quick double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttachment1();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_attachment_2, "field 'mIvAtt2' and method 'clickAttachment2'");
    target.mIvAtt2 = finder.castView(view, R.id.iv_attachment_2, "field 'mIvAtt2'");
    unbinder.ivAttachment2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttachment2();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_attachment_3, "field 'mIvAtt3' and method 'clickAttachment3'");
    target.mIvAtt3 = finder.castView(view, R.id.iv_attachment_3, "field 'mIvAtt3'");
    unbinder.ivAttachment3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttachment3();
      }
    });
    view = finder.findRequiredView(source, R.id.progressbar_1, "field 'mProgressBar1'");
    target.mProgressBar1 = finder.castView(view, R.id.progressbar_1, "field 'mProgressBar1'");
    view = finder.findRequiredView(source, R.id.iv_tip_1, "field 'mIvTip1'");
    target.mIvTip1 = finder.castView(view, R.id.iv_tip_1, "field 'mIvTip1'");
    view = finder.findRequiredView(source, R.id.progressbar_2, "field 'mProgressBar2'");
    target.mProgressBar2 = finder.castView(view, R.id.progressbar_2, "field 'mProgressBar2'");
    view = finder.findRequiredView(source, R.id.iv_tip_2, "field 'mIvTip2'");
    target.mIvTip2 = finder.castView(view, R.id.iv_tip_2, "field 'mIvTip2'");
    view = finder.findRequiredView(source, R.id.progressbar_3, "field 'mProgressBar3'");
    target.mProgressBar3 = finder.castView(view, R.id.progressbar_3, "field 'mProgressBar3'");
    view = finder.findRequiredView(source, R.id.iv_tip_3, "field 'mIvTip3'");
    target.mIvTip3 = finder.castView(view, R.id.iv_tip_3, "field 'mIvTip3'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    target.mTvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    view = finder.findRequiredView(source, R.id.tv_most_pay, "field 'mTvMostRefund'");
    target.mTvMostRefund = finder.castView(view, R.id.tv_most_pay, "field 'mTvMostRefund'");
    // mLyTH is declared as a plain View, so no castView call is needed before assigning it.
    view = finder.findRequiredView(source, R.id.ly_type_th, "field 'mLyTH' and method 'clickTypeTH'");
    target.mLyTH = view;
    unbinder.lyTypeThView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTypeTH();
      }
    });
    view = finder.findRequiredView(source, R.id.split_th, "field 'splitTH'");
    target.splitTH = view;
    view = finder.findRequiredView(source, R.id.tv_refund_channal, "field 'mTvRefundChannal'");
    target.mTvRefundChannal = finder.castView(view, R.id.tv_refund_channal, "field 'mTvRefundChannal'");
    // btn_submit has no field on the activity, only a click method, so the unbinder's reference is
    // the only one kept.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_type_tk, "method 'clickTypeTK'");
    unbinder.lyTypeTkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTypeTK();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_refund_reason, "method 'clickSelectReason'");
    unbinder.lyRefundReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectReason();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder, for example one whose unbind(T)
   * clears extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbinding and the views with click listeners that must be detached.
   */
  protected static class InnerUnbinder<T extends com.m1248.android.partner.activity.RefundDetailActivity> implements Unbinder {
    private T target;

    View btnSubmitView;

    View lyTypeTkView;

    View lyTypeThView;

    View lyRefundReasonView;

    View ivAttachment1View;

    View ivAttachment2View;

    View ivAttachment3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call reaches this check with target already null and fails, so callers
      // must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the per-field work succeeds, so the state check above guards later
      // calls.
      target = null;
    }

    /**
     * Every bound field is set back to null, and every stored view has its listener removed. The
     * submit, TK and reason views have no fields, so for them only the listener is detached.
     */
    protected void unbind(T target) {
      target.mEtPrice = null;
      target.mTvTypeTK = null;
      target.mTvTypeTH = null;
      target.mCbTypeTK = null;
      target.mCbTypeTH = null;
      ivAttachment1View.setOnClickListener(null);
      target.mIvAtt1 = null;
      ivAttachment2View.setOnClickListener(null);
      target.mIvAtt2 = null;
      ivAttachment3View.setOnClickListener(null);
      target.mIvAtt3 = null;
      target.mProgressBar1 = null;
      target.mIvTip1 = null;
      target.mProgressBar2 = null;
      target.mIvTip2 = null;
      target.mProgressBar3 = null;
      target.mIvTip3 = null;
      target.mTvRefundReason = null;
      target.mTvMostRefund = null;
      lyTypeThView.setOnClickListener(null);
      target.mLyTH = null;
      target.splitTH = null;
      target.mTvRefundChannal = null;
      btnSubmitView.setOnClickListener(null);
      lyTypeTkView.setOnClickListener(null);
      lyRefundReasonView.setOnClickListener(null);
    }
  }
}
