/*
 * Binds the goods detail screen's drag layout and share button into the activity's fields, and
 * routes debounced clicks on the share and note-list views to clickShare and clickNote. bind
 * returns an InnerUnbinder that keeps both clickable views, so unbind can detach their listeners
 * and then null the fields. unbind may run only once.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.pullnext.DragLayout;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.drag_layout, "field 'mDragLayout'");
    target.mDragLayout = finder.castView(view, R.id.drag_layout, "field 'mDragLayout'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'clickShare'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    // No activity field holds the note-list view; it only gets a click handler, so the unbinder's
    // reference is the only way to clear that listener later.
    view = finder.findRequiredView(source, R.id.tv_note_list, "method 'clickNote'");
    unbinder.noteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNote();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsDetailActivity> implements Unbinder {
    private T target;

    View shareView;

    View noteListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDragLayout = null;
      shareView.setOnClickListener(null);
      target.mTvShare = null;
      noteListView.setOnClickListener(null);
    }
  }
}
