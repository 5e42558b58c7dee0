/*
 * Connects a WholesaleTeamBuyDialog to its inflated layout by looking up views by id in source and
 * writing them into the dialog's fields. Four views also get click listeners that forward to the
 * dialog's clickBuy, hideBuy1, clickPlus and clickMinus methods. The returned InnerUnbinder keeps
 * the views that received listeners, so its unbind can detach them and null the dialog's fields,
 * and it can do this only once.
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
 * T is bounded to WholesaleTeamBuyDialog so the dialog's package-private fields and click methods
 * can be reached directly from this same package.
 */
public class WholesaleTeamBuyDialog$$ViewBinder<T extends WholesaleTeamBuyDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView throws with the quoted description when the id is not found in source,
    // so a layout missing any of these ids breaks binding before the dialog is shown.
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
    // The buy button is both the mBtnBuy field and the clickBuy trigger, so it is also kept as
    // buyView for listener removal at unbind.
    view = finder.findRequiredView(source, R.id.btn_dialog_buy, "field 'mBtnBuy' and method 'clickBuy'");
    target.mBtnBuy = finder.castView(view, R.id.btn_dialog_buy, "field 'mBtnBuy'");
    unbinder.buyView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a fast double tap does not run
    // clickBuy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy();
      }
    });
    // ib_hide has no field in the dialog; only its listener is set, so the unbinder's hideView is
    // the only reference kept to it.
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

  /**
   * Subclasses can override this to supply a different unbinder; the default one only captures
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WholesaleTeamBuyDialog> implements Unbinder {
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
      // Nulling target after the first call makes any second unbind fail here instead of touching
      // views that were already released.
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
      // Listeners are removed through the views stored at bind time because hideView, plusView and
      // minusView have no dialog field to reach them by.
      buyView.setOnClickListener(null);
      target.mBtnBuy = null;
      hideView.setOnClickListener(null);
      plusView.setOnClickListener(null);
      minusView.setOnClickListener(null);
    }
  }
}
