/*
 * Robolectric tests that drive the partner features through real activities against a test server.
 * Each test signs in through TestSupport, builds activities with Robolectric, clicks views by id,
 * follows the screens they start with next or nextIntent, and waits on server answers with await
 * and awaitToast. Tests share state through Application's static partner, apply status and
 * army-tip flag, which they read and sometimes overwrite before building a screen. The tests cover
 * applying to become a partner, the refusals of a bad application, the invite screen with its
 * copied link and saved QR image, the member and army lists, and the award figures.
 */
package com.m1248.android.partner.activity;

import static com.m1248.android.partner.TestSupport.api;
import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.click;
import static com.m1248.android.partner.TestSupport.dialog;
import static com.m1248.android.partner.TestSupport.listOf;
import static com.m1248.android.partner.TestSupport.meTab;
import static com.m1248.android.partner.TestSupport.next;
import static com.m1248.android.partner.TestSupport.pickFirstRegion;
import static com.m1248.android.partner.TestSupport.row;
import static com.m1248.android.partner.TestSupport.text;
import static com.m1248.android.partner.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.activity.view.ArmyHeaderView;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.model.army.MyArmyInfo;
import com.m1248.android.partner.utils.PriceUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    /**
     * Runs before every test, so each test starts by asking TestSupport to start the server.
     */
    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    @Test
    public void applyToBePartnerFromIndexThenWaitForApproval() throws Exception {
        // The seeded partner signs in first only so its invite code can be read; the application
        // form later needs an existing partner's code.
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        String inviteCode = Application.getPartner().getInviteCode();
        // signInNewUser replaces the session and returns the new user's mobile, which is reused
        // both in the form and to fetch that number's SMS code.
        final String mobile = TestSupport.signInNewUser();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        click(main, R.id.ly_to_partner);
        final ApplyPartnerActivity apply = next(main, ApplyPartnerActivity.class);
        // The main screen is paused and stopped while the application screens cover it, and
        // restarted further down so it reloads the partner status.
        home.pause().stop();

        type(apply, R.id.et_name, "李四");
        type(apply, R.id.et_mobile, mobile);
        click(apply, R.id.tv_get_code);
        // The code must have been sent, shown by the toast, before smsCode can return it for this
        // mobile.
        awaitToast("已发送验证码");
        type(apply, R.id.et_code, TestSupport.smsCode(mobile));
        click(apply, R.id.ly_area);
        pickFirstRegion();
        // pickFirstRegion picks an entry at each level, and the area line joins the three region
        // names with no separator.
        assertEquals("北京北京东城", text(apply, R.id.tv_area));
        type(apply, R.id.et_address, "长安街1号");
        type(apply, R.id.et_invite_code, inviteCode);
        click(apply, R.id.tv_submit);
        // Submitting is asynchronous; the form finishing is the sign that the server accepted it.
        TestSupport.await("the application", apply::isFinishing);
        // A successful submission leaves the apply status at 10, while the refusal test below
        // expects it to stay 0.
        assertEquals(10, Application.getApplyStatus());

        ApplyPartnerWaitingActivity waiting = next(apply, ApplyPartnerWaitingActivity.class);
        // The waiting screen first shows its waiting panel and swaps to the success panel only
        // once the status answer arrives.
        TestSupport.await("the result", () -> waiting.findViewById(R.id.ly_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, waiting.findViewById(R.id.ly_waiting).getVisibility());
        click(waiting, R.id.tv_go_index);
        assertTrue(waiting.isFinishing());
        // Back on the main tabs, they treat the user as a partner: the home tab offers the invite,
        // the Me tab's partner entries open their screens.
        home.restart().resume();
        // The home tab's label changes to the invite-member string only after the restarted main
        // screen reloads the partner status.
        TestSupport.await("the partner status", () -> main.getString(R.string.index_invite_member).equals(text(main, R.id.tv_tobe_partner)));
        meTab(main);
        click(main, R.id.ly_invite_share);
        // Each Me-tab partner entry must start its own screen; only the class of the started
        // screen is checked.
        TestSupport.nextIntent(main, InviteShareActivity.class);
        click(main, R.id.ly_my_team_member);
        TestSupport.nextIntent(main, MemberListActivity.class);
    }

    @Test
    public void applicationRefusesMissingFieldsUnknownInviteCodeAndWrongSmsCode() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        String inviteCode = Application.getPartner().getInviteCode();
        final String mobile = TestSupport.signInNewUser();
        ApplyPartnerActivity apply = Robolectric.buildActivity(ApplyPartnerActivity.class).setup().get();
        // An empty form stops at the first check, the name, before any request is made.
        click(apply, R.id.tv_submit);
        awaitToast("请输入您的姓名");
        type(apply, R.id.et_name, "钱七");
        type(apply, R.id.et_mobile, mobile);
        // A deliberately wrong SMS code; the checks run name, area, invite code, then SMS code, so
        // this one is reported last.
        type(apply, R.id.et_code, "000000");
        click(apply, R.id.tv_submit);
        awaitToast("请选择所在区域");
        click(apply, R.id.ly_area);
        pickFirstRegion();
        type(apply, R.id.et_address, "长安街3号");
        // An invite code unknown to the server is refused before the SMS code is looked at.
        type(apply, R.id.et_invite_code, "NOSUCH");
        click(apply, R.id.tv_submit);
        awaitToast("邀请码不存在");
        type(apply, R.id.et_invite_code, inviteCode);
        click(apply, R.id.tv_submit);
        awaitToast("验证码不正确");
        // After every refusal the form stays open and the apply status is still 0.
        assertFalse(apply.isFinishing());
        assertEquals(0, Application.getApplyStatus());
    }

    @Test
    public void inviteShowsCodeLinkAndQrImageAndSavesIt() throws Exception {
        // The other seeded partner is used here, so the saved file's name depends on that
        // partner's invite code.
        TestSupport.signIn(TestSupport.OTHER_PARTNER_MOBILE, TestSupport.PASSWORD);
        String code = Application.getPartner().getInviteCode();
        MainActivity main = meTab();
        TestSupport.awaitIdle(); // the Me tab's answer keeps the partner too, without a QR image before the invite page asks
        click(main, R.id.ly_invite_share);
        final InviteShareActivity invite = next(main, InviteShareActivity.class);
        // The label and the code are separated by a CRLF line break.
        assertEquals("您的邀请码\r\n" + code, text(invite, R.id.tv_invite_code));
        // The QR URL reaches the cached partner asynchronously, and its image must also be cached
        // on disk before a long press can save it.
        TestSupport.await("the QR image", () -> Application.getPartner().getQrCodeUrl() != null
                && InviteShareActivity.getCachedImageOnDisk(Uri.parse(Application.getPartner().getQrCodeUrl())) != null);

        click(invite, R.id.tv_invite);
        // The copy option of the share dialog puts the invite link on the clipboard.
        click(dialog().findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // startsWith lets the link carry further parameters after the invite code.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .startsWith("http://m.shop.example/user/partner/inviteIndex?inviteCode=" + code));

        // Saving asks for the storage permission first; once granted, a long press saves the image.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The first long press is handled but only requests the write permission, since it was not
        // yet granted.
        assertTrue(invite.findViewById(R.id.iv_qrcode).performLongClick());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(invite).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(invite.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, the same long press now writes the image.
        assertTrue(invite.findViewById(R.id.iv_qrcode).performLongClick());
        // The image is saved under Constants.PIC_DIR with a name built from the invite code; a
        // missing file would report length 0 and fail the check.
        File saved = new File(Constants.PIC_DIR, "qr-" + code + ".jpg");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void membersListAndDetailFromMeTab() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        MainActivity main = meTab();
        click(main, R.id.ly_my_team_member);
        MemberListActivity members = next(main, MemberListActivity.class);
        ListView list = listOf(members);
        // row returns the list position of the member whose name view matches, and
        // performItemClick needs a real row view from the adapter.
        int i = row(list, R.id.tv_name, "李小红");
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);

        final MemberDetailActivity detail = next(members, MemberDetailActivity.class);
        assertEquals("李小红", text(detail, R.id.tv_nickname));
        // The seeded member has no orders, so the count reads 0.
        assertEquals("0", text(detail, R.id.tv_order_count));
        click(detail, R.id.ly_order_record);
        TestSupport.nextIntent(detail, OrderRecordListActivity.class);
    }

    @Test
    public void armyMembersFromMeTabAndFirstTimeTip() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        MainActivity main = meTab();
        click(main, R.id.ly_army);
        ArmyMemberListActivity army = next(main, ArmyMemberListActivity.class);
        assertEquals(army.getString(R.string.army_member_header_tip), text(army, R.id.tv_header_tip));
        // Checks that the seeded army member appears in the list; the returned position is not
        // needed.
        row(listOf(army), R.id.tv_name, "小李");

        // The army header shows its tip until the user taps it, once per user and app version.
        Application.setTipArmy(false);
        // The tip flag is reset first so the header shows its tip, as it would for a user who has
        // never tapped it.
        ArmyActivity first = Robolectric.buildActivity(ArmyActivity.class).setup().get();
        ArmyHeaderView header = (ArmyHeaderView) first.findViewById(R.id.army_header);
        MyArmyInfo info = new MyArmyInfo();
        // A proportion of 25 is shown as 2.5%, so the header divides it by 10 for the tip text.
        info.setChowhoundProportion(25);
        info.setDnumber(10);
        header.setDataInfo(info);
        assertEquals("您将会获得邀请用户消费总额2.5%的奖励", text(first, R.id.tv_tip));
        click(first, R.id.tv_tip);
        assertEquals(View.GONE, first.findViewById(R.id.tv_tip).getVisibility());
        // Tapping the tip hides it and stores the flag in Application, which is what the next
        // screen reads.
        assertTrue(Application.hasTipArmy());
        // A second army screen with the same data finds the flag set and keeps the tip hidden from
        // the start.
        ArmyActivity again = Robolectric.buildActivity(ArmyActivity.class).setup().get();
        ((ArmyHeaderView) again.findViewById(R.id.army_header)).setDataInfo(info);
        assertEquals(View.GONE, again.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void awardsFromMeTabShowThePartnersFigures() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        // The expected balance is read straight from the wallet API, independently of the screens.
        final long balance = api().getWalletBalance("").execute().body().getData().getBalance();
        Partner cached = Application.getPartner();
        // The cached balance is set to -1 so the wait below passes only once the Me tab has
        // refreshed the partner from the server.
        cached.setBalance(-1);
        Application.setPartner(cached);
        MainActivity main = meTab();
        TestSupport.await("the partner's figures", () -> Application.getPartner().getBalance() == balance);
        click(main, R.id.rl_award);
        MyAwardActivity award = next(main, MyAwardActivity.class);
        // The award screen shows the balance formatted by PriceUtils, the same formatting the
        // assertion applies.
        assertEquals(PriceUtils.getFormatPrice(balance), text(award, R.id.tv_less_award));
        click(award, R.id.tv_right);
        TestSupport.nextIntent(award, WithdrawRecordListActivity.class);
        click(award, R.id.tv_tixian);
        TestSupport.nextIntent(award, TiXianWalletActivity.class);
    }
}
