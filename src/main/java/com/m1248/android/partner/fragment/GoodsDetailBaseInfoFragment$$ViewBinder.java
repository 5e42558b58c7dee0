/*
 * Connects GoodsDetailBaseInfoFragment's fields to views found in a layout source, and later
 * clears those fields. bind looks up each view by id, casts it when the field is a typed widget,
 * and stores it on the target. It also gives the intro image a debounced click listener that calls
 * clickIntro. The InnerUnbinder it returns keeps the target and that image so unbind can null
 * every field and detach the listener. unbind can run only once per bind.
 */
package com.m1248.android.partner.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.FlexboxLayout;
import com.midatia.common.widget.indicator.CirclePageIndicator;

public class GoodsDetailBaseInfoFragment$$ViewBinder<T extends com.m1248.android.partner.fragment.GoodsDetailBaseInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the intro view can be stored on it for listener
    // removal later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup carries a description naming the field or method, used in the error
    // raised when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.rl_preview, "field 'rlPreview'");
    // rlPreview and mLySpecContainer are plain View fields, so they are assigned without castView.
    target.rlPreview = view;
    view = finder.findRequiredView(source, R.id.banner_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.banner_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_org_price, "field 'mTvOrgPrice'");
    target.mTvOrgPrice = (TextView) finder.castView(view, R.id.tv_org_price, "field 'mTvOrgPrice'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'mTvAward'");
    target.mTvAward = (TextView) finder.castView(view, R.id.tv_award, "field 'mTvAward'");
    view = finder.findRequiredView(source, R.id.tv_kd, "field 'mTvKD'");
    target.mTvKD = (TextView) finder.castView(view, R.id.tv_kd, "field 'mTvKD'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'mTvSoldCount'");
    target.mTvSoldCount = (TextView) finder.castView(view, R.id.tv_sold_count, "field 'mTvSoldCount'");
    view = finder.findRequiredView(source, R.id.spec_container, "field 'mSpecContainer'");
    target.mSpecContainer = (FlexboxLayout) finder.castView(view, R.id.spec_container, "field 'mSpecContainer'");
    view = finder.findRequiredView(source, R.id.ly_spec_container, "field 'mLySpecContainer'");
    target.mLySpecContainer = view;
    view = finder.findRequiredView(source, R.id.tv_first_award, "field 'firstAward'");
    target.firstAward = (TextView) finder.castView(view, R.id.tv_first_award, "field 'firstAward'");
    view = finder.findRequiredView(source, R.id.tv_first_award_2, "field 'firstAward2'");
    target.firstAward2 = (TextView) finder.castView(view, R.id.tv_first_award_2, "field 'firstAward2'");
    view = finder.findRequiredView(source, R.id.tv_second_award, "field 'secondAward'");
    target.secondAward = (TextView) finder.castView(view, R.id.tv_second_award, "field 'secondAward'");
    view = finder.findRequiredView(source, R.id.tv_third_award, "field 'thirdAward'");
    target.thirdAward = (TextView) finder.castView(view, R.id.tv_third_award, "field 'thirdAward'");
    // iv_intro has no field on the fragment, so the unbinder keeps the only reference for removing
    // its click listener.
    view = finder.findRequiredView(source, R.id.iv_intro, "method 'clickIntro'");
    unbinder.introView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap calls clickIntro once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIntro();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.m1248.android.partner.fragment.GoodsDetailBaseInfoFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks the bindings as already cleared.
     */
    private T target;

    View introView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here instead of writing to a fragment that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared through the overridable unbind(T) before the target reference is
      // dropped.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rlPreview = null;
      target.mViewPager = null;
      target.indicator = null;
      target.mTvTitle = null;
      target.mTvDesc = null;
      target.mTvPrice = null;
      target.mTvOrgPrice = null;
      target.mTvAward = null;
      target.mTvKD = null;
      target.mTvSoldCount = null;
      target.mSpecContainer = null;
      target.mLySpecContainer = null;
      target.firstAward = null;
      target.firstAward2 = null;
      target.secondAward = null;
      target.thirdAward = null;
      // Detaching the listener stops the intro view from calling back into the fragment after
      // unbinding.
      introView.setOnClickListener(null);
    }
  }
}
