/*
 * Binds the image, four TextViews and the LinearLayout container of a
 * ZJGoodsListAdapter.ViewHolder to views found by id in a source object, and returns an unbinder
 * that nulls those same six fields. bind must finish before the adapter touches the holder's
 * fields. The unbinder works only once: after it clears the fields it drops its target, so a
 * second unbind throws.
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

public class ZJGoodsListAdapter$ViewHolder$$ViewBinder<T extends ZJGoodsListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and captures the target, so an overridden
    // createUnbinder can hand back an unbinder that clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup demands the view and then casts it to the field's declared type; the quoted name
    // labels the finder's error if the id is absent or the type does not match.
    view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = (SimpleDraweeView) finder.castView(view, R.id.iv_image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.tv_award, "field 'award'");
    target.award = (TextView) finder.castView(view, R.id.tv_award, "field 'award'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.tv_price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.tv_share, "field 'share'");
    target.share = (TextView) finder.castView(view, R.id.tv_share, "field 'share'");
    // The container is bound like the text fields, because the adapter adds per-spec lines to it
    // and removes them again.
    view = (View) finder.findRequiredView(source, R.id.ly_container, "field 'lyContainer'");
    target.lyContainer = (LinearLayout) finder.castView(view, R.id.ly_container, "field 'lyContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind; a null value marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ZJGoodsListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference turns a second unbind into an IllegalStateException rather than a
      // silent repeat.
      target = null;
    }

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
