/*
 * Looks up the fourteen views of one settlement list row by resource id and stores each in the
 * matching ViewHolder field. Views held in narrower types are cast first; views held as plain View
 * are stored as found. bind hands back an unbinder that keeps the target, and its unbind clears
 * the same fields, so the two must stay in step. A second unbind throws because the target is
 * already gone.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class SettlementCenterAdapter$ViewHolder$$ViewBinder<T extends SettlementCenterAdapter.ViewHolder> implements ViewBinder<T> {
    @SuppressWarnings("unchecked")
        @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, so it holds the target that every later
        // assignment writes into.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A required lookup fails at once if the row layout lacks the id, and the quoted field
        // name makes that error point to the field to fix.
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'shopName'");
        target.shopName = finder.castView(view, R.id.tv_shop_name, "field 'shopName'");
        view = finder.findRequiredView(source, R.id.ly_shop, "field 'lyShop'");
        // lyShop is declared as plain View, so no cast is needed; the same holds for rlDeliver,
        // rlTotal and bigSplit.
        target.lyShop = view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.iv_icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
        target.name = finder.castView(view, R.id.tv_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
        target.price = finder.castView(view, R.id.tv_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.tv_spec, "field 'spec'");
        target.spec = finder.castView(view, R.id.tv_spec, "field 'spec'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'num'");
        target.num = finder.castView(view, R.id.tv_num, "field 'num'");
        view = finder.findRequiredView(source, R.id.rl_deliver, "field 'rlDeliver'");
        target.rlDeliver = view;
        view = finder.findRequiredView(source, R.id.rl_total, "field 'rlTotal'");
        target.rlTotal = view;
        view = finder.findRequiredView(source, R.id.big_split, "field 'bigSplit'");
        target.bigSplit = view;
        view = finder.findRequiredView(source, R.id.tv_delivery, "field 'delivery'");
        target.delivery = finder.castView(view, R.id.tv_delivery, "field 'delivery'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'totalPrice'");
        target.totalPrice = finder.castView(view, R.id.tv_total_price, "field 'totalPrice'");
        view = finder.findRequiredView(source, R.id.rl_message, "field 'msgContainer'");
        target.msgContainer = finder.castView(view, R.id.rl_message, "field 'msgContainer'");
        view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'couponPrice'");
        target.couponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'couponPrice'");
        return unbinder;
    }

    /**
     * Overridable hook so a subclass can supply its own unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SettlementCenterAdapter.ViewHolder> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // A null target means unbind already ran, so calling it twice is rejected rather than
        // silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        // Dropping the target lets the holder be collected and marks this unbinder as spent.
        target = null;
      }

      /**
       * Must null every field that bind assigns; a field added to bind but not here would keep its
       * view alive.
       */
      protected void unbind(T target) {
        target.shopName = null;
        target.lyShop = null;
        target.icon = null;
        target.name = null;
        target.price = null;
        target.spec = null;
        target.num = null;
        target.rlDeliver = null;
        target.rlTotal = null;
        target.bigSplit = null;
        target.delivery = null;
        target.totalPrice = null;
        target.msgContainer = null;
        target.couponPrice = null;
      }
    }
}
