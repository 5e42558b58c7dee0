/*
 * Connects a RefundWaitingActivity to its layout. bind looks up each required view by id in the
 * given source, stores it in the target's fields (casting where the field is a TextView or
 * LinearLayout), and attaches debounced click listeners that forward to the target's click
 * methods. The returned InnerUnbinder keeps the target and the five button views so that a later
 * unbind can null the fields and detach the listeners; it can be used only once.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class RefundWaitingActivity$$ViewBinder<T extends RefundWaitingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each button view can be recorded on it as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required, so a layout lacking any of these ids makes binding fail
    // instead of leaving a null field; the quoted text names the member for that failure message.
    view = finder.findRequiredView(source, R.id.ly_waiting, "field 'mLyWaiting'");
    target.mLyWaiting = view;
    view = finder.findRequiredView(source, R.id.ly_success, "field 'mLySuccess'");
    target.mLySuccess = view;
    view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'mTvRefundPrice'");
    // castView converts the found view to the field's declared type, here TextView; plain View
    // fields such as mLyWaiting are assigned without a cast.
    target.mTvRefundPrice = finder.castView(view, R.id.tv_refund_price, "field 'mTvRefundPrice'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'mTvRefundTime'");
    target.mTvRefundTime = finder.castView(view, R.id.tv_refund_time, "field 'mTvRefundTime'");
    view = finder.findRequiredView(source, R.id.ly_close, "field 'mLyClose'");
    target.mLyClose = view;
    view = finder.findRequiredView(source, R.id.tv_close_reason, "field 'mTvCloseReason'");
    target.mTvCloseReason = finder.castView(view, R.id.tv_close_reason, "field 'mTvCloseReason'");
    view = finder.findRequiredView(source, R.id.tv_close_time, "field 'mTvCloseTime'");
    target.mTvCloseTime = finder.castView(view, R.id.tv_close_time, "field 'mTvCloseTime'");
    view = finder.findRequiredView(source, R.id.ly_reject, "field 'mLyReject'");
    target.mLyReject = view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_channel, "field 'mTvChannel'");
    target.mTvChannel = finder.castView(view, R.id.tv_channel, "field 'mTvChannel'");
    view = finder.findRequiredView(source, R.id.tv_refund_to, "field 'mTvRefundTo'");
    target.mTvRefundTo = finder.castView(view, R.id.tv_refund_to, "field 'mTvRefundTo'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.ly_remarks, "field 'mLyRemarkContainer'");
    target.mLyRemarkContainer = finder.castView(view, R.id.ly_remarks, "field 'mLyRemarkContainer'");
    // Both btn_update and btn_update_2 route to clickUpdate; each button is kept on the unbinder
    // so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.btn_update, "method 'clickUpdate'");
    unbinder.btnUpdate = view;
    // DebouncingOnClickListener drops rapid repeated taps and calls doClick once, so a double tap
    // does not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_update_2, "method 'clickUpdate'");
    unbinder.btnUpdate2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
    // The two cancel buttons share clickCancel the same way the two update buttons share
    // clickUpdate.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    unbinder.btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel_2, "method 'clickCancel'");
    unbinder.btnCancel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_wallet, "method 'clickGoWallet'");
    unbinder.btnGoWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoWallet();
      }
    });
    // The caller must keep this unbinder and call unbind once when the views are no longer used.
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind, which also serves as the marker that bindings are still
   * live.
   */
  protected static class InnerUnbinder<T extends RefundWaitingActivity> implements Unbinder {
    private T target;

    /**
     * Package-private so bind can set them directly while attaching listeners.
     */
    View btnUpdate;
    View btnCancel;
    View btnGoWallet;
    View btnUpdate2;
    View btnCancel2;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot check cannot be bypassed: target is nulled after the first call, so a
     * second unbind throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all sixteen view fields on the target, then detaches the listeners from the five
     * buttons.
     */
    protected void unbind(T target) {
      target.mLyWaiting = null;
      target.mLySuccess = null;
      target.mTvRefundPrice = null;
      target.mTvRefundTime = null;
      target.mLyClose = null;
      target.mTvCloseReason = null;
      target.mTvCloseTime = null;
      target.mLyReject = null;
      target.mTvShopName = null;
      target.mTvType = null;
      target.mTvReason = null;
      target.mTvPrice = null;
      target.mTvChannel = null;
      target.mTvRefundTo = null;
      target.mTvRemark = null;
      target.mLyRemarkContainer = null;

      // The anonymous listeners capture target, so removing them stops the button views from
      // keeping the activity reachable.
      btnUpdate.setOnClickListener(null);
      btnUpdate2.setOnClickListener(null);
      btnCancel.setOnClickListener(null);
      btnCancel2.setOnClickListener(null);
      btnGoWallet.setOnClickListener(null);
    }
  }
}
