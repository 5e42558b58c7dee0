/*
 * Binds five required views of the team detail layout into the activity's fields by id and casts
 * each one to its field's type. It returns an unbinder that later clears the same five fields.
 * Each lookup is required, so a layout missing any of these ids makes bind fail.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class MyGrouponAADetailActivity$$ViewBinder<T extends MyGrouponAADetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it holds the target. It is returned only
    // after all five fields are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_all, "field 'mBtnAll'");
    target.mBtnAll = finder.castView(view, R.id.btn_all, "field 'mBtnAll'");
    view = finder.findRequiredView(source, R.id.tv_go_more, "field 'mTvGoMore'");
    target.mTvGoMore = finder.castView(view, R.id.tv_go_more, "field 'mTvGoMore'");
    view = finder.findRequiredView(source, R.id.tv_go_order, "field 'mTvGoOrder'");
    target.mTvGoOrder = finder.castView(view, R.id.tv_go_order, "field 'mTvGoOrder'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight'");
    target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyGrouponAADetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
      target.mBtnAll = null;
      target.mTvGoMore = null;
      target.mTvGoOrder = null;
      target.mBtnRight = null;
    }
  }
}
