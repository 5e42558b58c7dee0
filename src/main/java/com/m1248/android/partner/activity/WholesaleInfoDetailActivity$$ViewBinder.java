/*
 * Binds the detail screen's list view and buy button to the activity's fields by resource id, and
 * attaches a debouncing click listener that forwards taps to clickBuy. bind returns an
 * InnerUnbinder that keeps its own reference to the button view, so unbind can detach that
 * listener and then null the fields. unbind can run only once on a given unbinder, because a
 * second call throws.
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

public class WholesaleInfoDetailActivity$$ViewBinder<T extends com.m1248.android.partner.activity.WholesaleInfoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'clickBuy'");
    target.mTvBuy = finder.castView(view, R.id.tv_buy, "field 'mTvBuy'");
    // The unbinder keeps its own reference to the button because unbind clears the listener
    // through it, not through the activity field it is about to null.
    unbinder.tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.m1248.android.partner.activity.WholesaleInfoDetailActivity> implements Unbinder {
    private T target;

    View tvBuyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a repeated call fails at once instead of
      // touching views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;

      // Removing the listener drops the anonymous class that captured the activity, so the view no
      // longer reaches the activity through it.
      tvBuyView.setOnClickListener(null);
      target.mTvBuy = null;
    }
  }
}
