/*
 * Looks up the seven views of a share-goods list cell and stores them in the view holder's fields,
 * then returns an unbinder that clears those same fields. bind must run before the holder's fields
 * are read, and unbind undoes it exactly once; a second unbind call throws.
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

public class ShareGoodsListAdapter$ViewHolder$$ViewBinder<T extends ShareGoodsListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so unbind later nulls
    // exactly the fields assigned below.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description if the id is absent from source, and
    // castView fails if the view is not the field's declared type, so a missing or mistyped view
    // shows up here rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'soldCount'");
    target.soldCount = finder.castView(view, R.id.tv_sold_count, "field 'soldCount'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'award'");
    target.award = finder.castView(view, R.id.tv_award, "field 'award'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'share'");
    target.share = finder.castView(view, R.id.tv_share, "field 'share'");
    view = finder.findRequiredView(source, R.id.ly_container, "field 'lyContainer'");
    target.lyContainer = finder.castView(view, R.id.ly_container, "field 'lyContainer'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShareGoodsListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guards against a second unbind, and dropping the target afterwards stops the unbinder
      // from keeping the holder alive.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.image = null;
      target.title = null;
      target.price = null;
      target.soldCount = null;
      target.award = null;
      target.share = null;
      target.lyContainer = null;
    }
  }
}
