/*
 * Connects a goods-list ViewHolder to its six views by resource id and later releases them. bind
 * looks up each required view in the source, casts it to the field's type and assigns it to the
 * holder. The quoted string names the field, so an error can say which binding failed. The
 * returned unbinder keeps the holder until unbind nulls every field. A second unbind call throws
 * IllegalStateException.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class SearchZJGoodsListAdapter$ViewHolder$$ViewBinder<T extends SearchZJGoodsListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it refers to the same target whose fields are
    // filled below.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: if the cell layout lacks this id, binding fails with an error
    // naming the field instead of leaving it null.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'award'");
    target.award = finder.castView(view, R.id.tv_award, "field 'award'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'share'");
    target.share = finder.castView(view, R.id.tv_share, "field 'share'");
    view = finder.findRequiredView(source, R.id.ly_container, "field 'lyContainer'");
    target.lyContainer = finder.castView(view, R.id.ly_container, "field 'lyContainer'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return its own unbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchZJGoodsListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing the target after the first call makes a repeated unbind fail loudly rather than
      // run twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the holder and its views
      // reachable.
      target = null;
    }

    /**
     * Clears exactly the six fields that bind assigned.
     */
    protected void unbind(T target) {
      target.image = null;
      target.title = null;
      target.award = null;
      target.price = null;
      target.share = null;
      target.lyContainer = null;
    }
  }
}
