/*
 * Binds an LCEView's fields to views found by id in the source, casting the views whose fields are
 * typed, and routes taps on the refresh view to the target's clickRefresh. bind returns an
 * InnerUnbinder that keeps the target and the refresh view. Calling unbind on it later sets every
 * bound field to null and removes the click listener; a second call throws.
 */
package com.m1248.android.partner.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class LCEView$$ViewBinder<T extends LCEView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'mRefreshButton' and method 'clickRefresh'");
    target.mRefreshButton = finder.castView(view, R.id.tv_refresh, "field 'mRefreshButton'");
    // The refresh view is kept here so unbind can detach its listener without reading the target's
    // field.
    unbinder.refreshView = view;
    // DebouncingOnClickListener debounces rapid repeated taps before doClick reaches clickRefresh.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.clickRefresh();
          }
        });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LCEView> implements Unbinder {
    private T target;

    View refreshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard makes unbinding single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields bind set, and removes the listener through the stored view.
     */
    protected void unbind(T target) {
      target.mProgressBar = null;
      target.mTvMessage = null;
      target.errorView = null;
      target.loadingView = null;
      refreshView.setOnClickListener(null);
      target.mRefreshButton = null;
    }
  }
}
