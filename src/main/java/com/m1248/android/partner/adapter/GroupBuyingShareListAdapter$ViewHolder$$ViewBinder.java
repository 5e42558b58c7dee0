/*
 * Binds the six widgets of a shareable goods row into GroupBuyingShareListAdapter.ViewHolder. It
 * returns an unbinder that sets them to null again. bind looks up each id under source, casts the
 * widget to the field's type and stores it. The InnerUnbinder from createUnbinder keeps the holder
 * until its single unbind call.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

/**
 * Field and method binding for {@link ButterKnife}.
 *
 */
public class GroupBuyingShareListAdapter$ViewHolder$$ViewBinder<T extends GroupBuyingShareListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when an id is missing. A layout that lacks
    // any of these widgets therefore fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'award'");
    target.award = finder.castView(view, R.id.tv_award, "field 'award'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    // The create field is declared as a plain View, so the found view is assigned directly without
    // castView. Any widget type with this id is accepted.
    view = finder.findRequiredView(source, R.id.tv_create_groupon, "field 'create'");
    target.create = view;
    view = finder.findRequiredView(source, R.id.tv_groupon_count, "field 'grouponCount'");
    target.grouponCount = finder.castView(view, R.id.tv_groupon_count, "field 'grouponCount'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupBuyingShareListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check makes unbinding one-shot: a second call throws IllegalStateException instead
     * of clearing the fields again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.image = null;
      target.title = null;
      target.award = null;
      target.price = null;
      target.create = null;
      target.grouponCount = null;
    }
  }
}
