/*
 * Binds four views of a LogisticsDetailAdapter.ViewHolder by id (top line, dot, description and
 * time) and returns an unbinder that nulls them. topLine and dotCircle are kept as plain Views,
 * while desc and time are cast to their field types by castView. findRequiredView fails with the
 * quoted field name if an id is missing. The unbinder clears the fields once; a second call throws
 * IllegalStateException.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class LogisticsDetailAdapter$ViewHolder$$ViewBinder<T extends LogisticsDetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LogisticsDetailAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.dot_circle, "field 'dotCircle'");
    target.dotCircle = view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.tv_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    return unbinder;
  }

  protected LogisticsDetailAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LogisticsDetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind assigned, so the holder keeps no view references.
     */
    protected void unbind(T target) {
      target.topLine = null;
      target.dotCircle = null;
      target.desc = null;
      target.time = null;
    }
  }
}
