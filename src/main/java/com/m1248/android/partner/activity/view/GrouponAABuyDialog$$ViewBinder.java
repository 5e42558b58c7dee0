/*
 * Attaches a GrouponAABuyDialog to the views of its inflated layout. bind looks up six views by id
 * and assigns them to the dialog's price, title, icon, quantity, stock and buy-button fields. It
 * then registers debouncing click listeners that forward taps on the buy, hide, plus and minus
 * views to clickBuy, hideBuy1, clickPlus and clickMinus. The returned InnerUnbinder holds those
 * four views and, on unbind, clears the fields and listeners once.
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

public class GrouponAABuyDialog$$ViewBinder<T extends GrouponAABuyDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw and a wrong view type makes castView throw, each
    // with the quoted field description, so layout mismatches show up as soon as the dialog is
    // built.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'mTvStock'");
    target.mTvStock = finder.castView(view, R.id.tv_stock, "field 'mTvStock'");
    view = finder.findRequiredView(source, R.id.btn_dialog_buy, "field 'mBtnBuy' and method 'clickBuy'");
    target.mBtnBuy = finder.castView(view, R.id.btn_dialog_buy, "field 'mBtnBuy'");
    unbinder.buyView = view;
    // The debouncing listener ignores a click that lands before the previous click's posted reset
    // runs, which keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy();
      }
    });
    // Only the listener is attached here. The hide, plus and minus views have no dialog field and
    // are remembered just for unbinding.
    view = finder.findRequiredView(source, R.id.ib_hide, "method 'hideBuy1'");
    unbinder.hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideBuy1();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_plus, "method 'clickPlus'");
    unbinder.plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlus();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus, "method 'clickMinus'");
    unbinder.minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMinus();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GrouponAABuyDialog> implements Unbinder {
    private T target;

    View buyView;

    View hideView;

    View plusView;

    View minusView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: target is set to null only after the fields and listeners
      // have been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvPrice = null;
      target.mTvTitle = null;
      target.mIvIcon = null;
      target.mTvNum = null;
      target.mTvStock = null;
      buyView.setOnClickListener(null);
      target.mBtnBuy = null;

      hideView.setOnClickListener(null);
      plusView.setOnClickListener(null);
      minusView.setOnClickListener(null);
    }
  }
}
