/*
 * Butter Knife binding for GrouponCountView. bind finds the status TextView, the progress bar, and
 * the max and value labels by id in the source view and assigns them to the target's fields. The
 * unbinder it returns later nulls the same four fields. A missing or wrongly typed view makes the
 * lookup fail, naming the quoted field.
 */
package com.m1248.android.partner.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

@SuppressWarnings("JavaDoc")
public class GrouponCountView$$ViewBinder<T extends GrouponCountView> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
           view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvStatus'");
                  target.tvStatus = finder.castView(view, R.id.tv_tip, "field 'tvStatus'");
                  view = finder.findRequiredView(source, R.id.pb_count, "field 'bar'");
                  target.bar = finder.castView(view, R.id.pb_count, "field 'bar'");
                  view = finder.findRequiredView(source, R.id.tv_max, "field 'max'");
                  target.max = finder.castView(view, R.id.tv_max, "field 'max'");
                  view = finder.findRequiredView(source, R.id.tv_value, "field 'value'");
                  target.value = finder.castView(view, R.id.tv_value, "field 'value'");

        return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GrouponCountView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws, since the target reference is dropped after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * These must match the fields assigned in bind.
     */
    protected void unbind(T target) {
      target.tvStatus = null;
          target.bar = null;
          target.max = null;
          target.value = null;
    }
  }
}
