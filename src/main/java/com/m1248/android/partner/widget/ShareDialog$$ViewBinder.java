/*
 * Binds the share dialog's views and click handlers after its layout is inflated. For each id it
 * looks up a required view, stores a typed reference on the dialog for five of them, and attaches
 * a click listener that calls the matching handler method on the dialog. The returned unbinder
 * keeps every view that got a listener, so unbinding can detach those listeners and null the
 * dialog's fields. Unbinding is allowed once; a second call throws because the stored target has
 * been cleared.
 */
package com.m1248.android.partner.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view can be recorded in it as soon as it
    // is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field and method that need this view; it is used in the error
    // raised when the id is not found under source.
    view = finder.findRequiredView(source, R.id.tv_nine, "field 'nine' and method 'clickNine'");
    target.nine = finder.castView(view, R.id.tv_nine, "field 'nine'");
    unbinder.nineView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, so fast double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNine();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'qq' and method 'clickWechatQQ'");
    target.qq = finder.castView(view, R.id.tv_qq, "field 'qq'");
    unbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatQQ();
      }
    });
    // tv_qq and tv_qq_2 both call clickWechatQQ, so either button shares to the same platform.
    view = finder.findRequiredView(source, R.id.tv_qq_2, "field 'qq2' and method 'clickWechatQQ'");
    target.qq2 = finder.castView(view, R.id.tv_qq_2, "field 'qq2'");
    unbinder.qq2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qzone, "field 'qzone' and method 'clickWechatQZONE'");
    target.qzone = finder.castView(view, R.id.tv_qzone, "field 'qzone'");
    unbinder.qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatQZONE();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_circle, "field 'circle' and method 'clickWechatCircle'");
    target.circle = finder.castView(view, R.id.tv_wechat_circle, "field 'circle'");
    unbinder.circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatCircle();
      }
    });
    // The friend, weibo and copy buttons bind only a method, not a field, so the unbinder's view
    // reference is the only handle kept for them.
    view = finder.findRequiredView(source, R.id.tv_wechat_firend, "method 'clickWechatFriend'");
    unbinder.friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechatFriend();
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
   * Protected hook that lets a subclass binder return its own unbinder subclass; bind always
   * obtains the unbinder through it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the clicked views separately from the dialog's fields because three of them have no
   * field on the dialog.
   */
  protected static class InnerUnbinder<T extends ShareDialog> implements Unbinder {
    private T target;

    View nineView;

    View qqView;

    View qq2View;

    View qzoneView;

    View circleView;

    View friendView;

    View weiboView;

    View copyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once the target is cleared, the bindings are treated as released, so a repeat unbind fails
      // fast instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target lets the guard above catch a second unbind.
      target = null;
    }

    /**
     * For each bound view, detaches the click listener, then nulls the dialog field if one was
     * bound. After this call the dialog's view fields are null.
     */
    protected void unbind(T target) {
      nineView.setOnClickListener(null);
      target.nine = null;

      qqView.setOnClickListener(null);
      target.qq = null;

      qq2View.setOnClickListener(null);
      target.qq2 = null;

      qzoneView.setOnClickListener(null);
      target.qzone = null;

      circleView.setOnClickListener(null);
      target.circle = null;

      friendView.setOnClickListener(null);

      weiboView.setOnClickListener(null);

      copyView.setOnClickListener(null);
    }
  }
}
