/*
 * Fills the ten view fields of an OrderRecordListAdapter.ViewHolder by finding each id in a source
 * view and casting the view to the field's type. It then hands back an unbinder that sets the same
 * ten fields to null. bind must run before the holder's fields are used, and the unbinder can
 * clear them only once.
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

public class OrderRecordListAdapter$ViewHolder$$ViewBinder<T extends OrderRecordListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps the target so unbind can later clear the same holder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView fails when the id is absent from the source, and the text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'status'");
    target.status = finder.castView(view, R.id.tv_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.tv_pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.tv_price_lb, "field 'awardlb'");
    target.awardlb = finder.castView(view, R.id.tv_price_lb, "field 'awardlb'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'award'");
    target.award = finder.castView(view, R.id.tv_award, "field 'award'");
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'buyer'");
    target.buyer = finder.castView(view, R.id.tv_buyer, "field 'buyer'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.tv_order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.iv_avatar, "field 'avatar'");
    return unbinder;
  }

  /**
   * Overridable so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderRecordListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target reference is dropped after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, releasing the holder's views.
     */
    protected void unbind(T target) {
      target.time = null;
      target.status = null;
      target.image = null;
      target.title = null;
      target.pay = null;
      target.awardlb = null;
      target.award = null;
      target.buyer = null;
      target.orderNo = null;
      target.avatar = null;
    }
  }
}
