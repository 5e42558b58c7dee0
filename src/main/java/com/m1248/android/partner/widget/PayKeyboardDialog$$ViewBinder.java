/*
 * Connects PayKeyboardDialog's layout to its fields and click handlers for ButterKnife. bind looks
 * up each view by id under source and casts it into the dialog's field. For each clickable view it
 * also keeps the view in an InnerUnbinder and attaches a debouncing listener that calls the
 * dialog's handler. The returned InnerUnbinder holds those clickable views so that unbind can
 * later detach their listeners and null the dialog's fields. bind needs the content view to exist
 * already, and each binding can be unbound only once.
 */
package com.m1248.android.partner.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

/**
 * Binds one PayKeyboardDialog, or a subclass of it, per call to bind, and creates a fresh unbinder
 * on each call.
 */
public class PayKeyboardDialog$$ViewBinder<T extends com.m1248.android.partner.widget.PayKeyboardDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found. Subclasses can override createUnbinder to supply their own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent from source, findRequiredView fails with an error naming the quoted
    // field. A layout missing any of these ids therefore makes bind throw instead of leaving a
    // field null.
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtPassword'");
    // castView casts the view to the field's declared type, here PayEditText. If the layout holds
    // a view of another class under this id, the bind fails at this step with the same
    // description.
    target.mEtPassword = finder.castView(view, R.id.et_input, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    // The description names both a field and a method because this one view fills mTvOK and also
    // receives the clickOk listener.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOK' and method 'clickOk'");
    target.mTvOK = finder.castView(view, R.id.tv_ok, "field 'mTvOK'");
    // The view is recorded here so that unbind can remove the listener attached below.
    unbinder.okView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
    // re-enables them after the current one. A fast double tap on OK therefore calls clickOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickOk();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_character, "field 'mTvCharacter' and method 'clickCharacter'");
    target.mTvCharacter = finder.castView(view, R.id.tv_character, "field 'mTvCharacter'");
    unbinder.characterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCharacter();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_capital, "field 'mIvCapital' and method 'clickCapital'");
    target.mIvCapital = finder.castView(view, R.id.iv_capital, "field 'mIvCapital'");
    unbinder.capitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCapital();
      }
    });
    // The 26 letter keys are bound as fields only. The dialog sets their touch and click listeners
    // itself after binding, so unbind leaves those listeners in place.
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'mTv4'");
    target.mTv4 = finder.castView(view, R.id.tv_4, "field 'mTv4'");
    view = finder.findRequiredView(source, R.id.tv_5, "field 'mTv5'");
    target.mTv5 = finder.castView(view, R.id.tv_5, "field 'mTv5'");
    view = finder.findRequiredView(source, R.id.tv_6, "field 'mTv6'");
    target.mTv6 = finder.castView(view, R.id.tv_6, "field 'mTv6'");
    view = finder.findRequiredView(source, R.id.tv_7, "field 'mTv7'");
    target.mTv7 = finder.castView(view, R.id.tv_7, "field 'mTv7'");
    view = finder.findRequiredView(source, R.id.tv_8, "field 'mTv8'");
    target.mTv8 = finder.castView(view, R.id.tv_8, "field 'mTv8'");
    view = finder.findRequiredView(source, R.id.tv_9, "field 'mTv9'");
    target.mTv9 = finder.castView(view, R.id.tv_9, "field 'mTv9'");
    view = finder.findRequiredView(source, R.id.tv_10, "field 'mTv10'");
    target.mTv10 = finder.castView(view, R.id.tv_10, "field 'mTv10'");
    view = finder.findRequiredView(source, R.id.tv_11, "field 'mTv11'");
    target.mTv11 = finder.castView(view, R.id.tv_11, "field 'mTv11'");
    view = finder.findRequiredView(source, R.id.tv_12, "field 'mTv12'");
    target.mTv12 = finder.castView(view, R.id.tv_12, "field 'mTv12'");
    view = finder.findRequiredView(source, R.id.tv_13, "field 'mTv13'");
    target.mTv13 = finder.castView(view, R.id.tv_13, "field 'mTv13'");
    view = finder.findRequiredView(source, R.id.tv_14, "field 'mTv14'");
    target.mTv14 = finder.castView(view, R.id.tv_14, "field 'mTv14'");
    view = finder.findRequiredView(source, R.id.tv_15, "field 'mTv15'");
    target.mTv15 = finder.castView(view, R.id.tv_15, "field 'mTv15'");
    view = finder.findRequiredView(source, R.id.tv_16, "field 'mTv16'");
    target.mTv16 = finder.castView(view, R.id.tv_16, "field 'mTv16'");
    view = finder.findRequiredView(source, R.id.tv_17, "field 'mTv17'");
    target.mTv17 = finder.castView(view, R.id.tv_17, "field 'mTv17'");
    view = finder.findRequiredView(source, R.id.tv_18, "field 'mTv18'");
    target.mTv18 = finder.castView(view, R.id.tv_18, "field 'mTv18'");
    view = finder.findRequiredView(source, R.id.tv_19, "field 'mTv19'");
    target.mTv19 = finder.castView(view, R.id.tv_19, "field 'mTv19'");
    view = finder.findRequiredView(source, R.id.tv_20, "field 'mTv20'");
    target.mTv20 = finder.castView(view, R.id.tv_20, "field 'mTv20'");
    view = finder.findRequiredView(source, R.id.tv_21, "field 'mTv21'");
    target.mTv21 = finder.castView(view, R.id.tv_21, "field 'mTv21'");
    view = finder.findRequiredView(source, R.id.tv_22, "field 'mTv22'");
    target.mTv22 = finder.castView(view, R.id.tv_22, "field 'mTv22'");
    view = finder.findRequiredView(source, R.id.tv_23, "field 'mTv23'");
    target.mTv23 = finder.castView(view, R.id.tv_23, "field 'mTv23'");
    view = finder.findRequiredView(source, R.id.tv_24, "field 'mTv24'");
    target.mTv24 = finder.castView(view, R.id.tv_24, "field 'mTv24'");
    view = finder.findRequiredView(source, R.id.tv_25, "field 'mTv25'");
    target.mTv25 = finder.castView(view, R.id.tv_25, "field 'mTv25'");
    view = finder.findRequiredView(source, R.id.tv_26, "field 'mTv26'");
    target.mTv26 = finder.castView(view, R.id.tv_26, "field 'mTv26'");
    // From here on, views are bound only for their click method and have no field on the dialog,
    // so the unbinder is the only thing holding them.
    view = finder.findRequiredView(source, R.id.iv_del, "method 'clickDel'");
    unbinder.delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickDel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_left_dot, "method 'clickLeftDot'");
    unbinder.leftDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLeftDot();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_dot, "method 'clickRightDot'");
    unbinder.rightDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickRightDot();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "method 'clickEmpty'");
    unbinder.emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEmpty();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_abc, "method 'clickABC'");
    unbinder.abcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickABC();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'clickClear'");
    unbinder.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickClear();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'clickGoChangePwd'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickGoChangePwd();
      }
    });
    // The root view's click calls clickRoot, which dismisses the dialog.
    view = finder.findRequiredView(source, R.id.pay_root, "method 'clickRoot'");
    unbinder.rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickRoot();
      }
    });
    // The caller keeps this unbinder to undo the bindings.
    return unbinder;
  }

  /**
   * This is a hook for subclasses of this binder to supply an InnerUnbinder subclass. The default
   * unbinder holds only the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the dialog and the eleven views that bind gave click listeners.
   */
  protected static class InnerUnbinder<T extends com.m1248.android.partner.widget.PayKeyboardDialog> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated unbind is detected.
     */
    private T target;

    View okView;
    View characterView;
    View capitalView;
    View delView;
    View leftDotView;
    View rightDotView;
    View emptyView;
    View abcView;
    View clearView;
    View forgetPwdView;
    View rootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The bindings are cleared before target is dropped, so the overridable unbind(T) still
      // receives the dialog.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned and removes the listeners from the eleven recorded
     * views. The views stay in the hierarchy, and this unbinder's own view fields are not cleared.
     */
    protected void unbind(T target) {
      target.mEtPassword = null;
      target.mTvTip = null;
      okView.setOnClickListener(null);
      target.mTvOK = null;
      characterView.setOnClickListener(null);
      target.mTvCharacter = null;
      capitalView.setOnClickListener(null);
      target.mIvCapital = null;
      target.mTv1 = null;
      target.mTv2 = null;
      target.mTv3 = null;
      target.mTv4 = null;
      target.mTv5 = null;
      target.mTv6 = null;
      target.mTv7 = null;
      target.mTv8 = null;
      target.mTv9 = null;
      target.mTv10 = null;
      target.mTv11 = null;
      target.mTv12 = null;
      target.mTv13 = null;
      target.mTv14 = null;
      target.mTv15 = null;
      target.mTv16 = null;
      target.mTv17 = null;
      target.mTv18 = null;
      target.mTv19 = null;
      target.mTv20 = null;
      target.mTv21 = null;
      target.mTv22 = null;
      target.mTv23 = null;
      target.mTv24 = null;
      target.mTv25 = null;
      target.mTv26 = null;
      delView.setOnClickListener(null);
      leftDotView.setOnClickListener(null);
      rightDotView.setOnClickListener(null);
      emptyView.setOnClickListener(null);
      abcView.setOnClickListener(null);
      clearView.setOnClickListener(null);
      forgetPwdView.setOnClickListener(null);
      rootView.setOnClickListener(null);
    }
  }
}
