/*
 * Robolectric tests of group buying and groupon AA (presale), run against the test server with the
 * partner signed in before each test. Team state is set up directly through api(): openGrouponTeam
 * and groupBuyingTeamLink create teams, and grouponTeam opens a groupon team screen by its id.
 * shown() flattens the visible texts of a view into one '|'-separated string, which the tests
 * match with contains. Several tests switch to the other partner partway through, so that a team
 * is seen and joined by someone other than its leader. The settlement centre itself is never run:
 * tests check the intent sent to it, and one test feeds a result back by hand.
 */
package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.m1248.android.partner.TestSupport.api;
import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.click;
import static com.m1248.android.partner.TestSupport.dialog;
import static com.m1248.android.partner.TestSupport.listOf;
import static com.m1248.android.partner.TestSupport.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.activity.view.GroupBuyingJoinDialog;
import com.m1248.android.partner.widget.ShareDialog4Groupon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Group buying (groupbuy) and groupon AA (presale): from the main tabs through the detail, team,
 * member and record screens to the settlement centre's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingJobsTest {

    /**
     * 301 is the group-buying activity whose id the settlement intent must carry; 403 is the
     * presale whose team is filled by 4 shares in the leader test.
     */
    private static final long GROUPBUY_ID = 301;
    private static final long SMALL_PRESALE_ID = 403;

    @Before
    public void signIn() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
    }

    /** The texts a user sees in the view, once the pending layout passes have run. */
    private static String shown(View v) {
        // Advances the main looper by 50 ms, so pending layout and posted work run before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Each collected text is followed by '|', so two TextViews reading 开团成功 and 还差2人就能成功组团!
        // give "开团成功|还差2人就能成功组团!|".
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped with its whole subtree, so a visible child inside
        // a gone parent adds nothing.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, buttons and EditTexts included; a view group's own text
        // comes before its children's, in depth-first order.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static void clickFirstRow(ListView list) throws Exception {
        // Waits for item 0 to exist, then clicks position 0 without a row view, since only the
        // position is needed to open the row.
        TestSupport.await("the list", () -> list.getAdapter() != null && list.getAdapter().getItem(0) != null);
        list.performItemClick(null, 0, 0);
    }

    /** The list of the record tab of teams still gathering (status 30). */
    private static ListView doingTab(FragmentActivity records) {
        // Idles the looper first, so the record screen's fragments are attached before they are
        // scanned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // Each tab fragment carries its status in the key_status argument; if no tab has
            // status 30, the loop ends and the AssertionError below is thrown.
            if (f.getArguments().getInt("key_status") == 30) {
                return listOf(f);
            }
        }
        throw new AssertionError("no tab of teams in progress");
    }

    /** Opens an AA team of the activity for the signed-in partner as the settlement centre does. */
    private static long openGrouponTeam(long infoId, long shares) throws Exception {
        // Confirming the order returns the consignee, and that consignee's id is passed to the
        // free order creation, whose response gives the new team's id. The tests pass 0 shares for
        // activity 401 and 2 for 403.
        long consigneeId = api().confirmGrouponAA(infoId, shares, 0, 0, null, null, "").execute().body().getData().getConsignee().getId();
        return api().createGrouponAAOrderFree(infoId, consigneeId, "[]", shares, 0, null, null, 10, "").execute().body().getData().getTeamId();
    }

    private static MyGrouponAADetailActivity grouponTeam(long teamId) {
        // The team id travels under INTENT_KEY_TID; setup() takes the activity through create,
        // start and resume before it is returned.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyGrouponAADetailActivity.class).putExtra(MyGrouponAADetailActivity.INTENT_KEY_TID, teamId);
        return Robolectric.buildActivity(MyGrouponAADetailActivity.class, open).setup().get();
    }

    private static String groupBuyingTeamLink() throws Exception {
        // Opens a team of GROUPBUY_ID for the signed-in user and returns that team's shared link.
        // The link's id query parameter is the team id, as the join test checks.
        long teamId = api().createGroupBuyingFree(GROUPBUY_ID, "").execute().body().getData().getTeamId();
        return api().getGroupBuyingTeamDetailV2(teamId, "").execute().body().getData().getSharedLink();
    }

    @Test
    public void groupBuyingDetailOpensATeamAndItsShareSheet() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ly_groupbuying_share));
        GroupBuyingShareListActivity list = next(main, GroupBuyingShareListActivity.class);
        clickFirstRow(listOf(list));
        GroupBuyingDetailActivity detail = next(list, GroupBuyingDetailActivity.class);
        View create = detail.findViewById(R.id.tv_create_groupon);
        TestSupport.await("the detail", () -> create.getVisibility() == View.VISIBLE);
        String text = shown(detail.getWindow().getDecorView());
        // The whole screen text is the assertion message, so a failed match shows what was on
        // screen.
        assertTrue(text, text.contains("山核桃三人团|") && text.contains("¥58.00|") && text.contains("¥6.80|"));

        click(create);
        MyGroupBuyingDetailActivity team = next(detail, MyGroupBuyingDetailActivity.class);
        TextView invite = (TextView) team.findViewById(R.id.btn_right);
        TestSupport.await("the team", () -> invite.getVisibility() == View.VISIBLE);
        assertEquals("还差2人，去拉人", invite.getText().toString());
        // No tap opens this dialog: the share sheet is already showing once the team screen has
        // loaded.
        Dialog share = dialog();
        assertTrue(share instanceof ShareDialog4Groupon);
        assertEquals("开团成功|还差2人就能成功组团!|", shown(share.findViewById(R.id.tv_title)) + shown(share.findViewById(R.id.tv_sub_title)));
    }

    @Test
    public void anotherPartnerJoinsTheSharedGroupBuyingTeamThroughSettlement() throws Exception {
        String link = groupBuyingTeamLink();
        // The team was opened by the partner; the test now views it as another partner, who is
        // offered to join.
        TestSupport.signIn(TestSupport.OTHER_PARTNER_MOBILE, TestSupport.PASSWORD);
        // A VIEW intent with the shared link, pointed explicitly at the team screen so that no
        // intent resolution is needed.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), MyGroupBuyingDetailActivity.class);
        MyGroupBuyingDetailActivity team = Robolectric.buildActivity(MyGroupBuyingDetailActivity.class, open).setup().get();
        TextView join = (TextView) team.findViewById(R.id.btn_all);
        TestSupport.await("the team", () -> join.getVisibility() == View.VISIBLE);
        String text = shown(team.getWindow().getDecorView());
        assertTrue(text, text.contains("组团进行中|当前人数未满，可立即加入|") && text.contains("还差2人成团") && text.contains("距结束|")
                && text.contains("团长|"));
        assertEquals("我要参团", join.getText().toString());

        click(join);
        GroupBuyingJoinDialog dialog = (GroupBuyingJoinDialog) dialog();
        // The quantity starts at 1 with a stock of 5.
        assertEquals("1|库存5件|", shown(dialog.findViewById(R.id.tv_num)) + shown(dialog.findViewById(R.id.tv_stock)));
        // Five taps from 1 would make 6, but the limit of 5 stops the quantity and shows the
        // toast; the single minus then leaves 4, which is the quantity the settlement intent
        // carries.
        for (int i = 0; i < 5; i++) {
            click(dialog.findViewById(R.id.iv_plus));
        }
        awaitToast("该商品限购5件");
        click(dialog.findViewById(R.id.iv_minus));
        click(dialog.findViewById(R.id.btn_dialog_buy));
        Intent settle = TestSupport.nextIntent(team, SettlementCenterActivity.class);
        assertEquals(GROUPBUY_ID, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_GROUPBUYING_GID, 0));
        // The team id sent to settlement is the one taken from the link's id query parameter.
        assertEquals(Long.parseLong(Uri.parse(link).getQueryParameter("id")), settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_GROUPONAA_TEAMID, 0));
        assertEquals(4, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_GROUPBUYING_NUMN, 0));
        // Group buying sends FOR_COUNT as false; the groupon test below expects true.
        assertFalse(settle.getBooleanExtra(SettlementCenterActivity.INTENT_KEY_GROUPBUYING_FOR_COUNT, true));
    }

    @Test
    public void grouponDetailOpensATeamThroughSettlement() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ly_groupon_share));
        GrouponShareListActivity list = next(main, GrouponShareListActivity.class);
        clickFirstRow(listOf(list));
        GrouponDetailActivity detail = next(list, GrouponDetailActivity.class);
        View create = detail.findViewById(R.id.tv_create_groupon);
        TestSupport.await("the detail", () -> create.getVisibility() == View.VISIBLE);
        assertTrue(shown(detail.getWindow().getDecorView()).contains("五常大米接龙|满50份成团，门店自提|¥89.00|"));

        click(create);
        Intent settle = TestSupport.nextIntent(detail, SettlementCenterActivity.class);
        // 401 is the groupon activity opened from the list; openGrouponTeam is called with the
        // same id to build the settlement's answer.
        assertEquals(401, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_GROUPBUYING_GID, 0));
        assertTrue(settle.getBooleanExtra(SettlementCenterActivity.INTENT_KEY_GROUPBUYING_FOR_COUNT, false));
        // The settlement centre opens the team and answers with its id.
        Intent result = new Intent().putExtra(SettlementCenterActivity.KEY_TEAMID, openGrouponTeam(401, 0));
        // Delivers RESULT_OK with the team id to the detail for the intent it started, and the
        // detail then opens MyGrouponAADetailActivity.
        shadowOf(detail).receiveResult(settle, Activity.RESULT_OK, result);
        MyGrouponAADetailActivity team = next(detail, MyGrouponAADetailActivity.class);
        TestSupport.await("the team", () -> team.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
        String text = shown(team.getWindow().getDecorView());
        assertTrue(text, text.contains("组团进行中|") && text.contains("五常大米接龙|50份团:|89.00|") && text.contains("距结束|"));
    }

    @Test
    public void grouponTeamJoinChecksTheFormThenGoesToSettlement() throws Exception {
        // The partner leads a team of 401, then the other partner opens it, so the join button is
        // offered.
        long teamId = openGrouponTeam(401, 0);
        TestSupport.signIn(TestSupport.OTHER_PARTNER_MOBILE, TestSupport.PASSWORD);
        MyGrouponAADetailActivity team = grouponTeam(teamId);
        TextView join = (TextView) team.findViewById(R.id.btn_all);
        TestSupport.await("the team", () -> join.getVisibility() == View.VISIBLE);
        click(join);
        AlertDialog dialog = TestSupport.alert();
        View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming with the form empty is refused with the name toast.
        click(ok);
        awaitToast("请输入您的姓名");
        ((EditText) dialog.findViewById(R.id.et_name)).setText("王建国");
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText("1380000");
        // A seven-digit mobile is refused with the format toast.
        click(ok);
        awaitToast("手机号码格式不正确，请重新输入");
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText(TestSupport.PARTNER_MOBILE);
        EditText number = (EditText) dialog.findViewById(R.id.et_num);
        // The quantity is already at 1, so minus is refused with a toast and the field keeps 1.
        click(dialog.findViewById(R.id.iv_minus));
        awaitToast("超出可购买的数量");
        assertEquals("1", number.getText().toString());
        // A typed 0 is not accepted either, and the dialog stays open.
        number.setText("0");
        click(ok);
        assertTrue(dialog.isShowing());

        number.setText("2");
        // With 2 shares the form passes, the dialog closes, and the settlement intent carries the
        // team id, the quantity 2, and the name and mobile that were typed.
        click(ok);
        assertFalse(dialog.isShowing());
        Intent settle = TestSupport.nextIntent(team, SettlementCenterActivity.class);
        assertEquals(teamId, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_GROUPONAA_TEAMID, 0));
        assertEquals(2, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_GROUPBUYING_NUMN, 0));
        assertEquals("王建国", settle.getStringExtra(SettlementCenterActivity.INTENT_KEY_GROUPONAA_NAME));
        assertEquals(TestSupport.PARTNER_MOBILE, settle.getStringExtra(SettlementCenterActivity.INTENT_KEY_GROUPONAA_MOBILE));
    }

    @Test
    public void grouponLeaderHoldsTheOpeningSharesUntilAMemberFillsTheTeam() throws Exception {
        // The leader opens a team of the 4-share presale holding 2 shares.
        long teamId = openGrouponTeam(SMALL_PRESALE_ID, 2);
        MyGrouponAADetailActivity opened = grouponTeam(teamId);
        TextView invite = (TextView) opened.findViewById(R.id.btn_right);
        TestSupport.await("the team", () -> invite.getVisibility() == View.VISIBLE);
        // The leader's 2 shares: 2 of the 4 are left, and the leader isn't offered to join.
        assertEquals("还差2份，去拉人", invite.getText().toString());
        assertEquals(View.GONE, opened.findViewById(R.id.btn_all).getVisibility());
        String text = shown(opened.getWindow().getDecorView());
        assertTrue(text, text.contains("已购买2份，还差2份|"));

        TestSupport.signIn(TestSupport.OTHER_PARTNER_MOBILE, TestSupport.PASSWORD);
        // The other partner buys the remaining 2 shares in this team, filling it; the response is
        // not checked.
        api().createGrouponAAOrderFree(SMALL_PRESALE_ID, 0, "[]", 2, teamId, "小李", TestSupport.OTHER_PARTNER_MOBILE, 10, "").execute();
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        // A new team screen is built after the switch back to the leader, so it loads the filled
        // team.
        MyGrouponAADetailActivity team = grouponTeam(teamId);
        TestSupport.await("the team", () -> team.findViewById(R.id.btn_all).getVisibility() == View.VISIBLE);
        text = shown(team.getWindow().getDecorView());
        assertTrue(text, text.contains("组团成功|恭喜你，组团成功|"));
        click(team.findViewById(R.id.tv_check_member));
        GrouponMemberListActivity members = next(team, GrouponMemberListActivity.class);
        ListView list = listOf(members);
        // Item 1 being present means at least two members are listed before the texts are read.
        TestSupport.await("the members", () -> list.getAdapter().getItem(1) != null);
        text = shown(list);
        assertTrue(text, text.contains("王建国|") && text.contains("小李|"));
    }

    @Test
    public void recordListsOpenThePartnersTeams() throws Exception {
        // One team of each kind is created, so the in-progress tab of each record list has a row
        // to open.
        groupBuyingTeamLink();
        openGrouponTeam(401, 0);
        MainActivity main = TestSupport.meTab();

        click(main.findViewById(R.id.ly_groupbuying_record));
        GroupBuyingRecordViewPagerActivity groupBuying = next(main, GroupBuyingRecordViewPagerActivity.class);
        clickFirstRow(doingTab(groupBuying));
        MyGroupBuyingDetailActivity groupBuyingTeam = next(groupBuying, MyGroupBuyingDetailActivity.class);
        TestSupport.await("the group-buying team", () -> groupBuyingTeam.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);

        // The same MainActivity is tapped again while the group-buying team screen is open; next
        // then takes the groupon record screen that this tap started.
        click(main.findViewById(R.id.ly_groupon_record));
        GrouponRecordViewPagerActivity groupon = next(main, GrouponRecordViewPagerActivity.class);
        clickFirstRow(doingTab(groupon));
        MyGrouponAADetailActivity grouponTeam = next(groupon, MyGrouponAADetailActivity.class);
        TestSupport.await("the groupon team", () -> grouponTeam.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailAndTeamScreensNeedAnIdAndASignedInUser() throws Exception {
        // Without any extras, each of the four screens finishes during setup and shows the
        // parameter toast.
        for (Class<? extends Activity> screen : new Class[]{GroupBuyingDetailActivity.class, GrouponDetailActivity.class,
                MyGroupBuyingDetailActivity.class, MyGrouponAADetailActivity.class}) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            assertTrue(a.isFinishing());
            awaitToast("参数不合法~");
        }
        // Signed out, the group-buying detail finishes even with a valid id and starts another
        // activity, though which one is not checked.
        Application.signOut();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupBuyingDetailActivity.class).putExtra(GroupBuyingDetailActivity.KEY_ID, GROUPBUY_ID);
        GroupBuyingDetailActivity detail = Robolectric.buildActivity(GroupBuyingDetailActivity.class, open).setup().get();
        assertTrue(detail.isFinishing());
        assertTrue(shadowOf(detail).getNextStartedActivity() != null);
    }
}
