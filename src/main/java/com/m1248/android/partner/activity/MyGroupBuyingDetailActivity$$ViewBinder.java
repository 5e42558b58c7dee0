/*
 * Binds five views of the group-buying detail layout into the activity's fields and clears them
 * again on unbind. bind looks up each id in the source through the Finder, casts the view to the
 * field's type and returns an InnerUnbinder that holds the target. Its unbind nulls the same five
 * fields and then drops the target, so a second call throws.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class MyGroupBuyingDetailActivity$$ViewBinder<T extends MyGroupBuyingDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once all five required
    // views have been found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_go_more, "field 'mTvGoMore'");
    target.mTvGoMore = finder.castView(view, R.id.tv_go_more, "field 'mTvGoMore'");
    view = finder.findRequiredView(source, R.id.tv_go_order, "field 'mTvGoOrder'");
    target.mTvGoOrder = finder.castView(view, R.id.tv_go_order, "field 'mTvGoOrder'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight'");
    target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'");
    view = finder.findRequiredView(source, R.id.btn_all, "field 'mBtnAll'");
    target.mBtnAll = finder.castView(view, R.id.btn_all, "field 'mBtnAll'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind, which is the one place the target reference is released.
   */
  protected static class InnerUnbinder<T extends MyGroupBuyingDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so repeated calls fail instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear extra fields and still reuse this reset of the five views.
     */
    protected void unbind(T target) {
      target.mListView = null;
      target.mTvGoMore = null;
      target.mTvGoOrder = null;
      target.mBtnRight = null;
      target.mBtnAll = null;
    }
  }
}
