/*
 * Links the award screen's four amount text views and its withdrawal button to the activity. bind
 * finds each required id and casts the views into the activity's fields. It gives tv_tixian a
 * debouncing listener that calls clickTiXian. The unbinder keeps the button view only so that
 * unbind can remove that listener.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class MyAwardActivity$$ViewBinder<T extends MyAwardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_today_award, "field 'mTvTodayAward'");
    target.mTvTodayAward = finder.castView(view, R.id.tv_today_award, "field 'mTvTodayAward'");
    view = finder.findRequiredView(source, R.id.tv_less_award, "field 'mTvLessAward'");
    target.mTvLessAward = finder.castView(view, R.id.tv_less_award, "field 'mTvLessAward'");
    view = finder.findRequiredView(source, R.id.tv_target_award, "field 'mTvTargetAward'");
    target.mTvTargetAward = finder.castView(view, R.id.tv_target_award, "field 'mTvTargetAward'");
    view = finder.findRequiredView(source, R.id.tv_total_award, "field 'mTvTotalAward'");
    target.mTvTotalAward = finder.castView(view, R.id.tv_total_award, "field 'mTvTotalAward'");
    // The description names clickTiXian, so a layout without tv_tixian gives an error that points
    // at that handler.
    view = finder.findRequiredView(source, R.id.tv_tixian, "method 'clickTiXian'");
    unbinder.tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTiXian();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyAwardActivity> implements Unbinder {
    private T target;

    /**
     * This is the button view whose listener calls back into the activity; unbind sets that
     * listener to null.
     */
    View tixianView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTodayAward = null;
      target.mTvLessAward = null;
      target.mTvTargetAward = null;
      target.mTvTotalAward = null;
      tixianView.setOnClickListener(null);
    }
  }
}
