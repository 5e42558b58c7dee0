/*
 * Binds each of the eleven MyGroupBuyingDetailAdapter.ViewHolder fields to the view with the
 * matching id in the given source, and returns an unbinder that clears them again. bind looks up
 * each id as required and casts it to the field's type where the field is not a plain View; the
 * message passed with each lookup names the field. The unbinder holds the target until unbind is
 * called once, then nulls every field and drops its reference.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class MyGroupBuyingDetailAdapter$ViewHolder$$ViewBinder<T extends MyGroupBuyingDetailAdapter.ViewHolder>
    implements ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout that lacks one of these ids fails
   * inside bind instead of returning a partly filled holder.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.tv_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'hasCount'");
    target.hasCount = finder.castView(view, R.id.tv_sold_count, "field 'hasCount'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'status'");
    target.status = finder.castView(view, R.id.iv_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.split_top, "field 'splitTop'");
    target.splitTop = view;
    view = finder.findRequiredView(source, R.id.split_bottom, "field 'splitBottom'");
    target.splitBottom = view;
    view = finder.findRequiredView(source, R.id.tv_corner, "field 'corner'");
    target.corner = view;
    return unbinder;
  }

  /**
   * Protected so that a subclass can return an unbinder that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyGroupBuyingDetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears the fields and nulls target, so any second call finds target null and
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns, so the holder keeps no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.root = null;
      target.count = null;
      target.image = null;
      target.title = null;
      target.desc = null;
      target.price = null;
      target.hasCount = null;
      target.status = null;
      target.splitTop = null;
      target.splitBottom = null;
      target.corner = null;
    }
  }
}
