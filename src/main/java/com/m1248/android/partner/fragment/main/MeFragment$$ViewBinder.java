/*
 * Connects the views of a MeFragment's layout to its fields and click methods, and later undoes
 * that link. bind looks up each required view by id in source, stores the cast view in the
 * matching MeFragment field, and gives each clickable view a DebouncingOnClickListener that
 * forwards to the fragment's click method. It also records each clickable view in the
 * InnerUnbinder it returns. That unbinder is the only other holder of views with no fragment
 * field, such as the settings icon, so its unbind can detach every listener and null every field.
 * unbind may run only once per bind.
 */
package com.m1248.android.partner.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class MeFragment$$ViewBinder<T extends com.m1248.android.partner.fragment.main.MeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup; each value is stored in the fragment or the unbinder before the
    // next lookup overwrites it.
    View view;
    // The avatar is both a field and a click target, so the same view goes to mIvAvatar and to
    // avatarView.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'clickAvatar'");
    target.mIvAvatar = finder.<SimpleDraweeView>castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    unbinder.avatarView = view;
    // The debouncing listener drops any click that arrives before its posted re-enable runs, so a
    // fast double tap calls clickAvatar once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind removes the listener.
        target.clickAvatar();
      }
    });
    // From here to the order count the views are display-only: they get a fragment field but no
    // listener, so the unbinder keeps no reference to them.
    view = finder.findRequiredView(source, R.id.tv_sign_in_tip, "field 'mIvUnSignTip'");
    // castView checks the view against ImageView, the declared type of mIvUnSignTip; a layout view
    // of another type makes the bind fail.
    target.mIvUnSignTip = finder.<ImageView>castView(view, R.id.tv_sign_in_tip, "field 'mIvUnSignTip'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.<TextView>castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_today_award, "field 'mTvTodayAward'");
    target.mTvTodayAward = finder.<TextView>castView(view, R.id.tv_today_award, "field 'mTvTodayAward'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.<TextView>castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_total_award, "field 'mTvTotalAward'");
    target.mTvTotalAward = finder.<TextView>castView(view, R.id.tv_total_award, "field 'mTvTotalAward'");
    view = finder.findRequiredView(source, R.id.tv_target_award, "field 'mTvTargetAward'");
    target.mTvTargetAward = finder.<TextView>castView(view, R.id.tv_target_award, "field 'mTvTargetAward'");
    view = finder.findRequiredView(source, R.id.tv_share_goods_count, "field 'mTvShareGoodsCount'");
    target.mTvShareGoodsCount = finder.<TextView>castView(view, R.id.tv_share_goods_count, "field 'mTvShareGoodsCount'");
    view = finder.findRequiredView(source, R.id.tv_open_groupon_count, "field 'mTvOpenGrouponCount'");
    target.mTvOpenGrouponCount = finder.<TextView>castView(view, R.id.tv_open_groupon_count, "field 'mTvOpenGrouponCount'");
    view = finder.findRequiredView(source, R.id.tv_open_groupon_address_count, "field 'mTvOpenGrouponAddressCount'");
    target.mTvOpenGrouponAddressCount = finder.<TextView>castView(view, R.id.tv_open_groupon_address_count, "field 'mTvOpenGrouponAddressCount'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'mTvOrderCount'");
    target.mTvOrderCount = finder.<TextView>castView(view, R.id.tv_order_count, "field 'mTvOrderCount'");
    // lyTj, lyHelper and lyHelper2 need fragment fields as well as listeners, because
    // showTJRightOrNot changes their visibility.
    view = finder.findRequiredView(source, R.id.ly_tj_share, "field 'lyTj' and method 'clickShareTeJia'");
    target.lyTj = view;
    unbinder.tjShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareTeJia();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_guide, "field 'lyGuide' and method 'clickGuide'");
    target.lyGuide = view;
    unbinder.guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGuide();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_army, "field 'lyArmy' and method 'clickArmy'");
    target.lyArmy = view;
    unbinder.armyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArmy();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_helper, "field 'lyHelper' and method 'clickMyHelper'");
    target.lyHelper = view;
    unbinder.helperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyHelper();
      }
    });
    // ly_helper_2 is wired to the same clickMyHelper as ly_helper, so either entry triggers the
    // same action; only their visibility differs.
    view = finder.findRequiredView(source, R.id.ly_helper_2, "field 'lyHelper2' and method 'clickMyHelper'");
    target.lyHelper2 = view;
    unbinder.helper2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyHelper();
      }
    });
    // From here on the views are click targets only: the fragment has no field for them, so the
    // unbinder fields are the only way to clear their listeners later.
    view = finder.findRequiredView(source, R.id.iv_settings, "method 'clickSettings'");
    unbinder.settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_award, "method 'clickAward'");
    unbinder.awardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAward();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_my_team_member, "method 'clickMyTeamMember'");
    unbinder.myTeamMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyTeamMember();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_invite_share, "method 'clickInviteShare'");
    unbinder.inviteShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInviteShare();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_share_goods, "method 'clickShareGoods'");
    unbinder.shareGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareGoods();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_groupbuying_record, "method 'clickGroupBuyingRecord'");
    unbinder.groupBuyingRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGroupBuyingRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_groupon_record, "method 'clickGrouponRecord'");
    unbinder.grouponRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGrouponRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_order_record, "method 'clickOrderRecord'");
    unbinder.orderRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tixian, "method 'clickTiXian'");
    unbinder.tiXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTiXian();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_zj_goods, "method 'clickZJGoods'");
    unbinder.zjGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZJGoods();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_groupon_share, "method 'clickShareGroupon'");
    unbinder.shareGrouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareGroupon();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_groupbuying_share, "method 'clickShareGroupbuying'");
    unbinder.shareGroupBuyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareGroupbuying();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_zxph, "method 'clickWholesale'");
    unbinder.wholesaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWholesale();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_shop, "method 'clickShop'");
    unbinder.shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShop();
      }
    });
    // The returned unbinder now holds every clickable view, which unbind needs, since most of them
    // are not reachable from the fragment.
    return unbinder;
  }

  /**
   * The single place where bind obtains its unbinder; a subclass can override it to return its own
   * InnerUnbinder subtype without repeating the lookups.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus one View per clickable id, each filled in by bind; target also
   * serves as the already-unbound flag once set to null.
   */
  protected static class InnerUnbinder<T extends com.m1248.android.partner.fragment.main.MeFragment> implements Unbinder {
    private T target;

    /**
     * Package-private so bind in the enclosing binder can store views here directly; unbind
     * detaches each view's listener but leaves the view in its field.
     */
    View avatarView;

    View tjShareView;

    View guideView;

    View armyView;

    View helperView;

    View helper2View;

    View settingsView;

    View awardView;

    View myTeamMemberView;

    View inviteShareView;

    View shareGoodsView;

    View groupBuyingRecordView;

    View grouponRecordView;

    View orderRecordView;

    View tiXianView;

    View zjGoodsView;

    View shareGrouponView;

    View shareGroupBuyingView;

    View wholesaleView;

    View shopView;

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
     * Every view field used here is non-null, because bind either stores all of them or fails
     * before returning an unbinder. Clearing listeners drops the captured fragment; nulling fields
     * drops the fragment's hold on the views.
     */
    protected void unbind(T target) {
      avatarView.setOnClickListener(null);
      target.mIvAvatar = null;
      target.mIvUnSignTip = null;
      target.mTvNickname = null;
      target.mTvTodayAward = null;
      target.mTvBalance = null;
      target.mTvTotalAward = null;
      target.mTvTargetAward = null;
      target.mTvShareGoodsCount = null;
      target.mTvOpenGrouponCount = null;
      target.mTvOpenGrouponAddressCount = null;
      target.mTvOrderCount = null;
      tjShareView.setOnClickListener(null);
      target.lyTj = null;
      guideView.setOnClickListener(null);
      target.lyGuide = null;
      armyView.setOnClickListener(null);
      target.lyArmy = null;
      helperView.setOnClickListener(null);
      target.lyHelper = null;
      helper2View.setOnClickListener(null);
      target.lyHelper2 = null;
      // The remaining views have no fragment field, so only their listeners are cleared.
      settingsView.setOnClickListener(null);
      awardView.setOnClickListener(null);
      myTeamMemberView.setOnClickListener(null);
      inviteShareView.setOnClickListener(null);
      shareGoodsView.setOnClickListener(null);
      groupBuyingRecordView.setOnClickListener(null);
      grouponRecordView.setOnClickListener(null);
      orderRecordView.setOnClickListener(null);
      tiXianView.setOnClickListener(null);
      zjGoodsView.setOnClickListener(null);
      shareGrouponView.setOnClickListener(null);
      shareGroupBuyingView.setOnClickListener(null);
      wholesaleView.setOnClickListener(null);
      shopView.setOnClickListener(null);
    }
  }
}
