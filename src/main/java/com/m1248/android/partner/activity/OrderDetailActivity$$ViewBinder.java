/*
 * Binds the list view and the three button views from the activity's layout into its fields, and
 * returns an unbinder that clears them again. For each id, bind looks the view up with
 * findRequiredView, then castView converts it to the field's type. The InnerUnbinder holds the
 * target until unbind is called.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class OrderDetailActivity$$ViewBinder<T extends com.m1248.android.partner.activity.OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so the inflated layout must contain all four
    // ids.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_1, "field 'mBtn1'");
    target.mBtn1 = finder.castView(view, R.id.btn_1, "field 'mBtn1'");
    view = finder.findRequiredView(source, R.id.btn_2, "field 'mBtn2'");
    target.mBtn2 = finder.castView(view, R.id.btn_2, "field 'mBtn2'");
    view = finder.findRequiredView(source, R.id.btn_3, "field 'mBtn3'");
    target.mBtn3 = finder.castView(view, R.id.btn_3, "field 'mBtn3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.m1248.android.partner.activity.OrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so a second unbind throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields; it runs before the target reference is
     * dropped.
     */
    protected void unbind(T target) {
      target.mListView = null;
      target.mBtn1 = null;
      target.mBtn2 = null;
      target.mBtn3 = null;
    }
  }
}
