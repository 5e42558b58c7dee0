/*
 * Launches every screen of the partner app from one static entry point. Each method either builds
 * an Intent for a single activity, stores its arguments as extras under literal string keys, and
 * starts it, or hands off to that activity's own static launcher. Callers that pass a request code
 * get startActivityForResult on an Activity or Fragment, so the result comes back to them; the
 * rest use startActivity and expect nothing back. goLinkUrl is the link router: it parses a URL,
 * refuses share links, makes product, presale and groupbuy links pass login and partner checks,
 * and then processUri either handles a custom-scheme route or falls back to ACTION_VIEW. No state
 * is kept between calls.
 */
package com.m1248.android.partner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.model.BankInfo;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.GrouponRecord;
import com.m1248.android.partner.model.Member;
import com.m1248.android.partner.model.OrderGoods;
import com.m1248.android.partner.model.Refund;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;
import com.m1248.android.partner.utils.PartnerCheckerUtils;
import com.midatia.common.kit.utils.TDevice;

import java.util.ArrayList;

public class ActivityHelper {
    /**
     * Short form for platform orders: it forwards isPlatform as true and a null logistics company
     * code to the four-argument launcher.
     */
    public static void goLogisticsDetail(Context context, String orderNo) {
        LogisticsDetailActivity.goLogisticsDetail(context, orderNo, true, null);
    }

    public static void goLogisticsDetail(Context context, String orderNo, boolean isPlatform, String logisticsCompanyCode) {
        LogisticsDetailActivity.goLogisticsDetail(context, orderNo, isPlatform, logisticsCompanyCode);
    }

    public static void goCheckOrderSuccess(Context context, ArrayList<OrderGoods> goods) {
        CheckOrderSuccessActivity.goCheckOrderSuccess(context, goods);
    }

    /**
     * The total goes in as a long under key_total and the order number under key_no. key_mul is
     * the isMulOrder flag for a checkout that produced several orders. Nothing is returned to the
     * caller.
     */
    public static void goOrderSuccess(Context context, long total, String orderNo, boolean isMulOrder) {
        Intent intent = new Intent(context, OrderSuccessActivity.class);
        intent.putExtra("key_total", total);
        intent.putExtra("key_no", orderNo);
        intent.putExtra("key_mul", isMulOrder);
        context.startActivity(intent);
    }

    /**
     * Forwards the request code, so when the waiting screen finishes its result reaches this
     * activity's onActivityResult under requestCode.
     */
    public static void goRefundWaiting(Activity context, String orderNo, long price, int type, int requestCode) {
        RefundWaitingActivity.goRefundWaiting(context, orderNo, price, type, requestCode);
    }

    /**
     * This overload names the refund by key_pid. The next overload sends the whole Refund under
     * key_refund instead. Both write the same key_price, key_os (the pay status) and key_pay_type
     * extras, so the two calls differ only in which of key_pid or key_refund is present.
     */
    public static void goRefundDetail(Activity context, long pid, long price, int paystatus, int paytype, int requestCode) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("key_pid", pid);
        intent.putExtra("key_price", price);
        intent.putExtra("key_os", paystatus);
        intent.putExtra("key_pay_type", paytype);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * putExtra is resolved from the declared type of Refund at compile time, so the model has to
     * be Parcelable or Serializable for this line to compile.
     */
    public static void goRefundDetail(Activity context, Refund refund, long price, int paystatus, int paytype, int requestCode) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("key_refund", refund);
        intent.putExtra("key_os", paystatus);
        intent.putExtra("key_price", price);
        intent.putExtra("key_pay_type", paytype);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Three overloads reach OrderDetailActivity's launcher. This one and the Activity one carry a
     * request code; the Context one starts the screen without expecting a result.
     */
    public static void goOrderDetail(Fragment context, String orderNo, int requestCode) {
        OrderDetailActivity.goOrderDetail(context, orderNo, requestCode);
    }

    public static void goOrderDetail(Activity context, String orderNo, int requestCode) {
        OrderDetailActivity.goOrderDetail(context, orderNo, requestCode);
    }


    public static void goOrderDetail(Context context, String orderNo) {
        OrderDetailActivity.goOrderDetail(context, orderNo);
    }

    public static void goMyWholesaleList(Context context) {
        Intent intent = new Intent(context, MyWholesaleListActivity.class);
        context.startActivity(intent);
    }

    public static void goRepaymentList(Context context) {
        Intent intent = new Intent(context, WholesaleRepaymentActivity.class);
        context.startActivity(intent);
    }

    public static void goWholesaleBillList(Context context) {
        Intent intent = new Intent(context, WholesaleBillListActivity.class);
        context.startActivity(intent);
    }

    public static void goWholesaleCenter(Context context) {
        Intent intent = new Intent(context, WholesaleCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses the same activity and key_spi extra as goSettlementPayResultError. This variant starts
     * it without a result, while the error variant uses startActivityForResult, so its caller
     * receives onActivityResult when that screen finishes.
     */
    public static void goSettlementPayResult(Context context, SettlementPayInfo spi) {
        Intent intent = new Intent(context, SettlementPayResultActivity.class);
        intent.putExtra("key_spi", spi);
        context.startActivity(intent);
    }

    public static void goSettlementPayResultError(Activity context, SettlementPayInfo spi, int requestCode) {
        Intent intent = new Intent(context, SettlementPayResultActivity.class);
        intent.putExtra("key_spi", spi);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The payment screen gets the SettlementPayInfo under key_spi and reports back through
     * requestCode. The info object must be Parcelable or Serializable for putExtra to accept it.
     */
    public static void goSettlementPay(Activity context, SettlementPayInfo spi, int requestCode) {
        Intent intent = new Intent(context, SettlementPayActivity.class);
        intent.putExtra("key_spi", spi);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Team detail takes one of two ids: this method writes key_tid, and
     * goWholesaleTeamDetailWithOutId writes key_out_tid. Only one of the two keys is set per
     * launch.
     */
    public static void goWholesaleTeamDetail(Context context, long tid) {
        Intent intent = new Intent(context, WholesaleTeamDetailActivity.class);
        intent.putExtra("key_tid", tid);
        context.startActivity(intent);
    }

    public static void goWholesaleTeamDetailWithOutId(Context context, long outId) {
        Intent intent = new Intent(context, WholesaleTeamDetailActivity.class);
        intent.putExtra("key_out_tid", outId);
        context.startActivity(intent);
    }

    public static void goWholesaleInfoDetail(Context context, long id) {
        Intent intent = new Intent(context, WholesaleInfoDetailActivity.class);
        intent.putExtra("key_id", id);
        context.startActivity(intent);
    }

    /**
     * The deprecated pair writes key_id and key_out_id, while the 4MultSKU pair below writes
     * key_id_2 and key_out_id_2, all to the same activity. The four keys are distinct, so the
     * choice of method alone decides which key carries the id.
     */
    @Deprecated
    public static void goWholesaleProductDetail(Context context, long id) {
        Intent intent = new Intent(context, WholesaleProductDetailActivity.class);
        intent.putExtra("key_id", id);
        context.startActivity(intent);
    }

    @Deprecated
    public static void goWholesaleProductDetailWithOutId(Context context, long id) {
        Intent intent = new Intent(context, WholesaleProductDetailActivity.class);
        intent.putExtra("key_out_id", id);
        context.startActivity(intent);
    }

    public static void goWholesaleProductDetail4MultSKU(Context context, long id) {
        Intent intent = new Intent(context, WholesaleProductDetailActivity.class);
        intent.putExtra("key_id_2", id);
        context.startActivity(intent);
    }

    public static void goWholesaleProductDetailWithOutId4MultSKU(Context context, long id) {
        Intent intent = new Intent(context, WholesaleProductDetailActivity.class);
        intent.putExtra("key_out_id_2", id);
        context.startActivity(intent);
    }


    public static void goPHList(Context context) {
        Intent intent = new Intent(context, WholesaleListActivity.class);
        context.startActivity(intent);
    }

    public static void goMemberDetail(Context context, Member member) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("key_m", member);
        context.startActivity(intent);
    }

    public static void goSearchZJGoods(Context context) {
        Intent intent = new Intent(context, SearchZJGoodsActivity.class);
        context.startActivity(intent);
    }


    public static void goArmy(Context context) {
        Intent intent = new Intent(context, ArmyMemberListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Picking goods is a result flow: the chosen goods come back through onActivityResult under
     * requestCode.
     */
    public static void goSelectPublishGoods(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelectPublishGoodsActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The one-argument overload below sets no key_new at all. A reader using getBooleanExtra then
     * gets its default rather than an explicit false.
     */
    public static void goPublishNote(Context context, boolean isNew) {
        Intent intent = new Intent(context, PublishNoteActivity.class);
        intent.putExtra("key_new", isNew);
        context.startActivity(intent);
    }


    public static void goPublishNote(Context context) {
        Intent intent = new Intent(context, PublishNoteActivity.class);
        context.startActivity(intent);
    }

    /**
     * Binding, sign-in and sign-up all start for a result, so the caller can react when the user
     * finishes or backs out under the code it passed.
     */
    public static void goBindMobile(Activity context, int REQUEST) {
        Intent bindIntent = new Intent(context, BindMobileActivity.class);
        context.startActivityForResult(bindIntent, REQUEST);
    }


    public static void goThirdPartSignIn(Context context) {
        Intent intent = new Intent(context, ThirdPartSignInActivity.class);
        context.startActivity(intent);
    }

    public static void goSignIn(Activity context, int REQUEST_SIGN_IN) {
        Intent signInIntent = new Intent(context, SignInActivity.class);
        context.startActivityForResult(signInIntent, REQUEST_SIGN_IN);
    }

    public static void goSignUp(Activity context, int REQUEST_SIGN_UP) {
        Intent signUpIntent = new Intent(context, SignUpActivity.class);
        context.startActivityForResult(signUpIntent, REQUEST_SIGN_UP);
    }


    public static void goForgetPwd(Context context, boolean isFromChange) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("key_change", isFromChange);
        context.startActivity(intent);
    }


    public static void goSettings(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }


    /**
     * Takes an Activity but calls plain startActivity, so no result comes back despite the
     * narrower parameter type.
     */
    public static void goMyAward(Activity context) {
        Intent intent = new Intent(context, MyAwardActivity.class);
        context.startActivity(intent);
    }

    /**
     * goTiXianRecordList further down starts this same WithdrawRecordListActivity with no extras,
     * so the two methods are interchangeable.
     */
    public static void goWithdrawRecordList(Context context) {
        Intent intent = new Intent(context, WithdrawRecordListActivity.class);
        context.startActivity(intent);
    }

    public static void goMemberList(Context context) {
        Intent intent = new Intent(context, MemberListActivity.class);
        context.startActivity(intent);
    }

    public static void goInviteShare(Context context) {
        Intent intent = new Intent(context, InviteShareActivity.class);
        context.startActivity(intent);
    }

    /**
     * The id-less overloads of this and the record-list launchers below pass 0 as the id, so each
     * pair reaches one launcher with either the given id or 0.
     */
    public static void goShareGoodsList(Context context, long id) {
        ShareGoodsListActivity.goShareGoodsList(context, id);
    }

    public static void goShareGoodsList(Context context) {
        ShareGoodsListActivity.goShareGoodsList(context, 0l);
    }

    public static void goGrouponRecordList(Context context, long id) {
        GrouponRecordViewPagerActivity.goGrouponRecordVP(context, id);
    }

    public static void goGrouponRecordList(Context context) {
        GrouponRecordViewPagerActivity.goGrouponRecordVP(context, 0l);
    }

    public static void goGroupBuyingRecordList(Context context, long id) {
        GroupBuyingRecordViewPagerActivity.goGroupBuyingRecordVP(context, id);
    }

    public static void goGroupBuyingRecordList(Context context) {
        GroupBuyingRecordViewPagerActivity.goGroupBuyingRecordVP(context, 0l);
    }

    public static void goOrderRecordList(Context context, long id) {
        OrderRecordListActivity.goOrderRecordList(context, id);
    }

    public static void goOrderRecordList(Context context) {
        OrderRecordListActivity.goOrderRecordList(context, 0l);
    }

    public static void goGrouponDetail(Context context, long id) {
        Intent intent = new Intent(context, GrouponDetailActivity.class);
        intent.putExtra("key_id", id);
        context.startActivity(intent);
    }


    public static void goMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    /**
     * goProtocol below reuses this with a fixed title and the site's contract page, so it shares
     * whatever SimpleWebViewActivity does with a title and URL.
     */
    public static void goSimpleWebView(Context context, String title, String url) {
        SimpleWebViewActivity.goWebView(context, title, url);
    }


    public static void goProtocol(Context context) {
        goSimpleWebView(context, "示例商城用户协议", "http://m.shop.example/user/contract");
    }

    public static void goPayPwd(Context context) {
        Intent intent = new Intent(context, PayPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unlike the key_ prefix used elsewhere, this screen reads its string from intent_key_k. The
     * offlinePost value travels unchanged and a result comes back under requestCode.
     */
    public static void goPayPwd2(Activity context, String offlinePost, int requestCode) {
        Intent intent = new Intent(context, PayPwdActivity2.class);
        intent.putExtra("intent_key_k", offlinePost);
        context.startActivityForResult(intent, requestCode);
    }

    public static void goTiXianDetail(Activity context, String orderNo) {
        Intent intent = new Intent(context, TiXianDetailActivity.class);
        intent.putExtra("key_no", orderNo);
        context.startActivity(intent);
    }

    /**
     * The current choice travels under key_bank. A null selectedBank is stored as a null extra,
     * and the pick comes back through requestCode.
     */
    public static void goSelectBank(Activity context, BankInfo selectedBank, int REQUEST_CODE) {
        Intent intent = new Intent(context, SelectBankActivity.class);
        intent.putExtra("key_bank", selectedBank);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void goTiXianRecordList(Context context) {
        Intent intent = new Intent(context, WithdrawRecordListActivity.class);
        context.startActivity(intent);
    }

    public static void goShareGrouponList(Context context) {
        Intent intent = new Intent(context, GrouponShareListActivity.class);
        context.startActivity(intent);
    }

    public static void goShareGroupBuyingList(Context context) {
        Intent intent = new Intent(context, GroupBuyingShareListActivity.class);
        context.startActivity(intent);
    }

    public static void goZJGoodsList(Context context) {
        Intent intent = new Intent(context, ZJGoodsViewPagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * The Intent is built from fragment.getContext(), so the fragment must be attached; detached,
     * that context is null and the Intent cannot be built. Starting through the fragment routes
     * the result to the fragment's onActivityResult.
     */
    public static void goApplyPartner(Fragment fragment, int request_apply_partner) {
        Intent intent = new Intent(fragment.getContext(), ApplyPartnerActivity.class);
        fragment.startActivityForResult(intent, request_apply_partner);
    }

    public static void goApplyPartner(Context context) {
        Intent intent = new Intent(context, ApplyPartnerActivity.class);
        context.startActivity(intent);
    }

    public static void goApplyPartnerWaiting(Context context) {
        Intent intent = new Intent(context, ApplyPartnerWaitingActivity.class);
        context.startActivity(intent);
    }

    public static void goTiXianWallet(Context context) {
        Intent intent = new Intent(context, TiXianWalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * The two overloads differ only in key_special, which is absent here and present in the
     * three-argument form.
     */
    public static void goGoodsDetail(Context context, long id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("key_id", id);
        context.startActivity(intent);
    }

    public static void goGoodsDetail(Context context, long id, boolean special) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_special", special);
        context.startActivity(intent);
    }

    public static void goGroupBuyingDetail(Context context, long id) {
        Intent intent = new Intent(context, GroupBuyingDetailActivity.class);
        intent.putExtra("key_id", id);
        context.startActivity(intent);
    }

    public static void goSearchOrder(Context context) {
        Intent intent = new Intent(context, SearchOrderActivity.class);
        context.startActivity(intent);
    }

    public static void goTJGoodsList(Context context) {
        Intent intent = new Intent(context, TJGoodsListActivity.class);
        context.startActivity(intent);
    }

    public static void goAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only this overload sets key_from_suc. The Activity and Fragment overloads below send key_tid
     * alone and add a request code so a result can come back.
     */
    public static void goMyGroupBuyingDetail(Context context, long tid, boolean isFromSuccess) {
        Intent intent = new Intent(context, MyGroupBuyingDetailActivity.class);
        intent.putExtra("key_from_suc", isFromSuccess);
        intent.putExtra("key_tid", tid);
        context.startActivity(intent);
    }

    public static void goMyGroupBuyingDetail(Activity context, long tid, int requestCode) {
        Intent intent = new Intent(context, MyGroupBuyingDetailActivity.class);
        intent.putExtra("key_tid", tid);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Takes the context from getActivity() rather than getContext(), unlike goApplyPartner; the
     * fragment must still be attached for the Intent to be built.
     */
    public static void goMyGroupBuyingDetail(Fragment fragment, long tid, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MyGroupBuyingDetailActivity.class);
        intent.putExtra("key_tid", tid);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The four AA-detail overloads mirror the group-buying ones: a Fragment or Activity with a
     * request code, a plain Context, or a Context with the key_from_suc flag.
     */
    public static void goMyGrouponAADetail(Fragment fragment, long tid, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MyGrouponAADetailActivity.class);
        intent.putExtra("key_tid", tid);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void goMyGrouponAADetail(Context context, long tid) {
        Intent intent = new Intent(context, MyGrouponAADetailActivity.class);
        intent.putExtra("key_tid", tid);
        context.startActivity(intent);
    }

    public static void goMyGrouponAADetail(Context context, long tid, boolean isFromSuccess) {
        Intent intent = new Intent(context, MyGrouponAADetailActivity.class);
        intent.putExtra("key_tid", tid);
        intent.putExtra("key_from_suc", isFromSuccess);
        context.startActivity(intent);
    }

    public static void goMyGrouponAADetail(Activity context, long tid, int requestCode) {
        Intent intent = new Intent(context, MyGrouponAADetailActivity.class);
        intent.putExtra("key_tid", tid);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Every settlement-center launcher writes key_groupbuying_num for the quantity. The two
     * groupon AA variants set key_groupon_for_count true, the two group-buying variants set it
     * false, and the wholesale variants leave it out.
     */
    public static void goSettlementCenterGrouponAA(Activity context, long gid, long groupbuyNum, int requestCode) {
        Intent intent = new Intent(context, SettlementCenterActivity.class);
        intent.putExtra("key_groupon_gid", gid);
        intent.putExtra("key_groupbuying_num", groupbuyNum);
        intent.putExtra("key_groupon_for_count", true);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds the team id, name and mobile under key_groupon_teamid, key_groupon_name and
     * key_groupon_mobile; this is the only launcher that sends name and mobile.
     */
    public static void goSettlementCenterGrouponAA(Activity context, long gid, long groupbuyNum, long tid, String name, String mobile, int requestCode) {
        Intent intent = new Intent(context, SettlementCenterActivity.class);
        intent.putExtra("key_groupon_gid", gid);
        intent.putExtra("key_groupbuying_num", groupbuyNum);
        intent.putExtra("key_groupon_teamid", tid);
        intent.putExtra("key_groupon_name", name);
        intent.putExtra("key_groupon_mobile", mobile);
        intent.putExtra("key_groupon_for_count", true);
        context.startActivityForResult(intent, requestCode);
    }

    public static void goSettlementCenterGroupBuying(Activity context, long gid, long groupbuyNum, int requestCode) {
        Intent intent = new Intent(context, SettlementCenterActivity.class);
        intent.putExtra("key_groupon_gid", gid);
        intent.putExtra("key_groupbuying_num", groupbuyNum);
        intent.putExtra("key_groupon_for_count", false);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the three-argument form plus key_groupon_teamid, which places the purchase in
     * an existing team.
     */
    public static void goSettlementCenterGroupBuying(Activity context, long gid, long groupbuyNum, long tid, int requestCode) {
        Intent intent = new Intent(context, SettlementCenterActivity.class);
        intent.putExtra("key_groupon_gid", gid);
        intent.putExtra("key_groupon_teamid", tid);
        intent.putExtra("key_groupbuying_num", groupbuyNum);
        intent.putExtra("key_groupon_for_count", false);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The wholesale variants use their own keys instead of the groupon ones: key_wholesale_pid
     * with key_wholesale_sku_id for a product, or key_wholesale_tid for a team.
     */
    public static void goSettlementCenterWholesaleProduct(Activity context, long pid, long skuId, long groupbuyNum, int requestCode) {
        Intent intent = new Intent(context, SettlementCenterActivity.class);
        intent.putExtra("key_wholesale_pid", pid);
        intent.putExtra("key_wholesale_sku_id", skuId);
        intent.putExtra("key_groupbuying_num", groupbuyNum);
        context.startActivityForResult(intent, requestCode);
    }

    public static void goSettlementCenterWholesaleTeam(Activity context, long tid, long groupbuyNum, int requestCode) {
        Intent intent = new Intent(context, SettlementCenterActivity.class);
        intent.putExtra("key_wholesale_tid", tid);
        intent.putExtra("key_groupbuying_num", groupbuyNum);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The three address-edit overloads differ only in their extra: none, key_def, or
     * key_consignee, the address being edited.
     */
    public static void goAddressEdit(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * @param def        置为默认地址
     */
    public static void goAddressEdit(Activity context, boolean def, int requestCode) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("key_def", def);
        context.startActivityForResult(intent, requestCode);
    }

    public static void goAddressEdit(Activity context, Consignee consignee, int requestCode) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("key_consignee", consignee);
        context.startActivityForResult(intent, requestCode);
    }

    public static void goAddressList(Activity context, Consignee currentConsignee, int requestCode) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("key_consignee", currentConsignee);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same key_consignee extra as goAddressList, sent to a different list activity; both report
     * the pick through requestCode.
     */
    public static void goShopAddressList(Activity context, Consignee currentConsignee, int requestCode) {
        Intent intent = new Intent(context, ShopAddressListActivity.class);
        intent.putExtra("key_consignee", currentConsignee);
        context.startActivityForResult(intent, requestCode);
    }


    public static void goLinkUrl(final Context context, String url) {
        try {
            // A null or empty URL returns quietly, with no toast.
            if (TextUtils.isEmpty(url)) return;
            // A string with no scheme parses to a Uri whose getScheme() is null. The equals calls
            // further down then throw NullPointerException, which the catch at the end turns into
            // the unsupported toast.
            final Uri uri = Uri.parse(url);
            // Share links are refused before any login or partner check, so they never reach
            // processUri.
            if (isShareURI(uri)) {
                Application.showToastShort("暂不支持该操作哦~");
                return;
            }

            final boolean isGoodsOrGroupon = isGoodsOrGroupBuying(uri);

            // Without an access token the user is sent to third-party sign-in. The uri is not
            // kept, so this call never opens the link itself.
            if (isGoodsOrGroupon && !Application.hasAccessToken()) {
                goThirdPartSignIn(context);
            } else if (isGoodsOrGroupon) {
                // Partner links are processed only from the success callback, which may fire after
                // goLinkUrl has returned; this method does nothing more if the check does not
                // succeed.
                PartnerCheckerUtils.checkPartnerAndDo(context, new PartnerCheckerUtils.OnCheckPartnerCallback() {
                    @Override
                    public void onPartnerCheckSuccess() {
                        processUri(context, uri);
                    }
                });
            } else {
                // Every other link skips both the token check and the partner check.
                processUri(context, uri);
            }
        } catch (Exception e) {
            // Covers failures from parsing, from null URI parts, and from a missing or non-numeric
            // currentIndex in the image branch. Each one is printed and the user sees a generic
            // toast.
            e.printStackTrace();
            Application.showToastShort("不支持的操作~");
        }
    }

    private static void processUri(Context context, Uri uri) {
        // Routes match by exact, case-sensitive equals on the scheme, host and path. A link that
        // differs only in letter case falls through to the ACTION_VIEW branch.
        if (uri.getScheme().equals("mobile1248")
                && uri.getHost().equals("external_webview")
                && uri.getPath().equals("/show")) {
            // getQueryParameter returns the decoded inner url, so the target must be
            // percent-encoded inside the outer link.
            TDevice.openUrl(context, uri.getQueryParameter("url"));
        } else if (uri.getScheme().equals("mobile1248")
                && uri.getHost().equals("image")
                && uri.getPath().equals("/preview")) {
            // "urls" must be a JSON array of strings, for example
            // urls=["a.jpg","b.jpg"]&currentIndex=1 opens the second image. Gson returns null for
            // a missing parameter, so nothing is shown.
            String urls = uri.getQueryParameter("urls");
            String[] images = new Gson().fromJson(urls, new TypeToken<String[]>() {
            }.getType());
            // Integer.parseInt throws NumberFormatException when currentIndex is missing or not a
            // decimal. The index is not checked against images.length here.
            String idx = uri.getQueryParameter("currentIndex");
            // An empty JSON array or a null result opens nothing and shows no message.
            if (images != null && images.length > 0) {
                ImagePreviewActivity.showImage(context, images, Integer.parseInt(idx));
            }
        } else {
            // Any other scheme or host, including the mobile1248 webview route that isSupportURI
            // accepts, is handed to the system as an ACTION_VIEW intent.
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // own links stay inside this app
            if (is1248MobileUri(uri)) it.setPackage(context.getPackageName());
            context.startActivity(it);
        }
    }

    /**
     * For http or https the result is true only for the three listed hosts, matched exactly, so
     * another subdomain or an upper-case host gives false. For any other scheme it is true only
     * for mobile1248; such links are pinned to this package, and false leaves the intent open to
     * any app.
     */
    private static boolean is1248MobileUri(Uri uri) {
        if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
            return (uri.getHost().equals("m.shop.example") || uri.getHost().equals("m2.shop.example") || uri.getHost().equals("www.shop.example"));
        } else {
            return uri.getScheme().equals("mobile1248");
        }
    }

    /**
     * This String wrapper returns false for an empty string and for any exception, for example a
     * null scheme, so callers never see a throw.
     */
    public static boolean isShareURI(String url) {
        try {
            if (TextUtils.isEmpty(url)) return false;
            Uri uri = Uri.parse(url);
            return isShareURI(uri);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Throws NullPointerException if the scheme, host or path is null. goLinkUrl calls it inside
     * its try, and the String overload catches it.
     */
    public static boolean isShareURI(Uri uri) {
        return (uri.getScheme().equals("mobile1248") && uri.getHost().equals("share") && uri.getPath().equals("/content"));
    }

    /**
     * Accepts six mobile1248 host and path pairs: image preview, webview show, external webview
     * show, product detail, presale infoDetail and groupbuy infoDetail. Anything else, or any
     * parse failure, leaves ret false.
     */
    public static boolean isSupportURI(String url) {
        boolean ret = false;
        try {
            if (TextUtils.isEmpty(url)) return false;
            Uri uri = Uri.parse(url);
            if (uri.getScheme().equals("mobile1248")
                    && uri.getHost().equals("image")
                    && uri.getPath().equals("/preview")) {
                ret = true;
            } else if (uri.getScheme().equals("mobile1248")
                    && uri.getHost().equals("webview")
                    && uri.getPath().equals("/show")) {
                ret = true;
            } else if (uri.getScheme().equals("mobile1248")
                    && uri.getHost().equals("external_webview")
                    && uri.getPath().equals("/show")) {
                ret = true;
            } else if (uri.getScheme().equals("mobile1248")
                    && uri.getHost().equals("product")
                    && uri.getPath().equals("/detail")) {
                ret = true;
            } else if (uri.getScheme().equals("mobile1248")
                    && uri.getHost().equals("presale")
                    && uri.getPath().equals("/infoDetail")) {
                ret = true;
            } else if (uri.getScheme().equals("mobile1248")
                    && uri.getHost().equals("groupbuy")
                    && uri.getPath().equals("/infoDetail")) {
                ret = true;
            }
        } catch (Exception e) {
            // The message is read and discarded, so an exception simply ends with the false still
            // held in ret.
            e.getMessage();
        }

        return ret;
    }

    /**
     * Matches three of the six routes isSupportURI accepts: product detail, presale infoDetail and
     * groupbuy infoDetail. These are the links goLinkUrl holds back for login and the partner
     * check, and each comparison needs a non-null scheme, host and path.
     */
    public static boolean isGoodsOrGroupBuying(Uri uri) {
        return (uri.getScheme().equals("mobile1248")
                && uri.getHost().equals("product")
                && uri.getPath().equals("/detail"))
                || (uri.getScheme().equals("mobile1248")
                && uri.getHost().equals("presale")
                && uri.getPath().equals("/infoDetail"))
                || (uri.getScheme().equals("mobile1248")
                && uri.getHost().equals("groupbuy")
                && uri.getPath().equals("/infoDetail"));
    }

    public static void goGrouponMemberList(Context context, long tid, ArrayList<GrouponRecord> list, boolean isGroupBuying) {
        Intent intent = new Intent(context, GrouponMemberListActivity.class);
        // 1: group buying members, 2: groupon members
        intent.putExtra("key_type", isGroupBuying ? 1 : 2);
        // ArrayList has no dedicated putExtra overload, so the Serializable one is used. Every
        // GrouponRecord in the list must then be serializable when the Intent is parceled.
        intent.putExtra("key_record_list", list);
        intent.putExtra("key_tid", tid);
        context.startActivity(intent);
    }

    /**
     * This and goMyNoteList open the same activity: this one writes key_pid for one product's
     * notes, the other writes key_my set to true and no pid.
     */
    public static void goNoteList(Context context, long pid) {
        Intent intent = new Intent(context, NoteListActivity.class);
        intent.putExtra("key_pid", pid);
        context.startActivity(intent);
    }

    public static void goMyNoteList(Context context) {
        Intent intent = new Intent(context, NoteListActivity.class);
        intent.putExtra("key_my", true);
        context.startActivity(intent);
    }

    public static void goSettingsSecurity(Context context) {
        Intent intent = new Intent(context, SettingsSecurityActivity.class);
        context.startActivity(intent);
    }
}
