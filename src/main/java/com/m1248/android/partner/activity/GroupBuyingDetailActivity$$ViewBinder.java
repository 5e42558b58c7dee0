/*
 * Binds the group-buying detail screen's drag layout, create-team button and out-of-date view into
 * the activity, and routes debounced clicks on the create button to clickCreateGroupon. The
 * returned InnerUnbinder keeps the create button, so unbind can remove its listener before
 * clearing all three fields. Calling unbind a second time throws.
 */
package com.m1248.android.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.pullnext.DragLayout;

public class GroupBuyingDetailActivity$$ViewBinder<T extends GroupBuyingDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.drag_layout, "field 'mDragLayout'");
    target.mDragLayout = finder.castView(view, R.id.drag_layout, "field 'mDragLayout'");
    view = finder.findRequiredView(source, R.id.tv_create_groupon, "field 'create' and method 'clickCreateGroupon'");
    target.create = view;
    unbinder.createGrouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCreateGroupon();
      }
    });
    // The out-of-date view is only looked up and stored, with no listener, so unbinding it just
    // nulls the field.
    view = finder.findRequiredView(source, R.id.tv_out_of_date, "field 'outOfDate'");
    target.outOfDate = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupBuyingDetailActivity> implements Unbinder {
    private T target;

    View createGrouponView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDragLayout = null;
      createGrouponView.setOnClickListener(null);
      target.create = null;
      target.outOfDate = null;
    }
  }
}
