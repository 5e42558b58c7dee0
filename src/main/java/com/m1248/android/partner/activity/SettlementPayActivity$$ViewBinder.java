/*
 * Connects the settlement pay screen's fields and click handlers to the views in its inflated
 * layout, and undoes that on unbind. bind looks up each view by id and casts it into the target's
 * field. It also puts debounced click listeners on the four payment buttons, each calling the
 * matching click method. The returned InnerUnbinder keeps those four views so it can detach their
 * listeners later. bind must run after the layout exists, and unbind may run only once per bind.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class SettlementPayActivity$$ViewBinder<T extends SettlementPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so a layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_seller_name, "field 'mTvSellerName'");
    target.mTvSellerName = finder.castView(view, R.id.tv_seller_name, "field 'mTvSellerName'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'mTvProductTitle'");
    target.mTvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'mTvProductTitle'");
    view = finder.findRequiredView(source, R.id.tv_trade_price, "field 'mTvTradePrice'");
    target.mTvTradePrice = finder.castView(view, R.id.tv_trade_price, "field 'mTvTradePrice'");
    view = finder.findRequiredView(source, R.id.tv_trade_date_time, "field 'mTvTradeDateTime'");
    target.mTvTradeDateTime = finder.castView(view, R.id.tv_trade_date_time, "field 'mTvTradeDateTime'");
    view = finder.findRequiredView(source, R.id.tv_trade_no, "field 'mTvTradeNo'");
    target.mTvTradeNo = finder.castView(view, R.id.tv_trade_no, "field 'mTvTradeNo'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_wechat, "field 'payWechat' and method 'clickWechat'");
    target.payWechat = finder.castView(view, R.id.tv_pay_wechat, "field 'payWechat'");
    // Kept on the unbinder so unbind can still clear this listener after target.payWechat has been
    // set to null.
    unbinder.payWechatView = view;
    // The debouncing listener drops clicks until the main thread re-enables it, so a quick double
    // tap does not send two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_alipay, "field 'payAlipay' and method 'clickAlipay'");
    target.payAlipay = finder.castView(view, R.id.tv_pay_alipay, "field 'payAlipay'");
    unbinder.payAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlipay();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_balance, "field 'payBalance' and method 'clickBalance'");
    target.payBalance = finder.castView(view, R.id.tv_pay_balance, "field 'payBalance'");
    unbinder.payBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBalance();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_less, "field 'payLess' and method 'clickPayLess'");
    target.payLess = finder.castView(view, R.id.tv_pay_less, "field 'payLess'");
    unbinder.payLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayLess();
      }
    });
    // The two order layouts are stored as plain View with no cast, because the activity only
    // toggles their visibility.
    view = finder.findRequiredView(source, R.id.ly_single_order, "field 'singleOrder'");
    target.singleOrder = view;
    view = finder.findRequiredView(source, R.id.ly_multi_order, "field 'multiOrder'");
    target.multiOrder = view;
    view = finder.findRequiredView(source, R.id.tv_multi_order, "field 'mTvMultiOrder'");
    target.mTvMultiOrder = finder.castView(view, R.id.tv_multi_order, "field 'mTvMultiOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the four clickable views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends SettlementPayActivity> implements Unbinder {
    private T target;

    View payWechatView;

    View payAlipayView;

    View payBalanceView;

    View payLessView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the field reset so the unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Nulls every bound field and removes the four click listeners. It is protected and non-final
     * so a subclass unbinder can clear more.
     */
    protected void unbind(T target) {
      target.mTvSellerName = null;
      target.mTvProductTitle = null;
      target.mTvTradePrice = null;
      target.mTvTradeDateTime = null;
      target.mTvTradeNo = null;
      target.mTvTotalPrice = null;
      payWechatView.setOnClickListener(null);
      target.payWechat = null;
      payAlipayView.setOnClickListener(null);
      target.payAlipay = null;
      payBalanceView.setOnClickListener(null);
      target.payBalance = null;
      payLessView.setOnClickListener(null);
      target.payLess = null;
      target.singleOrder = null;
      target.multiOrder = null;
      target.mTvMultiOrder = null;
    }
  }
}
