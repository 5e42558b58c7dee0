/*
 * Wires the pay result screen's panels, texts and three navigation buttons to
 * SettlementPayResultActivity, and detaches them on unbind. The success and error panels and the
 * two text views go into target fields. The three buttons are not stored on the target, so only
 * the returned InnerUnbinder holds them, which lets it clear their debounced listeners later.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class SettlementPayResultActivity$$ViewBinder<T extends SettlementPayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ly_success, "field 'success'");
    target.success = view;
    view = finder.findRequiredView(source, R.id.ly_error, "field 'error'");
    target.error = view;
    view = finder.findRequiredView(source, R.id.tv_error, "field 'mTvError'");
    target.mTvError = finder.castView(view, R.id.tv_error, "field 'mTvError'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    // Described as method-only because the activity has no field for this view; a click calls
    // clickGoList.
    view = finder.findRequiredView(source, R.id.tv_go_wholesale_list, "method 'clickGoList'");
    unbinder.goListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_center, "method 'clickGoCenter'");
    unbinder.goCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repay, "method 'clickRepay'");
    unbinder.repayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRepay();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * One unbinder per bind; its unbind may run once and then drops the activity.
   */
  protected static class InnerUnbinder<T extends SettlementPayResultActivity> implements Unbinder {
    private T target;

    View goListView;

    View goCenterView;

    View repayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws here rather than reaching the already cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are nulled, but the three buttons need their listeners removed because no field
     * refers to them.
     */
    protected void unbind(T target) {
      target.success = null;
      target.error = null;
      target.mTvError = null;
      target.mTvInfo = null;
      goListView.setOnClickListener(null);
      goCenterView.setOnClickListener(null);
      repayView.setOnClickListener(null);
    }
  }
}
