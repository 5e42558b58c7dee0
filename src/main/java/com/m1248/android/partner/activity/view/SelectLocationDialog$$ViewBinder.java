/*
 * Binds the location dialog's three wheel views and its container to the dialog's fields, and
 * wires the cancel and done views to clickCancel and clickDone through debouncing click listeners.
 * bind finds each view by id in source, which fails when a required view is absent, and casts it
 * to the field's type. It returns an unbinder that keeps the two clickable views. That unbinder
 * can be used once: it nulls the four fields and detaches both listeners, and a second unbind
 * throws IllegalStateException.
 */
package com.m1248.android.partner.activity.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.wheel.WheelView;

public class SelectLocationDialog$$ViewBinder<T extends SelectLocationDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the click views can be stored on it as they are
    // found; createUnbinder is a protected hook, so a subclass binder can supply its own unbinder
    // type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.wv_province, "field 'mWheelProvince'");
    target.mWheelProvince = finder.castView(view, R.id.wv_province, "field 'mWheelProvince'");
    view = finder.findRequiredView(source, R.id.wv_city, "field 'mWheelCity'");
    target.mWheelCity = finder.castView(view, R.id.wv_city, "field 'mWheelCity'");
    view = finder.findRequiredView(source, R.id.wv_district, "field 'mWheelDistrict'");
    target.mWheelDistrict = finder.castView(view, R.id.wv_district, "field 'mWheelDistrict'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    // The cancel view is not kept on the dialog, only on the unbinder, because the only later use
    // is clearing its listener in unbind.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    unbinder.cancelView = view;
    // The anonymous listener captures target, so the view keeps the dialog reachable until unbind
    // replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_done, "method 'clickDone'");
    unbinder.doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDone();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the views whose listeners were set, which is everything needed to undo
   * bind.
   */
  protected static class InnerUnbinder<T extends SelectLocationDialog> implements Unbinder {
    private T target;

    View cancelView;

    View doneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared, so unbinding twice fails here
      // instead of dereferencing null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass unbinder can clear extra bindings; the base fields are nulled first,
     * then both click listeners are detached.
     */
    protected void unbind(T target) {
      target.mWheelProvince = null;
      target.mWheelCity = null;
      target.mWheelDistrict = null;
      target.mContainer = null;

      cancelView.setOnClickListener(null);
      doneView.setOnClickListener(null);
    }
  }
}
