/*
 * Binds the sixteen views of a wholesale order list row to the fields of
 * WholesaleProductOrderAdapter.ViewHolder, looking each one up by resource id in the given source.
 * It returns an InnerUnbinder that sets those same fields back to null. bind has to run before the
 * holder's fields are read, and the unbinder's unbind may run only once after that.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class WholesaleProductOrderAdapter$ViewHolder$$ViewBinder<T extends WholesaleProductOrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built first and returned at the end, so it holds the same target whose
    // fields are assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source. castView then converts the view to
    // the field's declared type. The quoted text names the field in the error raised for a missing
    // or mistyped view.
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.tv_shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'status'");
    target.status = finder.castView(view, R.id.tv_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.iv_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'spec'");
    target.spec = finder.castView(view, R.id.tv_spec, "field 'spec'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'num'");
    target.num = finder.castView(view, R.id.tv_num, "field 'num'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    // bigSplit, shop, shopSplit and bottom are declared as plain View, so the found view is
    // assigned without a cast.
    view = finder.findRequiredView(source, R.id.big_split, "field 'bigSplit'");
    target.bigSplit = view;
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'shop'");
    target.shop = view;
    view = finder.findRequiredView(source, R.id.split_shop, "field 'shopSplit'");
    target.shopSplit = view;
    view = finder.findRequiredView(source, R.id.ly_bottom, "field 'bottom'");
    target.bottom = view;
    view = finder.findRequiredView(source, R.id.tv_other_info, "field 'otherInfo'");
    target.otherInfo = finder.castView(view, R.id.tv_other_info, "field 'otherInfo'");
    view = finder.findRequiredView(source, R.id.tv_logistics_price, "field 'logisticsPrice'");
    target.logisticsPrice = finder.castView(view, R.id.tv_logistics_price, "field 'logisticsPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.tv_total_price, "field 'totalPrice'");
    return unbinder;
  }

  /**
   * This is the overridable hook that supplies the unbinder bind returns. A subclass binder can
   * return its own InnerUnbinder subclass here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps a reference to the bound holder only until unbind runs.
   */
  protected static class InnerUnbinder<T extends WholesaleProductOrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second call to unbind throws instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets to null every field that bind assigned, which drops the holder's references to the
     * row's views.
     */
    protected void unbind(T target) {
      target.shopName = null;
      target.status = null;
      target.icon = null;
      target.name = null;
      target.spec = null;
      target.num = null;
      target.price = null;
      target.btn1 = null;
      target.btn2 = null;
      target.bigSplit = null;
      target.shop = null;
      target.shopSplit = null;
      target.bottom = null;
      target.otherInfo = null;
      target.logisticsPrice = null;
      target.totalPrice = null;
    }
  }
}
