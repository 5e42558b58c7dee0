/*
 * Extends the base list binder with one extra field. bind lets the superclass bind the list views
 * and create the unbinder, then binds the header tip text. When unbinding, the base fields are
 * cleared first and mTvHeaderTip after them.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.base.BaseListActivity$$ViewBinder;

public class ArmyMemberListActivity$$ViewBinder<T extends ArmyMemberListActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects super.bind to return the unbinder built by the createUnbinder override
    // below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_tip, "field 'mTvHeaderTip'");
    target.mTvHeaderTip = finder.castView(view, R.id.tv_header_tip, "field 'mTvHeaderTip'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // This override makes the base binder create this subtype, so the extra field is cleared on
    // unbind.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArmyMemberListActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // super.unbind clears the base list fields before this class clears its own field.
      super.unbind(target);
      target.mTvHeaderTip = null;
    }
  }
}
