/*
 * Connects AddressEditActivity's layout to its fields and click handlers. bind looks up each
 * required view in the source and assigns six fields on the activity. It then attaches debounced
 * click listeners to three views, which call clickDefault, clickSave and clickSelectLocation. The
 * returned unbinder keeps those three views so that unbind can later clear the fields and remove
 * the listeners.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument names the field in the error that findRequiredView reports when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.et_zip_code, "field 'mEtZipCode'");
    target.mEtZipCode = finder.castView(view, R.id.et_zip_code, "field 'mEtZipCode'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'mCbDefault'");
    target.mCbDefault = finder.castView(view, R.id.cb_default, "field 'mCbDefault'");
    view = finder.findRequiredView(source, R.id.ly_default, "method 'clickDefault'");
    unbinder.lyDefaultView = view;
    // A debounced listener drops a quick second tap, so a double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefault();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    // Kept so that unbind can detach this listener later.
    unbinder.btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_location, "method 'clickSelectLocation'");
    unbinder.lyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectLocation();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressEditActivity> implements Unbinder {
    private T target;

    View lyDefaultView;

    View btnSaveView;

    View lyLocationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once; a second call throws because target has already been set to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // A null target marks the bindings as cleared.
      target = null;
    }

    /**
     * Nulls the activity's view fields and removes the three listeners. The held views themselves
     * stay referenced by this unbinder.
     */
    protected void unbind(T target) {
      target.mEtName = null;
      target.mEtMobile = null;
      target.mTvLocation = null;
      target.mEtAddress = null;
      target.mEtZipCode = null;
      target.mCbDefault = null;
      lyDefaultView.setOnClickListener(null);
      btnSaveView.setOnClickListener(null);
      lyLocationView.setOnClickListener(null);
    }
  }
}
