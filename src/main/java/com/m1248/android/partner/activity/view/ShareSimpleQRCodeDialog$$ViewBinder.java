/*
 * Attaches the dialog's QR image field to the view with id iv_qrcode and clears it on unbind. Each
 * unbinder can unbind once, because target is nulled afterwards and a second call throws.
 */
package com.m1248.android.partner.activity.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class ShareSimpleQRCodeDialog$$ViewBinder<T extends ShareSimpleQRCodeDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks iv_qrcode; the description string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQRCode'");
    target.mIvQRCode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQRCode'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareSimpleQRCodeDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Repeated unbinding is reported as an error instead of being silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvQRCode = null;
    }
  }
}
