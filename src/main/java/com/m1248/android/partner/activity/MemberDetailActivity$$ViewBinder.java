/*
 * Links the member detail screen's avatar and six text fields, plus four clickable rows, to the
 * activity. bind finds each id as a required view and casts it into the target's field. For each
 * row it installs a debouncing listener that calls the matching click method on the target. The
 * unbinder keeps the row views so that unbind can later detach their listeners. unbind clears all
 * of this in one call; a second call throws.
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

public class MemberDetailActivity$$ViewBinder<T extends MemberDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_today_award, "field 'mTvTodayAward'");
    target.mTvTodayAward = finder.castView(view, R.id.tv_today_award, "field 'mTvTodayAward'");
    view = finder.findRequiredView(source, R.id.tv_share_goods_count, "field 'mTvShareGoodsCount'");
    target.mTvShareGoodsCount = finder.castView(view, R.id.tv_share_goods_count, "field 'mTvShareGoodsCount'");
    view = finder.findRequiredView(source, R.id.tv_open_groupon_count, "field 'mTvOpenGrouponCount'");
    target.mTvOpenGrouponCount = finder.castView(view, R.id.tv_open_groupon_count, "field 'mTvOpenGrouponCount'");
    view = finder.findRequiredView(source, R.id.tv_open_groupon_address_count, "field 'mTvOpenGrouponAddressCount'");
    target.mTvOpenGrouponAddressCount = finder.castView(view, R.id.tv_open_groupon_address_count, "field 'mTvOpenGrouponAddressCount'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'mTvOrderCount'");
    target.mTvOrderCount = finder.castView(view, R.id.tv_order_count, "field 'mTvOrderCount'");
    // The description names the method instead of a field, so an error for a missing view points
    // at clickShareGoods. The row view is stored only in the unbinder, never on the activity.
    view = finder.findRequiredView(source, R.id.ly_share_goods, "method 'clickShareGoods'");
    unbinder.shareGoodsView = view;
    // Butter Knife's DebouncingOnClickListener ignores a second click that arrives in quick
    // succession, so a double tap opens one screen.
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MemberDetailActivity> implements Unbinder {
    private T target;

    /**
     * The four row views are kept here only so that unbind can reach them again to remove their
     * listeners.
     */
    View shareGoodsView;

    View groupBuyingRecordView;

    View grouponRecordView;

    View orderRecordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvNickname = null;
      target.mTvTodayAward = null;
      target.mTvShareGoodsCount = null;
      target.mTvOpenGrouponCount = null;
      target.mTvOpenGrouponAddressCount = null;
      target.mTvOrderCount = null;
      // Each anonymous listener captures target. Removing the listeners lets the views stop
      // holding a reference to the activity.
      shareGoodsView.setOnClickListener(null);
      groupBuyingRecordView.setOnClickListener(null);
      grouponRecordView.setOnClickListener(null);
      orderRecordView.setOnClickListener(null);
    }
  }
}
