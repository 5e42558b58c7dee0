/*
 * Fills the nine view fields of a WholesaleTeamDetailAdapter.ViewHolder from a source view and
 * returns an object that later clears them. bind looks up each required id through the Finder,
 * casts the view to the field's type and assigns it. The returned unbinder keeps the target until
 * unbind runs once, and a second unbind throws.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class WholesaleTeamDetailAdapter$ViewHolder$$ViewBinder<T extends WholesaleTeamDetailAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder hook, so a subclass can return an
    // InnerUnbinder subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: look up the required view by id, then cast it to the field's
    // type. The quoted field name is passed to both calls for error reporting.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.tv_unit, "field 'unit'");
    view = finder.findRequiredView(source, R.id.btn_opt, "field 'opt'");
    target.opt = finder.castView(view, R.id.btn_opt, "field 'opt'");
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'total'");
    target.total = finder.castView(view, R.id.tv_total_count, "field 'total'");
    view = finder.findRequiredView(source, R.id.tv_less_count, "field 'less'");
    target.less = finder.castView(view, R.id.tv_less_count, "field 'less'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_bar, "field 'progress'");
    view = finder.findRequiredView(source, R.id.iv_price_what, "field 'priceWhat'");
    target.priceWhat = finder.castView(view, R.id.iv_price_what, "field 'priceWhat'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Owns the only reference to the bound holder, which it drops after the first unbind.
   */
  protected static class InnerUnbinder<T extends WholesaleTeamDetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns, so the holder does not keep detached views
     * alive.
     */
    protected void unbind(T target) {
      target.image = null;
      target.title = null;
      target.price = null;
      target.unit = null;
      target.opt = null;
      target.total = null;
      target.less = null;
      target.progress = null;
      target.priceWhat = null;
    }
  }
}
