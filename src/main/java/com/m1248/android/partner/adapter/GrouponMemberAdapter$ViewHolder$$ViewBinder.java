/*
 * Binds the avatar, name, time, mobile and count widgets of a group member row into
 * GrouponMemberAdapter.ViewHolder. It returns an unbinder that sets them to null. bind looks up
 * each id under source and casts the widget to its field's type. The InnerUnbinder from
 * createUnbinder keeps the holder until unbind is called once.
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
public class GrouponMemberAdapter$ViewHolder$$ViewBinder<T extends GrouponMemberAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each findRequiredView or castView call throws, quoting the field name, if the id is missing or
   * the widget has the wrong type. A mismatched layout therefore fails here.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.iv_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.tv_mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_count, "field 'count'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GrouponMemberAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call target is null, so a repeated call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.avatar = null;
      target.name = null;
      target.time = null;
      target.mobile = null;
      target.count = null;
    }
  }
}
