/*
 * Binds the thirteen views of WholesaleInfoDetailBaseInfoFragment from a layout source and clears
 * them again. bind looks up each id through the Finder, casts the view to the field's type when
 * needed and assigns it to the target. It then returns an unbinder that holds that target. Calling
 * unbind on it nulls the same fields, and it may be called only once.
 */
package com.m1248.android.partner.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.midatia.common.widget.indicator.CirclePageIndicator;

public class WholesaleInfoDetailBaseInfoFragment$$ViewBinder<T extends WholesaleInfoDetailBaseInfoFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own InnerUnbinder subtype here
    // before any view is looked up.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // rlPreview is declared as a plain View, so it is assigned without a castView step. The quoted
    // string names the field in the error that findRequiredView raises when the id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.rl_preview, "field 'rlPreview'");
    target.rlPreview = view;
    view = finder.findRequiredView(source, R.id.banner_view_pager, "field 'mViewPager'");
    // castView converts the found view to the field's declared type, here ViewPager. The same
    // find-then-cast pair repeats for every remaining field.
    target.mViewPager = finder.castView(view, R.id.banner_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_org_price, "field 'mTvOrgPrice'");
    target.mTvOrgPrice = finder.castView(view, R.id.tv_org_price, "field 'mTvOrgPrice'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'mTvSoldCount'");
    target.mTvSoldCount = finder.castView(view, R.id.tv_sold_count, "field 'mTvSoldCount'");
    view = finder.findRequiredView(source, R.id.timer, "field 'mTimer'");
    target.mTimer = finder.castView(view, R.id.timer, "field 'mTimer'");
    view = finder.findRequiredView(source, R.id.tv_batch, "field 'mTvBatch'");
    target.mTvBatch = finder.castView(view, R.id.tv_batch, "field 'mTvBatch'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mPbProgress'");
    target.mPbProgress = finder.castView(view, R.id.progress_bar, "field 'mPbProgress'");
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'mTvTotalCount'");
    target.mTvTotalCount = finder.castView(view, R.id.tv_total_count, "field 'mTvTotalCount'");
    view = finder.findRequiredView(source, R.id.tv_less_count, "field 'mTvLessCount'");
    target.mTvLessCount = finder.castView(view, R.id.tv_less_count, "field 'mTvLessCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind. The fields cleared in unbind(T) must match those set in
   * bind, or released views stay referenced from the fragment.
   */
  protected static class InnerUnbinder<T extends WholesaleInfoDetailBaseInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws, rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing both releases the fragment and marks this unbinder
      // as spent.
      target = null;
    }

    /**
     * Protected so a subclass unbinder can clear extra fields. It runs while target is still set.
     */
    protected void unbind(T target) {
      target.rlPreview = null;
      target.mViewPager = null;
      target.indicator = null;
      target.mTvTitle = null;
      target.mTvDesc = null;
      target.mTvPrice = null;
      target.mTvOrgPrice = null;
      target.mTvSoldCount = null;
      target.mTimer = null;
      target.mTvBatch = null;
      target.mPbProgress = null;
      target.mTvTotalCount = null;
      target.mTvLessCount = null;
    }
  }
}
