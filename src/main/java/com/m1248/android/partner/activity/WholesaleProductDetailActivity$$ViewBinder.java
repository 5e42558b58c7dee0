/*
 * Binds the no-right view, drag layout and buy button of the product detail screen to the
 * activity's fields by resource id. It also attaches a debouncing click listener to the button
 * that calls clickBuy. The returned InnerUnbinder keeps the button view so that unbind can remove
 * that listener, then null all three fields and release the activity. Calling unbind twice throws.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.WholesaleNoRightView;
import com.m1248.android.partner.widget.pullnext.DragLayout;

public class WholesaleProductDetailActivity$$ViewBinder<T extends com.m1248.android.partner.activity.WholesaleProductDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.nrv, "field 'mNRV'");
    target.mNRV = finder.castView(view, R.id.nrv, "field 'mNRV'");
    view = finder.findRequiredView(source, R.id.drag_layout, "field 'mDragLayout'");
    target.mDragLayout = finder.castView(view, R.id.drag_layout, "field 'mDragLayout'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'clickBuy'");
    target.mTvBuy = finder.castView(view, R.id.tv_buy, "field 'mTvBuy'");
    // The button is stored on the unbinder because unbind needs it to remove the listener after
    // the activity field is nulled.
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

  protected static class InnerUnbinder<T extends com.m1248.android.partner.activity.WholesaleProductDetailActivity> implements Unbinder {
    private T target;

    View tvBuyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second call throws instead of
      // repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNRV = null;
      target.mDragLayout = null;

      // Removing the listener releases the anonymous class that captured the activity.
      tvBuyView.setOnClickListener(null);
      target.mTvBuy = null;
    }
  }
}
