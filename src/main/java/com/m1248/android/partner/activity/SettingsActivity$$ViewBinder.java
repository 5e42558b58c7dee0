/*
 * Connects SettingsActivity's layout to its fields and click methods. bind looks up each view in
 * source by id, stores four of them in the target's fields, and gives six rows a debouncing click
 * listener that calls the matching target method. The InnerUnbinder keeps those six views so that
 * unbind can later clear the target fields and detach the listeners. Every lookup is required, so
 * a layout missing any of these ids makes bind fail rather than leave a field null.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string only names the field in the error raised when the id is absent; no
    // cast is needed because mTvLogout is declared as a plain View.
    view = finder.findRequiredView(source, R.id.ly_logout, "field 'mTvLogout'");
    target.mTvLogout = view;
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'");
    // castView checks the found view is a TextView and reports the named field if it is not.
    target.mTvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat'");
    target.mTvWechat = finder.castView(view, R.id.tv_wechat, "field 'mTvWechat'");
    // Listener views are kept on the unbinder, not the target, because unbind needs them to remove
    // the listeners.
    view = finder.findRequiredView(source, R.id.ly_version, "method 'clickVersion'");
    unbinder.lyVersion = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run clickVersion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickVersion();
      }
    });
    // tv_logout is a different view from ly_logout bound above; the click goes on tv_logout while
    // the field holds the surrounding row.
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'clickSignOut'");
    unbinder.tvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSignOut();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_about, "method 'clickAbout'");
    unbinder.lyAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_cache_size, "method 'clickCleanCache'");
    unbinder.lyCacheSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCleanCache();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_wechat, "method 'clickWechat'");
    unbinder.lyWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_security, "method 'clickSecurity'");
    unbinder.lySecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSecurity();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target plus each view that received a listener; target becomes null once
   * unbinding is done.
   */
  protected static class InnerUnbinder<T extends SettingsActivity> implements Unbinder {
    private T target;

    View lyVersion;

    View tvLogout;

    View lyAbout;

    View lyCacheSize;

    View lyWechat;

    View lySecurity;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the target reference was already dropped by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing lets the activity be released even while the unbinder
      // object remains.
      target = null;
    }

    /**
     * Field clearing and listener removal both depend on bind having run, since the stored views
     * are dereferenced directly.
     */
    protected void unbind(T target) {
      target.mTvLogout = null;
      target.mTvCacheSize = null;
      target.mTvVersion = null;
      target.mTvWechat = null;
      lyVersion.setOnClickListener(null);
      tvLogout.setOnClickListener(null);
      lyAbout.setOnClickListener(null);
      lyCacheSize.setOnClickListener(null);
      lyWechat.setOnClickListener(null);
      lySecurity.setOnClickListener(null);
    }
  }
}
