package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.activity.view.ArmyHeaderView;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.model.army.MyArmyInfo;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.fragment.main.IndexFragment;
import com.m1248.android.partner.widget.wheel.WheelView;
import com.midatia.common.api.RetrofitUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    /** Signs up a new user through the shop's sign-up call and signs in: not yet a partner. */
    static String signInNewUser() throws Exception {
        String mobile = TestSupport.newMobile();
        ApiService api = RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        api.verifySmsReg(mobile, "text", "10").execute();
        api.signUp(mobile, TestSupport.PASSWORD, TestSupport.smsCode(mobile)).execute();
        Application.signOut();
        Application.setApplyStatus(0);
        TestSupport.signIn(mobile, TestSupport.PASSWORD);
        return mobile;
    }

    /** The activity the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        TestSupport.await("the " + type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A tap, then the frame after it (ButterKnife takes no second tap within one frame). */
    static void click(View v) {
        assertTrue(v.isEnabled());
        assertTrue(v.performClick());
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Picks the first province, city and district in the open location dialog. */
    static void pickFirstRegion() throws Exception {
        TestSupport.await("the districts", () -> ShadowDialog.getLatestDialog() != null
                && ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_district)).getViewAdapter() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done));
    }

    @Test
    public void applyToBePartnerFromIndexThenWaitForApproval() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        String inviteCode = Application.getPartner().getInviteCode();
        final String mobile = signInNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ly_to_partner);
        final ApplyPartnerActivity apply = next(main, ApplyPartnerActivity.class);

        type(apply, R.id.et_name, "李四");
        type(apply, R.id.et_mobile, mobile);
        click(apply, R.id.tv_get_code);
        TestSupport.await("the SMS code", () -> "已发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        type(apply, R.id.et_code, TestSupport.smsCode(mobile));
        click(apply, R.id.ly_area);
        pickFirstRegion();
        assertEquals("北京北京东城", text(apply, R.id.tv_area));
        type(apply, R.id.et_address, "长安街1号");
        type(apply, R.id.et_invite_code, inviteCode);
        click(apply, R.id.tv_submit);
        TestSupport.await("the application", apply::isFinishing);
        assertEquals(10, Application.getApplyStatus());

        ApplyPartnerWaitingActivity waiting = next(apply, ApplyPartnerWaitingActivity.class);
        TestSupport.await("the result", () -> waiting.findViewById(R.id.ly_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, waiting.findViewById(R.id.ly_waiting).getVisibility());
        click(waiting, R.id.tv_go_index);
        assertTrue(waiting.isFinishing());
        // Back on the home tab, pulling to refresh fetches the partner status: the invite entry shows.
        ((IndexFragment) main.getSupportFragmentManager().findFragmentByTag("tab_index")).onRefresh();
        TestSupport.await("the partner status", () -> Application.getApplyStatus() == 20);
        assertEquals(main.getString(R.string.index_invite_member), text(main, R.id.tv_tobe_partner));
    }

    @Test
    public void applicationRefusesMissingFieldsUnknownInviteCodeAndWrongSmsCode() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        String inviteCode = Application.getPartner().getInviteCode();
        final String mobile = signInNewUser();
        ApplyPartnerActivity apply = Robolectric.buildActivity(ApplyPartnerActivity.class).setup().get();
        click(apply, R.id.tv_submit);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_name, "钱七");
        type(apply, R.id.et_mobile, mobile);
        type(apply, R.id.et_code, "000000");
        click(apply, R.id.tv_submit);
        assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.ly_area);
        pickFirstRegion();
        type(apply, R.id.et_address, "长安街3号");
        type(apply, R.id.et_invite_code, "NOSUCH");
        click(apply, R.id.tv_submit);
        TestSupport.await("the refusal", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(apply, R.id.et_invite_code, inviteCode);
        click(apply, R.id.tv_submit);
        TestSupport.await("the refusal", () -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
        assertEquals(0, Application.getApplyStatus());
    }

    /** The Me tab of a new home screen. */
    static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me);
        return main;
    }

    @Test
    public void inviteShowsCodeLinkAndQrImageAndSavesIt() throws Exception {
        TestSupport.signIn("13800000002", TestSupport.PASSWORD);
        String code = Application.getPartner().getInviteCode();
        MainActivity main = meTab();
        click(main, R.id.ly_invite_share);
        final InviteShareActivity invite = next(main, InviteShareActivity.class);
        assertEquals("您的邀请码\r\n" + code, text(invite, R.id.tv_invite_code));
        TestSupport.await("the QR image", () -> Application.getPartner().getQrCodeUrl() != null
                && InviteShareActivity.getCachedImageOnDisk(Uri.parse(Application.getPartner().getQrCodeUrl())) != null);

        click(invite, R.id.tv_invite);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .startsWith("http://m.shop.example/user/partner/inviteIndex?inviteCode=" + code));

        // Saving asks for the storage permission first; once granted, a long press saves the image.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(invite.findViewById(R.id.iv_qrcode).performLongClick());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(invite).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(invite.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(invite.findViewById(R.id.iv_qrcode).performLongClick());
        File saved = new File(Constants.PIC_DIR, "qr-" + code + ".jpg");
        assertTrue(saved.length() > 0);
    }

    /** The row of the list whose view shows this text, once the list has loaded. */
    static int row(final ListView list, final int id, final String shown) throws Exception {
        final int[] found = {-1};
        TestSupport.await("a row with " + shown, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View v = list.getAdapter().getView(i, null, list);
                TextView name = (TextView) v.findViewById(id);
                if (name != null && shown.equals(name.getText().toString())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void membersListAndDetailFromMeTab() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        MainActivity main = meTab();
        click(main, R.id.ly_my_team_member);
        MemberListActivity members = next(main, MemberListActivity.class);
        ListView list = (ListView) members.findViewById(R.id.list_view);
        int i = row(list, R.id.tv_name, "李小红");
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);

        final MemberDetailActivity detail = next(members, MemberDetailActivity.class);
        assertEquals("李小红", text(detail, R.id.tv_nickname));
        assertEquals("0", text(detail, R.id.tv_order_count));
        click(detail, R.id.ly_order_record);
        assertEquals(OrderRecordListActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void armyMembersFromMeTabAndFirstTimeTip() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        MainActivity main = meTab();
        click(main, R.id.ly_army);
        ArmyMemberListActivity army = next(main, ArmyMemberListActivity.class);
        assertEquals(army.getString(R.string.army_member_header_tip), text(army, R.id.tv_header_tip));
        row((ListView) army.findViewById(R.id.list_view), R.id.tv_name, "小李");

        // The army header shows its tip until the user taps it, once per user and app version.
        Application.setTipArmy(false);
        ArmyActivity first = Robolectric.buildActivity(ArmyActivity.class).setup().get();
        ArmyHeaderView header = (ArmyHeaderView) first.findViewById(R.id.army_header);
        MyArmyInfo info = new MyArmyInfo();
        info.setChowhoundProportion(25);
        info.setDnumber(10);
        header.setDataInfo(info);
        assertEquals("您将会获得邀请用户消费总额2.5%的奖励", text(first, R.id.tv_tip));
        click(first, R.id.tv_tip);
        assertEquals(View.GONE, first.findViewById(R.id.tv_tip).getVisibility());
        assertTrue(Application.hasTipArmy());
        ArmyActivity again = Robolectric.buildActivity(ArmyActivity.class).setup().get();
        ((ArmyHeaderView) again.findViewById(R.id.army_header)).setDataInfo(info);
        assertEquals(View.GONE, again.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void awardsFromMeTabShowThePartnersFigures() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        ApiService api = RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        final long balance = api.getWalletBalance("").execute().body().getData().getBalance();
        Partner cached = Application.getPartner();
        cached.setBalance(-1);
        Application.setPartner(cached);
        MainActivity main = meTab();
        TestSupport.await("the partner's figures", () -> Application.getPartner().getBalance() == balance);
        click(main, R.id.rl_award);
        MyAwardActivity award = next(main, MyAwardActivity.class);
        assertEquals(PriceUtils.getFormatPrice(balance), text(award, R.id.tv_less_award));
        click(award, R.id.tv_right);
        assertEquals(WithdrawRecordListActivity.class.getName(),
                shadowOf(award).getNextStartedActivity().getComponent().getClassName());
        click(award, R.id.tv_tixian);
        assertEquals(TiXianWalletActivity.class.getName(),
                shadowOf(award).getNextStartedActivity().getComponent().getClassName());
    }
}
