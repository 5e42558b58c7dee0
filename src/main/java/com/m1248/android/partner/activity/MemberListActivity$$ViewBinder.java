/*
 * Adds one field, the header tip text view, to the base list screen's bindings. unbind clears the
 * base bindings first and then the tip.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.base.BaseListActivity$$ViewBinder;

public class MemberListActivity$$ViewBinder<T extends MemberListActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // super.bind builds its unbinder through the createUnbinder override below, so this cast to
    // the subclass InnerUnbinder holds.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_tip, "field 'mTvHeaderTip'");
    target.mTvHeaderTip = finder.castView(view, R.id.tv_header_tip, "field 'mTvHeaderTip'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MemberListActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.mTvHeaderTip = null;
    }
  }
}
