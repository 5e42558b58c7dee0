/*
 * Connects InviteShareActivity to its layout. It finds the QR image and the invite-code text and
 * casts them into the activity's fields. It attaches a long-click on the QR view to
 * clickLongQRCode and a debounced click on the invite view to clickInvite. The returned
 * InnerUnbinder keeps both listener views so unbind can detach them and clear the fields.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class InviteShareActivity$$ViewBinder<T extends InviteShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InviteShareActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQRCode' and method 'clickLongQRCode'");
    target.mIvQRCode = (SimpleDraweeView) finder.castView(view, R.id.iv_qrcode, "field 'mIvQRCode'");
    unbinder.qrCodeView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The activity's return value decides whether the long press is consumed.
        return target.clickLongQRCode();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode'");
    target.mTvInviteCode = (TextView) finder.castView(view, R.id.tv_invite_code, "field 'mTvInviteCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_invite, "method 'clickInvite'");
    unbinder.inviteView = view;
    // The debouncing listener drops rapid repeat clicks before they reach clickInvite.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvite();
      }
    });
    return unbinder;
  }

  protected InviteShareActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteShareActivity> implements Unbinder {
    private T target;

    View qrCodeView;

    View inviteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is cleared after the first unbind, so a second call throws instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      qrCodeView.setOnLongClickListener(null);
      target.mIvQRCode = null;
      target.mTvInviteCode = null;
      inviteView.setOnClickListener(null);
    }
  }
}
