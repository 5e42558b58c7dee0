/*
 * Wires the buy dialog's views and click handlers. bind finds each required view in the source by
 * id, casts it, and assigns it to the dialog's fields. It attaches debouncing click listeners that
 * forward to clickBuy, hideBuy1, clickPlus and clickMinus. The returned InnerUnbinder keeps each
 * view that got a listener, so unbind can null the fields and detach those listeners exactly once.
 */
package com.m1248.android.partner.activity.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

/**
 * Binds any WholesaleInfoBuyDialog subtype; the views are read from source, which holds the
 * dialog's inflated layout.
 */
public class WholesaleInfoBuyDialog$$ViewBinder<T extends WholesaleInfoBuyDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (SimpleDraweeView) finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'mTvStock'");
    target.mTvStock = (TextView) finder.castView(view, R.id.tv_stock, "field 'mTvStock'");
    // The buy button is both a field and a click target, so the same view is cast into mBtnBuy and
    // also kept in the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.btn_dialog_buy, "field 'mBtnBuy' and method 'clickBuy'");
    target.mBtnBuy = (Button) finder.castView(view, R.id.btn_dialog_buy, "field 'mBtnBuy'");
    unbinder.btnDialogBuy = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap does not run clickBuy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBuy();
      }
    });
    // The hide, plus and minus views are only click targets, so the dialog has no field for them,
    // only an unbinder reference.
    view = finder.findRequiredView(source, R.id.ib_hide, "method 'hideBuy1'");
    unbinder.ibHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hideBuy1();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_plus, "method 'clickPlus'");
    unbinder.ivPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPlus();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus, "method 'clickMinus'");
    unbinder.ivMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMinus();
      }
    });
    return unbinder;
  }

  /**
   * Override point for subclasses that need their own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and every view that received a listener, so unbind can undo
   * both.
   */
  protected static class InnerUnbinder<T extends WholesaleInfoBuyDialog> implements Unbinder {
    private T target;

    View btnDialogBuy;

    View ibHide;

    View ivPlus;

    View ivMinus;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks a finished unbind; a second call throws instead of touching cleared
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind: each field is set to null, and each listener is removed from the view kept for
     * it.
     */
    protected void unbind(T target) {
      target.mTvPrice = null;
      target.mTvTitle = null;
      target.mIvIcon = null;
      target.mTvNum = null;
      target.mTvStock = null;
      btnDialogBuy.setOnClickListener(null);
      target.mBtnBuy = null;
      ibHide.setOnClickListener(null);
      ivPlus.setOnClickListener(null);
      ivMinus.setOnClickListener(null);
    }
  }
}
