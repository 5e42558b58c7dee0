/*
 * Binds the wholesale detail fragment's view fields to its layout through Butter Knife's Finder,
 * and gives the spec row a debounced click that calls clickSpec. bind looks up each required view
 * by id, casts it where the field's type is narrower than View, and returns an InnerUnbinder that
 * keeps the target and the spec row. unbind can succeed only once: it nulls every bound field and
 * detaches the spec row's listener, and any later call throws.
 */
package com.m1248.android.partner.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.midatia.common.widget.indicator.CirclePageIndicator;

public class WholesaleProductDetailBaseInfoFragment$$ViewBinder<T extends WholesaleProductDetailBaseInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field (and, for the spec row, the method) in the error
    // Butter Knife raises when a required id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rl_preview, "field 'rlPreview'");
    target.rlPreview = view;
    view = finder.findRequiredView(source, R.id.banner_view_pager, "field 'mViewPager'");
    // castView converts the found view to the field's declared type; rlPreview, specSplit,
    // specSplit2 and lySpec are declared as plain View, so they are assigned without it.
    target.mViewPager = finder.castView(view, R.id.banner_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_price_what, "field 'mIvPriceWhat'");
    target.mIvPriceWhat = finder.castView(view, R.id.iv_price_what, "field 'mIvPriceWhat'");
    view = finder.findRequiredView(source, R.id.tv_org_price, "field 'mTvOrgPrice'");
    target.mTvOrgPrice = finder.castView(view, R.id.tv_org_price, "field 'mTvOrgPrice'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'mTvSoldCount'");
    target.mTvSoldCount = finder.castView(view, R.id.tv_sold_count, "field 'mTvSoldCount'");
    view = finder.findRequiredView(source, R.id.tv_from_count, "field 'mTvFromCount'");
    target.mTvFromCount = finder.castView(view, R.id.tv_from_count, "field 'mTvFromCount'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'mTvSpec'");
    target.mTvSpec = finder.castView(view, R.id.tv_spec, "field 'mTvSpec'");
    view = finder.findRequiredView(source, R.id.split_spec, "field 'specSplit'");
    target.specSplit = view;
    view = finder.findRequiredView(source, R.id.split_spec_2, "field 'specSplit2'");
    target.specSplit2 = view;
    view = finder.findRequiredView(source, R.id.ly_spec, "field 'lySpec' and method 'clickSpec'");
    target.lySpec = view;
    // The unbinder keeps its own reference to the spec row so unbind can remove the click listener
    // even though the target's field is nulled in the same pass.
    unbinder.lySpecView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one double tap does not start
    // two purchase requests through clickSpec.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpec();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_price, "field 'lyPrice'");
    target.lyPrice = finder.castView(view, R.id.ly_price, "field 'lyPrice'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WholesaleProductDetailBaseInfoFragment> implements Unbinder {
    /**
     * Set to null once bindings are cleared; unbind uses this to detect a repeated call.
     */
    private T target;

    View lySpecView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of touching views that were
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
      target.mIvPriceWhat = null;
      target.mTvOrgPrice = null;
      target.mTvSoldCount = null;
      target.mTvFromCount = null;
      target.mTvSpec = null;
      target.specSplit = null;
      target.specSplit2 = null;
      // The listener's anonymous class captures the fragment, so detaching it drops that reference
      // along with the nulled fields.
      lySpecView.setOnClickListener(null);
      target.lySpec = null;
      target.lyPrice = null;
    }
  }
}
