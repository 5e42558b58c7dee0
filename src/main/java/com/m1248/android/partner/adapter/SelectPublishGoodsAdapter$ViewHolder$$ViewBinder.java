/*
 * Connects a publish-goods ViewHolder to its image, title and price views by resource id, and
 * later releases them. bind finds each required view in the source, casts it to the field type and
 * stores it. The returned unbinder holds the holder until unbind nulls the three fields. Calling
 * unbind again throws IllegalStateException.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class SelectPublishGoodsAdapter$ViewHolder$$ViewBinder<T extends SelectPublishGoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first, bound to the same target these lookups fill.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A layout missing this id makes binding fail with an error naming the field, rather than
    // leaving it null.
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_goods_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_goods_price, "field 'price'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectPublishGoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.ivGoods = null;
      target.title = null;
      target.price = null;
    }
  }
}
