/*
 * Binds the army header view into ArmyActivity.mHeaderView and returns an unbinder that clears the
 * field again. Calling unbind a second time throws.
 */
package com.m1248.android.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.ArmyHeaderView;

public class ArmyActivity$$ViewBinder<T extends ArmyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.army_header, "field 'mHeaderView'");
    // castView converts the found view to ArmyHeaderView, the declared type of mHeaderView.
    target.mHeaderView = finder.castView(view, R.id.army_header, "field 'mHeaderView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArmyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the field drops the activity's reference to the header view after unbinding.
      target.mHeaderView = null;
    }
  }
}
