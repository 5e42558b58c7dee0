/*
 * Connects a BottomOptionDialog to its inflated views. bind finds the two option views and the
 * cancel view in source, stores the option views in mTvOpt1 and mTvOpt2, and gives all three
 * debouncing click listeners that call clickOpt1, clickOpt2 and clickCancel. InnerUnbinder keeps
 * those views so unbind can later remove the listeners and null the fields, so bind must run
 * first.
 */
package com.m1248.android.partner.activity.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class BottomOptionDialog$$ViewBinder<T extends BottomOptionDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field and method that needed it, so a layout missing this view fails at bind time.
    view = finder.findRequiredView(source, R.id.btn_option_1, "field 'mTvOpt1' and method 'clickOpt1'");
    target.mTvOpt1 = finder.castView(view, R.id.btn_option_1, "field 'mTvOpt1'");
    unbinder.opt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpt1();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_option_2, "field 'mTvOpt2' and method 'clickOpt2'");
    target.mTvOpt2 = finder.castView(view, R.id.btn_option_2, "field 'mTvOpt2'");
    unbinder.opt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpt2();
      }
    });
    // The cancel view gets only a click handler. The dialog has no field for it, so nothing is
    // assigned here and unbind just removes its listener.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BottomOptionDialog> implements Unbinder {
    private T target;

    View opt1View;

    View opt2View;

    View cancelView;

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
      opt1View.setOnClickListener(null);
      target.mTvOpt1 = null;

      opt2View.setOnClickListener(null);
      target.mTvOpt2 = null;

      cancelView.setOnClickListener(null);
    }
  }
}
