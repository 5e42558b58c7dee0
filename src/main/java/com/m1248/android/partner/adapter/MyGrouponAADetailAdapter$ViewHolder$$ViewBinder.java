/*
 * Looks up the eleven views of a MyGrouponAADetailAdapter.ViewHolder inside a source view and
 * stores them in the holder's fields. It returns an Unbinder that later sets the same fields back
 * to null. ButterKnife.bind in the ViewHolder constructor reaches this binder, so the fields are
 * filled before the constructor returns. The unbind call may be made only once.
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

public class MyGrouponAADetailAdapter$ViewHolder$$ViewBinder<T extends MyGrouponAADetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and holds the target, so it can clear exactly the fields
    // assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent, and the quoted field description appears in
    // that error. root, splitTop, splitBottom and corner are kept as plain View, so they are never
    // cast.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    // castView converts the found view to the field's declared type, here SimpleDraweeView. It
    // reports the same description if the view has the wrong type.
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.tv_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'soldCount'");
    target.soldCount = finder.castView(view, R.id.tv_sold_count, "field 'soldCount'");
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
   * Subclasses can override this hook to supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound holder until unbind, which releases its view references.
   */
  protected static class InnerUnbinder<T extends MyGrouponAADetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the fields were already cleared, so a second unbind fails instead of
      // running silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same eleven fields that bind assigns; keep the two lists in step when a field is
     * added.
     */
    protected void unbind(T target) {
      target.root = null;
      target.image = null;
      target.title = null;
      target.desc = null;
      target.count = null;
      target.price = null;
      target.soldCount = null;
      target.status = null;
      target.splitTop = null;
      target.splitBottom = null;
      target.corner = null;
    }
  }
}
