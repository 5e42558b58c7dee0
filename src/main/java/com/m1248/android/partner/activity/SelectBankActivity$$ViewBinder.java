/*
 * Connects SelectBankActivity's view fields and click handlers to the inflated layout. bind looks
 * up each required view by id and casts it into the matching field on the target. For clickable
 * views it also attaches a debouncing listener that forwards to the target's handler method, and
 * records the view in an InnerUnbinder. Calling unbind on the returned object later nulls the
 * target's fields and detaches those listeners. Two containers, ly_select_bank and
 * ly_select_location, get only a click handler and no field.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class SelectBankActivity$$ViewBinder<T extends SelectBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and, where there is one, the method, so a failed
    // lookup for this id can report which binding needed it.
    view = finder.findRequiredView(source, R.id.et_bank_user, "field 'mEtBankUser'");
    target.mEtBankUser = finder.castView(view, R.id.et_bank_user, "field 'mEtBankUser'");
    view = finder.findRequiredView(source, R.id.et_bank_account, "field 'mEtBankAccount'");
    target.mEtBankAccount = finder.castView(view, R.id.et_bank_account, "field 'mEtBankAccount'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'mEtBankName'");
    target.mEtBankName = finder.castView(view, R.id.et_bank_name, "field 'mEtBankName'");
    view = finder.findRequiredView(source, R.id.iv_clear_bank_user, "field 'mIvClearBankUser' and method 'clickClearBankUser'");
    target.mIvClearBankUser = finder.castView(view, R.id.iv_clear_bank_user, "field 'mIvClearBankUser'");
    unbinder.clearBankUserView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on a clear icon or on submit does not run the handler twice. The same pattern repeats
    // for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearBankUser();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_bank_name, "field 'mIvClearBankName' and method 'clickClearBankName'");
    target.mIvClearBankName = finder.castView(view, R.id.iv_clear_bank_name, "field 'mIvClearBankName'");
    unbinder.clearBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearBankName();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_bank_account, "field 'mIvClearBankAccount' and method 'clickClearBankAccount'");
    target.mIvClearBankAccount = finder.castView(view, R.id.iv_clear_bank_account, "field 'mIvClearBankAccount'");
    unbinder.clearBankAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearBankAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_user, "field 'mTvBankUser'");
    target.mTvBankUser = finder.castView(view, R.id.tv_bank_user, "field 'mTvBankUser'");
    view = finder.findRequiredView(source, R.id.tv_bank_account, "field 'mTvBankAccount'");
    target.mTvBankAccount = finder.castView(view, R.id.tv_bank_account, "field 'mTvBankAccount'");
    view = finder.findRequiredView(source, R.id.tv_bank_name_2, "field 'mTvBankName2'");
    target.mTvBankName2 = finder.castView(view, R.id.tv_bank_name_2, "field 'mTvBankName2'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
    target.mTvBankName = finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_location, "field 'mTvBankLocation'");
    target.mTvBankLocation = finder.castView(view, R.id.tv_bank_location, "field 'mTvBankLocation'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'clickSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    // Bound for its click only: the activity has no field for this container, so teardown just
    // removes its listener.
    view = finder.findRequiredView(source, R.id.ly_select_bank, "method 'clickSelectBank'");
    unbinder.selectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectBank();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_select_location, "method 'clickSelectLocation'");
    unbinder.selectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectLocation();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a click listener, so teardown can still reach
   * them after bind has returned.
   */
  protected static class InnerUnbinder<T extends SelectBankActivity> implements Unbinder {
    private T target;

    View clearBankUserView;

    View clearBankNameView;

    View clearBankAccountView;

    View submitView;

    View selectBankView;

    View selectLocationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of touching fields that were
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after unbind(target) finishes, so if that call throws, the unbinder
      // still holds the target.
      target = null;
    }

    /**
     * Follows the same order as bind. Each field is nulled, and each view with a listener has it
     * set to null, which drops the listener's reference to the target.
     */
    protected void unbind(T target) {
      target.mEtBankUser = null;
      target.mEtBankAccount = null;
      target.mEtBankName = null;
      clearBankUserView.setOnClickListener(null);
      target.mIvClearBankUser = null;
      clearBankNameView.setOnClickListener(null);
      target.mIvClearBankName = null;
      clearBankAccountView.setOnClickListener(null);
      target.mIvClearBankAccount = null;
      target.mTvBankUser = null;
      target.mTvBankAccount = null;
      target.mTvBankName2 = null;
      target.mTvBankName = null;
      target.mTvBankLocation = null;
      submitView.setOnClickListener(null);
      target.mBtnSubmit = null;
      selectBankView.setOnClickListener(null);
      selectLocationView.setOnClickListener(null);
    }
  }
}
