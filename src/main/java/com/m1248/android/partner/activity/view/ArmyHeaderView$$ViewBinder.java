/*
 * Finds each required view of an ArmyHeaderView layout by id, casts it into the matching field of
 * the target, and sets debounced click listeners on the tip, earning and guide views that call the
 * target's handlers. bind returns an InnerUnbinder that keeps those three clickable views, so that
 * unbind can later remove their listeners and null every bound field. unbind works once; its
 * target reference doubles as the "still bound" flag, so a second call throws. createUnbinder is
 * the single place the unbinder is built, and a subclass can override it to return its own
 * InnerUnbinder.
 */
package com.m1248.android.partner.activity.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

/**
 * The type bound ties this binder to ArmyHeaderView, whose package-private fields it writes
 * directly.
 */
public class ArmyHeaderView$$ViewBinder<T extends ArmyHeaderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; after each listener-bearing view it is also copied
    // into the unbinder before being overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_title, "field 'mTvUserTitle'");
    target.mTvUserTitle = finder.castView(view, R.id.tv_user_title, "field 'mTvUserTitle'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.pb_level, "field 'mPbLevel'");
    target.mPbLevel = finder.castView(view, R.id.pb_level, "field 'mPbLevel'");
    view = finder.findRequiredView(source, R.id.tv_level_0, "field 'mTvLv0'");
    target.mTvLv0 = finder.castView(view, R.id.tv_level_0, "field 'mTvLv0'");
    view = finder.findRequiredView(source, R.id.tv_level_1, "field 'mTvLv1'");
    target.mTvLv1 = finder.castView(view, R.id.tv_level_1, "field 'mTvLv1'");
    view = finder.findRequiredView(source, R.id.tv_level_2, "field 'mTvLv2'");
    target.mTvLv2 = finder.castView(view, R.id.tv_level_2, "field 'mTvLv2'");
    view = finder.findRequiredView(source, R.id.tv_level_3, "field 'mTvLv3'");
    target.mTvLv3 = finder.castView(view, R.id.tv_level_3, "field 'mTvLv3'");
    view = finder.findRequiredView(source, R.id.tv_level_4, "field 'mTvLv4'");
    target.mTvLv4 = finder.castView(view, R.id.tv_level_4, "field 'mTvLv4'");
    view = finder.findRequiredView(source, R.id.tv_level_5, "field 'mTvLv5'");
    target.mTvLv5 = finder.castView(view, R.id.tv_level_5, "field 'mTvLv5'");
    view = finder.findRequiredView(source, R.id.tv_level_6, "field 'mTvLv6'");
    target.mTvLv6 = finder.castView(view, R.id.tv_level_6, "field 'mTvLv6'");
    view = finder.findRequiredView(source, R.id.tv_level_7, "field 'mTvLv7'");
    target.mTvLv7 = finder.castView(view, R.id.tv_level_7, "field 'mTvLv7'");
    view = finder.findRequiredView(source, R.id.tv_level_8, "field 'mTvLv8'");
    target.mTvLv8 = finder.castView(view, R.id.tv_level_8, "field 'mTvLv8'");
    view = finder.findRequiredView(source, R.id.tv_level_9, "field 'mTvLv9'");
    target.mTvLv9 = finder.castView(view, R.id.tv_level_9, "field 'mTvLv9'");
    view = finder.findRequiredView(source, R.id.tv_next_level, "field 'mTvNextLevel'");
    target.mTvNextLevel = finder.castView(view, R.id.tv_next_level, "field 'mTvNextLevel'");
    view = finder.findRequiredView(source, R.id.tv_need_people_count, "field 'mTvNeedPeopleCount'");
    target.mTvNeedPeopleCount = finder.castView(view, R.id.tv_need_people_count, "field 'mTvNeedPeopleCount'");
    view = finder.findRequiredView(source, R.id.tv_increase, "field 'mTvIncrease'");
    target.mTvIncrease = finder.castView(view, R.id.tv_increase, "field 'mTvIncrease'");
    view = finder.findRequiredView(source, R.id.tv_total_income, "field 'mTvTotalIncome'");
    target.mTvTotalIncome = finder.castView(view, R.id.tv_total_income, "field 'mTvTotalIncome'");
    view = finder.findRequiredView(source, R.id.tv_today_income, "field 'mTvTodayIncome'");
    target.mTvTodayIncome = finder.castView(view, R.id.tv_today_income, "field 'mTvTodayIncome'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'");
    target.mTvRank = finder.castView(view, R.id.tv_rank, "field 'mTvRank'");
    view = finder.findRequiredView(source, R.id.tv_group_number, "field 'mTvGroupNumber'");
    target.mTvGroupNumber = finder.castView(view, R.id.tv_group_number, "field 'mTvGroupNumber'");
    // This id carries both a field and a click method, so the same view is cast into mTvTip and
    // also gets a listener.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'clickTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    // Kept on the unbinder because unbind must reach the view to detach the listener, even after
    // the target field is nulled.
    unbinder.tipView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so clickTip cannot run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickTip();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_level_privilege, "field 'levelPrivilege'");
    // Declared as a plain View on the target, so no cast is needed.
    target.levelPrivilege = view;
    view = finder.findRequiredView(source, R.id.ly_level_privilege_container, "field 'levelPrivilegeContainer'");
    target.levelPrivilegeContainer = finder.castView(view, R.id.ly_level_privilege_container, "field 'levelPrivilegeContainer'");
    view = finder.findRequiredView(source, R.id.tv_earning, "field 'mTvEarning' and method 'clickEarning'");
    target.mTvEarning = finder.castView(view, R.id.tv_earning, "field 'mTvEarning'");
    unbinder.earningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEarning();
      }
    });
    // Bound only to a method with no field, so the unbinder's guideView is the only reference to
    // this view held here.
    view = finder.findRequiredView(source, R.id.tv_guide, "method 'clickGuide'");
    unbinder.guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickGuide();
      }
    });
    return unbinder;
  }

  /**
   * Override point for subclasses that need extra cleanup in their own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArmyHeaderView> implements Unbinder {
    View tipView;

    View earningView;

    View guideView;

    /**
     * Non-null while bindings are live; unbind() sets it to null after clearing.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind, which would otherwise null fields of a view that may have
      // been bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the same order bind set them. Listeners are removed through the stored
     * views, because guideView has no target field and the other two fields are nulled here.
     */
    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvUserTitle = null;
      target.mTvLevel = null;
      target.mPbLevel = null;
      target.mTvLv0 = null;
      target.mTvLv1 = null;
      target.mTvLv2 = null;
      target.mTvLv3 = null;
      target.mTvLv4 = null;
      target.mTvLv5 = null;
      target.mTvLv6 = null;
      target.mTvLv7 = null;
      target.mTvLv8 = null;
      target.mTvLv9 = null;
      target.mTvNextLevel = null;
      target.mTvNeedPeopleCount = null;
      target.mTvIncrease = null;
      target.mTvTotalIncome = null;
      target.mTvTodayIncome = null;
      target.mTvRank = null;
      target.mTvGroupNumber = null;
      tipView.setOnClickListener(null);
      target.mTvTip = null;
      target.levelPrivilege = null;
      target.levelPrivilegeContainer = null;
      earningView.setOnClickListener(null);
      target.mTvEarning = null;
      guideView.setOnClickListener(null);
    }
  }
}
