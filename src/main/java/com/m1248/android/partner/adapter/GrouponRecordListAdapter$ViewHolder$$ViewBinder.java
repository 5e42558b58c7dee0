/*
 * Binds the nine widgets of a group-buying record row into GrouponRecordListAdapter.ViewHolder. It
 * returns an unbinder that sets them back to null. bind looks up each id under source, casts the
 * widget to its field's type and stores it. The result is the InnerUnbinder from createUnbinder,
 * which keeps the holder until one unbind call. The ids must match both the holder's @BindView
 * annotations and the list_cell_my_grouponaa layout.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.CountDownTimerViewForList;

/**
 * Field and method binding for {@link ButterKnife}.
 *
 */
public class GrouponRecordListAdapter$ViewHolder$$ViewBinder<T extends GrouponRecordListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when an id is not found. castView throws
   * when the widget's type differs from the field's type, for example when tv_less_time is not a
   * CountDownTimerViewForList. So any layout mismatch surfaces here and not as a null field later.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.iv_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'spec'");
    target.spec = finder.castView(view, R.id.tv_spec, "field 'spec'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.tv_group_price, "field 'groupPrice'");
    target.groupPrice = finder.castView(view, R.id.tv_group_price, "field 'groupPrice'");
    view = finder.findRequiredView(source, R.id.tv_friend_count, "field 'frientCount'");
    target.frientCount = finder.castView(view, R.id.tv_friend_count, "field 'frientCount'");
    view = finder.findRequiredView(source, R.id.tv_less_time, "field 'lessTime'");
    target.lessTime = finder.castView(view, R.id.tv_less_time, "field 'lessTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'status'");
    target.status = finder.castView(view, R.id.tv_status, "field 'status'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GrouponRecordListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears every field and forgets the holder. Any later call sees target null
     * and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.icon = null;
      target.name = null;
      target.price = null;
      target.spec = null;
      target.count = null;
      target.groupPrice = null;
      target.frientCount = null;
      target.lessTime = null;
      target.status = null;
    }
  }
}
