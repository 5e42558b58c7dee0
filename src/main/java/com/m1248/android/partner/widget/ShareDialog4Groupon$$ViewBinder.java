/*
 * Binds the group-purchase share dialog's views and click handlers after its layout is inflated.
 * Three display views, the title, subtitle and QR code image, are stored on the dialog with no
 * listener. Seven clickable views get a listener that calls the matching dialog method. The
 * returned unbinder keeps those seven views so it can detach their listeners and null the three
 * fields. As in the other binder, it may unbind only once.
 */
package com.m1248.android.partner.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class ShareDialog4Groupon$$ViewBinder<T extends ShareDialog4Groupon> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Display-only views are looked up and cast but get no listener, so the unbinder does not need
    // to keep them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'mTvSubTitle'");
    target.mTvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'mTvSubTitle'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrCode'");
    target.mIvQrCode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrCode'");
    view = finder.findRequiredView(source, R.id.tv_wechat_circle, "method 'clickWechatCircle'");
    unbinder.circleView = view;
    // A debouncing listener collapses a quick double tap into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatCircle();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_firend, "method 'clickWechatFriend'");
    unbinder.friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "method 'clickWechatQQ'");
    unbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatQQ();
      }
    });
    // ly_other is a container rather than a share button; its handler only dismisses the dialog.
    view = finder.findRequiredView(source, R.id.ly_other, "method 'clickOther'");
    unbinder.otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOther();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qzone, "method 'clickWechatQZONE'");
    unbinder.qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatQZONE();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weibo, "method 'clickWechatWeonp'");
    unbinder.weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatWeonp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'clickWechatCopy'");
    unbinder.copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatCopy();
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the seven clickable views, since none of them has a field on the dialog to reach them
   * by.
   */
  protected static class InnerUnbinder<T extends ShareDialog4Groupon> implements Unbinder {
    private T target;

    View circleView;

    View friendView;

    View qqView;

    View qzoneView;

    View weiboView;

    View copyView;

    View otherView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three view fields first, then detaches the listener from each of the seven
     * clickable views.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvSubTitle = null;
      target.mIvQrCode = null;

      circleView.setOnClickListener(null);

      friendView.setOnClickListener(null);

      qqView.setOnClickListener(null);

      otherView.setOnClickListener(null);

      qzoneView.setOnClickListener(null);

      weiboView.setOnClickListener(null);

      copyView.setOnClickListener(null);
    }
  }
}
