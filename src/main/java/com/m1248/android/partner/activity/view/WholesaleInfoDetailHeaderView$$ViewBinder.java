/*
 * Wires the wholesale detail header's views and its one click handler. bind finds each required
 * view in the source by id, casts it to the field's declared type, and assigns it to the header.
 * It then attaches a debouncing listener on the rule link that calls goRule. The returned
 * InnerUnbinder keeps that link view, so unbind can null every field and remove the listener; a
 * second unbind throws.
 */
package com.m1248.android.partner.activity.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.midatia.common.widget.indicator.CirclePageIndicator;

/**
 * Binds any WholesaleInfoDetailHeaderView subtype; the source here is the layout the header
 * inflated into itself.
 */
public class WholesaleInfoDetailHeaderView$$ViewBinder<T extends WholesaleInfoDetailHeaderView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // rlPreview is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.rl_preview, "field 'rlPreview'");
    target.rlPreview = view;
    view = finder.findRequiredView(source, R.id.banner_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.banner_view_pager, "field 'mViewPager'");
    // findRequiredView throws when the id is absent from the source, so the inflated layout must
    // contain every id listed in this method.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_price_what, "field 'priceWhat'");
    target.priceWhat = (ImageView) finder.castView(view, R.id.iv_price_what, "field 'priceWhat'");
    view = finder.findRequiredView(source, R.id.tv_org_price, "field 'mTvOrgPrice'");
    target.mTvOrgPrice = (TextView) finder.castView(view, R.id.tv_org_price, "field 'mTvOrgPrice'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'mTvSoldCount'");
    target.mTvSoldCount = (TextView) finder.castView(view, R.id.tv_sold_count, "field 'mTvSoldCount'");
    view = finder.findRequiredView(source, R.id.timer, "field 'mTimer'");
    target.mTimer = (CountDownTimerView) finder.castView(view, R.id.timer, "field 'mTimer'");
    view = finder.findRequiredView(source, R.id.tv_batch, "field 'mTvBatch'");
    target.mTvBatch = (TextView) finder.castView(view, R.id.tv_batch, "field 'mTvBatch'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mPbProgress'");
    target.mPbProgress = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mPbProgress'");
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'mTvTotalCount'");
    target.mTvTotalCount = (TextView) finder.castView(view, R.id.tv_total_count, "field 'mTvTotalCount'");
    view = finder.findRequiredView(source, R.id.tv_less_count, "field 'mTvLessCount'");
    target.mTvLessCount = (TextView) finder.castView(view, R.id.tv_less_count, "field 'mTvLessCount'");
    view = finder.findRequiredView(source, R.id.tv_from_count, "field 'mTvFromCount'");
    target.mTvFromCount = (TextView) finder.castView(view, R.id.tv_from_count, "field 'mTvFromCount'");
    // tv_go_rule is only a click target; the header has no field for it, so the view is kept only
    // in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_go_rule, "method 'goRule'");
    unbinder.tvGoRule = view;
    // The debouncing listener ignores repeated taps until it re-enables itself, so goRule is not
    // started twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goRule();
      }
    });
    return unbinder;
  }

  /**
   * Override point for subclasses that need their own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the only view that received a listener.
   */
  protected static class InnerUnbinder<T extends WholesaleInfoDetailHeaderView> implements Unbinder {
    private T target;

    View tvGoRule;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings already cleared, so this path runs once and a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets all fifteen bound fields to null, so the header no longer holds its views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.rlPreview = null;
      target.mViewPager = null;
      target.indicator = null;
      target.mTvTitle = null;
      target.mTvDesc = null;
      target.mTvPrice = null;
      target.priceWhat = null;
      target.mTvOrgPrice = null;
      target.mTvSoldCount = null;
      target.mTimer = null;
      target.mTvBatch = null;
      target.mPbProgress = null;
      target.mTvTotalCount = null;
      target.mTvLessCount = null;
      target.mTvFromCount = null;
      // Clearing the listener drops the view's reference to the anonymous listener, which itself
      // refers to target.
      tvGoRule.setOnClickListener(null);
    }
  }
}
