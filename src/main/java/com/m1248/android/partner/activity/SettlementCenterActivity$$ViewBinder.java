/*
 * Wires the settlement screen's views to the activity's fields and click methods, then undoes that
 * wiring. bind looks up each view by id in the source and casts it where the field has a narrower
 * type. It also installs debouncing click listeners that forward to clickPay and clickCreate. The
 * two clickable views are kept on the returned unbinder so their listeners can be detached later.
 * unbind nulls the fields and clears those listeners, and it works only once.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.SettlementAddressView;

public class SettlementCenterActivity$$ViewBinder<T extends SettlementCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.address_view, "field 'mAddressView'");
    target.mAddressView = (SettlementAddressView) finder.castView(view, R.id.address_view, "field 'mAddressView'");
    view = finder.findRequiredView(source, R.id.rl_groupon, "field 'rlGroupon'");
    target.rlGroupon = view;
    view = finder.findRequiredView(source, R.id.rl_wholesale, "field 'rlWholesale'");
    target.rlWholesale = view;
    view = finder.findRequiredView(source, R.id.ly_bottom_other, "field 'mBottomOther'");
    target.mBottomOther = view;
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'mTvTotalCount'");
    target.mTvTotalCount = (TextView) finder.castView(view, R.id.tv_total_count, "field 'mTvTotalCount'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    // The pay button is both a field and a click target, so one lookup serves both uses; the
    // description names both and is what the lookup reports if the view is missing.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'clickPay'");
    target.mBtnPay = view;
    unbinder.btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list_view, "field 'mListView'");
    // The create view has no field on the activity; only the unbinder keeps it, so that its
    // listener can be cleared.
    view = finder.findRequiredView(source, R.id.tv_create, "method 'clickCreate'");
    unbinder.tvCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCreate();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettlementCenterActivity> implements Unbinder {
    private T target;

    View btnPayView;

    View tvCreateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching a target that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mAddressView = null;
      target.rlGroupon = null;
      target.rlWholesale = null;
      target.mBottomOther = null;
      target.mTvTotalCount = null;
      target.mTvTotalPrice = null;
      // Listeners are removed through the views stored on the unbinder, since the create view has
      // no activity field and the pay field is nulled next.
      btnPayView.setOnClickListener(null);
      target.mBtnPay = null;
      target.mListView = null;
      tvCreateView.setOnClickListener(null);
    }
  }
}
