/*
 * Binds the detail fragment's header views and its two click handlers, and hands back an unbinder
 * that later releases them. bind looks up each required view in the source, casts it to the
 * field's type and stores it on the target. It then attaches debounced listeners for the rule and
 * intro views. The returned InnerUnbinder keeps those two views so unbind can clear the fields and
 * detach the listeners after bind has run.
 */
package com.m1248.android.partner.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.m1248.android.partner.widget.FlexboxLayout;

/**
 * Implements ButterKnife's ViewBinder for the header fragment; T may be the fragment or any
 * subclass of it.
 */
public class GroupBuyingDetailTopFragment$$ViewBinder<T extends GroupBuyingDetailTopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each click view can be recorded on it as soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'mTvSubTitle'");
    target.mTvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'mTvSubTitle'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'mTimer'");
    target.mTimer = finder.castView(view, R.id.tv_timer, "field 'mTimer'");
    view = finder.findRequiredView(source, R.id.tv_team_count, "field 'mTvTeamCount'");
    target.mTvTeamCount = finder.castView(view, R.id.tv_team_count, "field 'mTvTeamCount'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // The lottery and other-team layouts are declared as plain View fields, so they are assigned
    // directly without castView.
    view = finder.findRequiredView(source, R.id.ly_lottery, "field 'mLyLottery'");
    target.mLyLottery = view;
    view = finder.findRequiredView(source, R.id.tv_org_price, "field 'mTvOrgPrice'");
    target.mTvOrgPrice = finder.castView(view, R.id.tv_org_price, "field 'mTvOrgPrice'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'mTvSpec'");
    target.mTvSpec = finder.castView(view, R.id.tv_spec, "field 'mTvSpec'");
    view = finder.findRequiredView(source, R.id.ly_other_team, "field 'mLyOtherTeam'");
    target.mLyOtherTeam = view;
    view = finder.findRequiredView(source, R.id.ly_other_team_container, "field 'mLyOtherTeamContainer'");
    target.mLyOtherTeamContainer = finder.castView(view, R.id.ly_other_team_container, "field 'mLyOtherTeamContainer'");
    view = finder.findRequiredView(source, R.id.spec_container, "field 'mSpecContainer'");
    target.mSpecContainer = finder.castView(view, R.id.spec_container, "field 'mSpecContainer'");
    view = finder.findRequiredView(source, R.id.tv_first_award, "field 'firstAward'");
    target.firstAward = finder.castView(view, R.id.tv_first_award, "field 'firstAward'");
    view = finder.findRequiredView(source, R.id.tv_first_award_2, "field 'firstAward2'");
    target.firstAward2 = finder.castView(view, R.id.tv_first_award_2, "field 'firstAward2'");
    view = finder.findRequiredView(source, R.id.tv_second_award, "field 'secondAward'");
    target.secondAward = finder.castView(view, R.id.tv_second_award, "field 'secondAward'");
    view = finder.findRequiredView(source, R.id.tv_third_award, "field 'thirdAward'");
    target.thirdAward = finder.castView(view, R.id.tv_third_award, "field 'thirdAward'");
    // The click views get no field on the target; the unbinder keeps them only so unbind can later
    // detach their listeners.
    view = finder.findRequiredView(source, R.id.tv_go_rule, "method 'clickRule'");
    unbinder.viewRule = view;
    // DebouncingOnClickListener drops further taps until the main thread re-enables clicks, so a
    // fast double tap calls clickRule once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRule();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_intro, "method 'clickIntro'");
    unbinder.viewIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIntro();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass that clears
   * more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind, plus the two views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends GroupBuyingDetailTopFragment> implements Unbinder {
    private T target;

    View viewRule;

    View viewIntro;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the fragment holds no views after unbinding, then removes both
     * click listeners so those views no longer reference the target.
     */
    protected void unbind(T target) {
      target.mIvImage = null;
      target.mTvTitle = null;
      target.mTvSubTitle = null;
      target.mTimer = null;
      target.mTvTeamCount = null;
      target.mTvPrice = null;
      target.mLyLottery = null;
      target.mTvOrgPrice = null;
      target.mTvTip = null;
      target.mTvSpec = null;
      target.mLyOtherTeam = null;
      target.mLyOtherTeamContainer = null;
      target.mSpecContainer = null;
      target.firstAward = null;
      target.firstAward2 = null;
      target.secondAward = null;
      target.thirdAward = null;

      viewRule.setOnClickListener(null);
      viewIntro.setOnClickListener(null);
    }
  }
}
