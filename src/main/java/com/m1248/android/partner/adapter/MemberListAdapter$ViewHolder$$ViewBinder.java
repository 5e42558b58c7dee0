/*
 * Binds four views of a MemberListAdapter.ViewHolder by id (order count, reward, avatar and name),
 * casts each with castView to its field's declared type, and returns an unbinder that nulls the
 * same four fields. The view with id tv_award goes to the field awrard, and that field name
 * appears in the failure message if the id is missing. The unbinder works once; a repeat call
 * throws IllegalStateException because its target was cleared.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class MemberListAdapter$ViewHolder$$ViewBinder<T extends MemberListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MemberListAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'orderCount'");
    target.orderCount = finder.castView(view, R.id.tv_order_count, "field 'orderCount'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'awrard'");
    target.awrard = finder.castView(view, R.id.tv_award, "field 'awrard'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.iv_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    return unbinder;
  }

  protected MemberListAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MemberListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here rather than
      // clearing an already cleared holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, leaving no view references in the holder.
     */
    protected void unbind(T target) {
      target.orderCount = null;
      target.awrard = null;
      target.avatar = null;
      target.name = null;
    }
  }
}
