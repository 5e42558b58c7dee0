/*
 * Looks up the tab layout, view pager and no-right view by resource id and casts them into the
 * list activity's fields, so a missing view or a wrong type fails during bind with the quoted
 * field description. No listeners are attached, so unbinding only nulls the three fields. The
 * returned InnerUnbinder holds the activity until unbind runs, and a second unbind throws.
 */
package com.m1248.android.partner.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.WholesaleNoRightView;

public class WholesaleListActivity$$ViewBinder<T extends com.m1248.android.partner.activity.WholesaleListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.nrv, "field 'mNoRightView'");
    target.mNoRightView = finder.castView(view, R.id.nrv, "field 'mNoRightView'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass binder can return its own InnerUnbinder
   * subtype from bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.m1248.android.partner.activity.WholesaleListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so this guard turns a repeated call into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after the fields are nulled means the unbinder no longer holds the
      // activity.
      target = null;
    }

    protected void unbind(T target) {
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mNoRightView = null;
    }
  }
}
