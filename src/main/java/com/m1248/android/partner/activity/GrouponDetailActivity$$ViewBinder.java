/*
 * Connects GrouponDetailActivity to its layout. bind finds the drag layout, the create button and
 * the out-of-date view by id and stores them in the activity's fields. It also attaches a
 * debounced click listener to the create button that calls clickCreateGroupon. The returned
 * InnerUnbinder keeps the create view so that unbind can detach that listener and null every bound
 * field.
 */
package com.m1248.android.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.pullnext.DragLayout;

public class GrouponDetailActivity$$ViewBinder<T extends GrouponDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.drag_layout, "field 'mDragLayout'");
    target.mDragLayout = (DragLayout) finder.castView(view, R.id.drag_layout, "field 'mDragLayout'");
    // findRequiredView rejects a layout that lacks this id, so the layout must contain all three
    // ids bound here.
    view = (View) finder.findRequiredView(source, R.id.tv_create_groupon, "field 'create' and method 'clickCreateGroupon'");
    target.create = view;
    unbinder.createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCreateGroupon();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_out_of_date, "field 'outOfDate'");
    target.outOfDate = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GrouponDetailActivity> implements Unbinder {
    /**
     * Held here because unbind needs the view itself to remove its click listener after the
     * activity field is cleared.
     */
    View createView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDragLayout = null;
      createView.setOnClickListener(null);
      target.create = null;
      target.outOfDate = null;
    }
  }
}
