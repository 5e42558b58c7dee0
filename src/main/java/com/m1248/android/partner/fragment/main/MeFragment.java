/*
 * Shows the signed-in partner's profile and earnings figures and routes taps on its entries to
 * other screens. initViews, sign-in, sign-out and each me-info result all repaint through fillUI,
 * which reads the current user and partner from Application rather than from any result object.
 * requestData asks the presenter for me info and deposit info only when a token and partner exist.
 * The deposit result is kept in mDeposit and later decides where the wholesale entry leads. Most
 * entries open their screen only after PartnerCheckerUtils reports a successful partner check.
 */
package com.m1248.android.partner.fragment.main;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.api.result.GetMeInfoResult;
import com.m1248.android.partner.api.result.GetWholesaleCenterResult;
import com.m1248.android.partner.base.MBaseFragment;
import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.mvp.main.MePresenter;
import com.m1248.android.partner.mvp.main.MePresenterImpl;
import com.m1248.android.partner.mvp.main.MeView;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PartnerCheckerUtils;
import com.m1248.android.partner.utils.PriceUtils;

/**
 * Acts both as the MBaseFragment host and as the MeView the presenter reports to, so the execute
 * callbacks at the end run on this fragment.
 */
public class MeFragment extends MBaseFragment<MeView, MePresenter> implements MeView {
    /**
     * Each BindView id must exist in the bound layout, because the binder fails the whole bind on
     * a missing one.
     */
    @BindView(R.id.iv_avatar) SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_sign_in_tip) ImageView mIvUnSignTip;
    @BindView(R.id.tv_nickname) TextView mTvNickname;
    @BindView(R.id.tv_today_award) TextView mTvTodayAward;
    @BindView(R.id.tv_balance) TextView mTvBalance;
    @BindView(R.id.tv_total_award) TextView mTvTotalAward;
    @BindView(R.id.tv_target_award) TextView mTvTargetAward;
    @BindView(R.id.tv_share_goods_count) TextView mTvShareGoodsCount;
    @BindView(R.id.tv_open_groupon_count) TextView mTvOpenGrouponCount;
    @BindView(R.id.tv_open_groupon_address_count) TextView mTvOpenGrouponAddressCount;
    @BindView(R.id.tv_order_count) TextView mTvOrderCount;
    @BindView(R.id.ly_tj_share)
    View lyTj;
    @BindView(R.id.ly_guide)
    View lyGuide;
    @BindView(R.id.ly_army)
    View lyArmy;
    @BindView(R.id.ly_helper)
    View lyHelper;
    @BindView(R.id.ly_helper_2)
    View lyHelper2;

    /**
     * Null until the first deposit result arrives, and null again after sign-out; clickWholesale
     * treats null like a zero deposit.
     */
    private GetWholesaleCenterResult mDeposit;

    @Override
    public MePresenter createPresenter() {
        return new MePresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews(View rootView) {
        // Paints from cached Application state right away, so the screen shows values before any
        // request returns.
        fillUI();
    }

    @Override public void onResume() {
        super.onResume();
        // Calls the base refresh each time the fragment resumes, not only when it is first shown.
        refresh(false);
    }

    @Override
    protected void requestData(int method, boolean isManual) {
        // Both requests are sent together, and their results arrive separately at
        // executeOnLoadMeInfo and executeOnDepositInfo. With no token or no cached partner, both
        // are skipped, yet super runs on every path.
        if (Application.hasAccessToken() && Application.getPartner() != null) {
            presenter.requestMeInfo();
            presenter.requestDepositInfo();
        }
        super.requestData(method, isManual);
    }

    @Override protected boolean handleAccountBroadcast() {
        // Returns true to the base class; the sign-in and sign-out overrides below are how this
        // fragment reacts to account changes.
        return true;
    }

    @Override protected void onAccountSignIn() {
        // Repaints from cached state first, then calls refresh(false) as onResume does.
        fillUI();
        refresh(false);
    }

    @Override protected void onAccountSignOut() {
        super.onAccountSignOut();
        // Clearing the deposit keeps a later wholesale tap from using the previous account's
        // value; fillUI then shows the signed-out state.
        mDeposit = null;
        fillUI();
    }

    private void fillUI() {
        // Partner is read before the token check, so the TJ entry choice at the end depends only
        // on the partner, even when there is no token.
        Partner partner = Application.getPartner();
        // Three display states: with no token, the avatar and nickname are blank, the tip is shown
        // and every figure is "0". With a token, the user decides the avatar, nickname and tip,
        // and the partner separately decides the figures.
        if (Application.hasAccessToken()) {
            User user = Application.getCurrentUser();
            if (user != null) {
                mIvAvatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(user.getAvatar())));
                // Falls back to the user name when the nickname is null or empty.
                mTvNickname.setText(TextUtils.isEmpty(user.getNickname()) ? user.getUserName() : user.getNickname());
                mIvUnSignTip.setVisibility(View.GONE);
            } else {
                mIvAvatar.setImageURI(Uri.EMPTY);
                mTvNickname.setText("");
                mIvUnSignTip.setVisibility(View.VISIBLE);
            }
            if (partner != null) {
                // Money values go through PriceUtils.getFormatPrice, while counts become decimal
                // strings through + "", so an order count of 12 shows as "12".
                mTvTodayAward.setText(PriceUtils.getFormatPrice(partner.getTodayEstimateReward()));
                mTvBalance.setText(PriceUtils.getFormatPrice(partner.getBalance()));
                mTvTargetAward.setText(PriceUtils.getFormatPrice(partner.getEstimateReward()));
                mTvShareGoodsCount.setText(partner.getShareProductCount() + "");
                mTvOpenGrouponCount.setText(partner.getGroupbuyCount() + "");
                mTvOpenGrouponAddressCount.setText(partner.getPresaleCount() + "");
                mTvOrderCount.setText(partner.getOrderCount() + "");
                mTvTotalAward.setText(PriceUtils.getFormatPrice(partner.getAccruedReward()));
            } else {
                // With a token but no partner, the figures are the literal "0", not passed through
                // PriceUtils, and match the no-token branch below.
                mTvTodayAward.setText("0");
                mTvBalance.setText("0");
                mTvTargetAward.setText("0");
                mTvShareGoodsCount.setText("0");
                mTvOpenGrouponCount.setText("0");
                mTvOpenGrouponAddressCount.setText("0");
                mTvOrderCount.setText("0");
                mTvTotalAward.setText("0");
            }
        } else {
            mIvAvatar.setImageURI(Uri.EMPTY);
            mTvNickname.setText("");
            mIvUnSignTip.setVisibility(View.VISIBLE);
            mTvTodayAward.setText("0");
            mTvBalance.setText("0");
            mTvTargetAward.setText("0");
            mTvShareGoodsCount.setText("0");
            mTvOpenGrouponCount.setText("0");
            mTvOpenGrouponAddressCount.setText("0");
            mTvOrderCount.setText("0");
            mTvTotalAward.setText("0");
        }
        // special-offer rights level 20 swaps the first helper entry for the TJ share entry
        showTJRightOrNot(partner != null && partner.getSpecOfferRights() == 20);
    }

    /**
     * Keeps exactly one of lyHelper and lyHelper2 visible, and both lead to clickMyHelper. When
     * show is true, lyTj and lyHelper2 are visible and lyHelper is gone. When it is false,
     * lyHelper is the only one of the three left visible.
     */
    private void showTJRightOrNot(boolean show) {
        lyTj.setVisibility(show ? View.VISIBLE : View.GONE);
        lyHelper.setVisibility(show ? View.GONE : View.VISIBLE);
        lyHelper2.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_avatar) void clickAvatar() {
        // Opens sign-in only when there is no token; a tap while signed in does nothing.
        if (!Application.hasAccessToken()) {
            ActivityHelper.goThirdPartSignIn(getActivity());
        }
    }

    @OnClick(R.id.iv_settings) void clickSettings() {
        ActivityHelper.goSettings(getActivity());
    }

    @OnClick(R.id.rl_award) void clickAward() {
        // Navigation runs inside onPartnerCheckSuccess, so the award screen opens only when
        // PartnerCheckerUtils calls back with success; the entries below follow the same pattern.
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goMyAward(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_my_team_member) void clickMyTeamMember() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goMemberList(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_invite_share) void clickInviteShare() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goInviteShare(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_share_goods) void clickShareGoods() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goShareGoodsList(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_groupbuying_record) void clickGroupBuyingRecord() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goGroupBuyingRecordList(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_groupon_record) void clickGrouponRecord() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goGrouponRecordList(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_order_record) void clickOrderRecord() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goOrderRecordList(getActivity());
            }
        });
    }

    @OnClick(R.id.tv_tixian) void clickTiXian() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goTiXianWallet(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_zj_goods) void clickZJGoods() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goZJGoodsList(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_groupon_share) void clickShareGroupon() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goShareGrouponList(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_groupbuying_share) void clickShareGroupbuying() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goShareGroupBuyingList(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_tj_share) void clickShareTeJia() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goTJGoodsList(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_guide) void clickGuide() {
        // Opens the web page directly, with no partner check, unlike most entries, and passes an
        // empty string as the first text argument.
        ActivityHelper.goSimpleWebView(getActivity(), "", "http://m.shop.example/activity/partner_explain/app.html");
    }

    /**
     * Bound to both helper ids, so whichever one showTJRightOrNot leaves visible opens the same
     * page.
     */
    @OnClick({R.id.ly_helper,R.id.ly_helper_2}) void clickMyHelper() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                ActivityHelper.goSimpleWebView(getActivity(), "", "http://m.shop.example/activity/assistant/app.html");
            }
        });
    }

    @OnClick(R.id.ly_army) void clickArmy() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override
            public void onPartnerCheckSuccess() {
                ActivityHelper.goArmy(getActivity());
            }
        });
    }

    @OnClick(R.id.ly_zxph) void clickWholesale() {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override public void onPartnerCheckSuccess() {
                // Uses the deposit known when the check succeeds: a deposit above 0 opens the
                // wholesale center, while a null mDeposit or a deposit of 0 or less opens
                // goPHList.
                if (mDeposit != null && mDeposit.getDeposit() > 0) {
                    ActivityHelper.goWholesaleCenter(getActivity());
                } else {
                    ActivityHelper.goPHList(getActivity());
                }
            }
        });
    }

    @OnClick(R.id.ly_shop) void clickShop() {
    }

    @Override
    public void executeOnLoadMeInfo(GetMeInfoResult data) {
        // Ignores data and repaints from the cached user and partner in Application, so new
        // figures appear only if that cached state already reflects this result.
        fillUI();
    }

    @Override
    public void executeOnDepositInfo(GetWholesaleCenterResult data) {
        // Only stores the result and does not repaint, because the deposit affects only where the
        // wholesale entry leads.
        mDeposit = data;
    }
}
