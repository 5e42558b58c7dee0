/*
 * Binds the five TextView fields of a WithdrawRecordListAdapter.ViewHolder to views looked up by
 * id in a source object, and returns an unbinder that later sets those same fields back to null.
 * bind must run before the holder's fields are read. Each unbinder clears its fields only once; a
 * second unbind call finds the stored target gone and throws.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class WithdrawRecordListAdapter$ViewHolder$$ViewBinder<T extends WithdrawRecordListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built first and captures the target, so a subclass that overrides
    // createUnbinder can return an unbinder that also clears its own extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds a required view by id and then casts it to the field's type; the quoted
    // field name goes into the finder's error when the view is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.tv_date, "field 'date'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.tv_time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'amount'");
    target.amount = (TextView) finder.castView(view, R.id.tv_amount, "field 'amount'");
    view = (View) finder.findRequiredView(source, R.id.tv_to, "field 'to'");
    target.to = (TextView) finder.castView(view, R.id.tv_to, "field 'to'");
    view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'status'");
    target.status = (TextView) finder.castView(view, R.id.tv_status, "field 'status'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target until unbind; a null target means the bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends WithdrawRecordListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes a repeated unbind throw instead of clearing the fields a
      // second time.
      target = null;
    }

    protected void unbind(T target) {
      target.date = null;
      target.time = null;
      target.amount = null;
      target.to = null;
      target.status = null;
    }
  }
}
