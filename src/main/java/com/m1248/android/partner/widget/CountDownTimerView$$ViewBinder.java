/*
 * Butter Knife binding for CountDownTimerView. bind looks up the seven required day and digit
 * TextViews by id in the source view and assigns them to the target's fields. The unbinder it
 * returns later nulls those same fields. findRequiredView and castView fail, using the quoted
 * field description, if a view is missing or has the wrong type. Unbinding works only once,
 * because the unbinder drops its target reference afterwards.
 */
package com.m1248.android.partner.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

@SuppressWarnings("JavaDoc")
public class CountDownTimerView$$ViewBinder<T extends CountDownTimerView> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // createUnbinder is protected, so a subclass binder can return its own InnerUnbinder that
        // also clears extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // One local is reused for every lookup, and each find is followed at once by a cast into
        // the matching field.
        View view;
           view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
                  target.mTvDay = finder.castView(view, R.id.tv_day, "field 'mTvDay'");
                  view = finder.findRequiredView(source, R.id.tv_hour_1, "field 'mTvHour1'");
                  target.mTvHour1 = finder.castView(view, R.id.tv_hour_1, "field 'mTvHour1'");
                  view = finder.findRequiredView(source, R.id.tv_hour_2, "field 'mTvHour2'");
                  target.mTvHour2 = finder.castView(view, R.id.tv_hour_2, "field 'mTvHour2'");
                  view = finder.findRequiredView(source, R.id.tv_minute_1, "field 'mTvMinute1'");
                  target.mTvMinute1 = finder.castView(view, R.id.tv_minute_1, "field 'mTvMinute1'");
                  view = finder.findRequiredView(source, R.id.tv_minute_2, "field 'mTvMinute2'");
                  target.mTvMinute2 = finder.castView(view, R.id.tv_minute_2, "field 'mTvMinute2'");
                  view = finder.findRequiredView(source, R.id.tv_second_1, "field 'mTvSecond1'");
                  target.mTvSecond1 = finder.castView(view, R.id.tv_second_1, "field 'mTvSecond1'");
                  view = finder.findRequiredView(source, R.id.tv_second_2, "field 'mTvSecond2'");
                  target.mTvSecond2 = finder.castView(view, R.id.tv_second_2, "field 'mTvSecond2'");

        return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CountDownTimerView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target was set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind sets, so the two lists must change together when a
     * binding is added.
     */
    protected void unbind(T target) {
      target.mTvDay = null;
          target.mTvHour1 = null;
          target.mTvHour2 = null;
          target.mTvMinute1 = null;
          target.mTvMinute2 = null;
          target.mTvSecond1 = null;
          target.mTvSecond2 = null;
    }
  }
}
