package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.result.CreateDepositOrderResult;
import com.m1248.android.partner.base.Constants;
import com.midatia.common.api.RetrofitUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettlementJobsTest {

    @Before
    public void signIn() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        ApiService api = RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        CreateDepositOrderResult deposit = api.createDepositOrder("").execute().body().getData();
        if (deposit != null) {
            RetrofitUtils.createApi(Constants.getClientUrl(), ApiServiceClient.class, Constants.getApiCommonHeaders())
                    .payByBalance(new Gson().toJson(new String[]{deposit.getOrder().getPayOrderNumber()}), TestSupport.PASSWORD,
                            Application.getAccessToken(), Application.getUID()).execute();
        }
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void wholesaleTeamOrderPaidFromWallet() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long teamId = RetrofitUtils.createApi(Constants.getClientUrl(), ApiServiceClient.class, Constants.getApiCommonHeaders())
                .getWholesaleInfoDetail(501, Application.getAccessToken(), Application.getUID()).execute().body().getData().getInfo().getTeam().getId();
        ActivityHelper.goSettlementCenterWholesaleTeam(main, teamId, 5, 1);
        SettlementCenterActivity center = follow(main, SettlementCenterActivity.class);
        TestSupport.await("the settlement", () -> center.findViewById(R.id.ly_bottom_other).getVisibility() == View.VISIBLE);
        System.out.println("TOTAL " + ((TextView) center.findViewById(R.id.tv_total_price)).getText());
        ListView list = (ListView) center.findViewById(R.id.list_view);
        System.out.println("ROWS " + list.getAdapter().getCount());
        center.findViewById(R.id.btn_pay).performClick();
        TestSupport.await("the order", () -> shadowOf(center).peekNextStartedActivity() != null);
        SettlementPayActivity pay = follow(center, SettlementPayActivity.class);
        TestSupport.await("the pay check", () -> pay.findViewById(R.id.tv_pay_balance).getVisibility() == View.VISIBLE);
        System.out.println("BAL " + ((TextView) pay.findViewById(R.id.tv_pay_balance)).getText());
        pay.findViewById(R.id.tv_pay_balance).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(TestSupport.PASSWORD);
        System.out.println("DIALOG " + d.getClass() + " " + ((EditText) d.findViewById(R.id.et_input)).getText());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled"); f.setAccessible(true);
        System.out.println("ENABLED " + f.get(null));
        System.out.println("SHOWING " + d.isShowing() + " clickable " + d.findViewById(R.id.tv_ok).hasOnClickListeners());
        d.findViewById(R.id.tv_ok).performClick();
        System.out.println("SHOWING AFTER " + d.isShowing() + " latest " + ShadowDialog.getLatestDialog());
        try { TestSupport.await("paid", pay::isFinishing); } catch (Throwable t) { System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " next " + shadowOf(pay).peekNextStartedActivity()); }
        TestSupport.await("paid", pay::isFinishing);
        SettlementPayResultActivity result = follow(pay, SettlementPayResultActivity.class);
        System.out.println("RESULT " + ((TextView) result.findViewById(R.id.tv_info)).getText());
    }

    private static void click(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(v.performClick());
    }

    @Test
    public void grouponOpenedThenJoined() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityHelper.goSettlementCenterGrouponAA(main, 401, 0, 1);
        SettlementCenterActivity center = follow(main, SettlementCenterActivity.class);
        ListView list = (ListView) center.findViewById(R.id.list_view);
        TestSupport.await("the settlement", () -> list.getAdapter().getCount() > 1);
        System.out.println("ADDR " + ((TextView) center.findViewById(R.id.address_view).findViewById(R.id.tv_address)).getText());
        click(center.findViewById(R.id.tv_create));
        TestSupport.await("the team", center::isFinishing);
        long teamId = shadowOf(center).getResultIntent().getLongExtra(SettlementCenterActivity.KEY_TEAMID, 0);
        System.out.println("TEAM " + teamId);

        TestSupport.signIn("13800000002", TestSupport.PASSWORD);
        MainActivity main2 = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityHelper.goSettlementCenterGrouponAA(main2, 401, 2, teamId, "小李", "13800000002", 1);
        SettlementCenterActivity join = follow(main2, SettlementCenterActivity.class);
        ListView list2 = (ListView) join.findViewById(R.id.list_view);
        TestSupport.await("the join settlement", () -> list2.getAdapter().getCount() > 1);
        System.out.println("ADDR2 " + ((TextView) join.findViewById(R.id.address_view).findViewById(R.id.tv_address)).getText()
            + " title " + join.findViewById(R.id.tv_group_address_title).getVisibility());
        click(join.findViewById(R.id.tv_create));
        try { TestSupport.await("joined", join::isFinishing); } catch (Throwable t) { System.out.println("TOAST " + ShadowToast.getTextOfLatestToast()); throw t; }
        System.out.println("JOINED " + shadowOf(join).getResultCode());
    }

    private static SettlementPayActivity orderProduct(long pid, long skuId, long num) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityHelper.goSettlementCenterWholesaleProduct(main, pid, skuId, num, 1);
        SettlementCenterActivity center = follow(main, SettlementCenterActivity.class);
        TestSupport.await("the settlement", () -> center.findViewById(R.id.ly_bottom_other).getVisibility() == View.VISIBLE);
        System.out.println("TOTAL " + ((TextView) center.findViewById(R.id.tv_total_price)).getText());
        click(center.findViewById(R.id.btn_pay));
        TestSupport.await("the order", () -> shadowOf(center).peekNextStartedActivity() != null);
        SettlementPayActivity pay = follow(center, SettlementPayActivity.class);
        TestSupport.await("the pay check", () -> pay.findViewById(R.id.tv_pay_balance).getVisibility() == View.VISIBLE);
        return pay;
    }

    private static void password(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        click(d.findViewById(R.id.tv_ok));
    }

    @Test
    public void productPaidOnCredit() throws Exception {
        SettlementPayActivity pay = orderProduct(602, 6022, 5);
        System.out.println("LESS " + ((TextView) pay.findViewById(R.id.tv_pay_less)).getText() + " " + pay.findViewById(R.id.tv_pay_less).getVisibility());
        click(pay.findViewById(R.id.tv_pay_less));
        password("654321");
        TestSupport.await("the error", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent err = shadowOf(pay).getNextStartedActivity();
        SettlementPayResultActivity result = Robolectric.buildActivity(SettlementPayResultActivity.class, err).setup().get();
        System.out.println("ERR " + ((TextView) result.findViewById(R.id.tv_error)).getText());
        click(result.findViewById(R.id.tv_repay));
        System.out.println("REPAY " + result.isFinishing() + shadowOf(result).getResultCode());
        click(pay.findViewById(R.id.tv_pay_less));
        password(TestSupport.PASSWORD);
        TestSupport.await("paid", pay::isFinishing);
        SettlementPayResultActivity ok = follow(pay, SettlementPayResultActivity.class);
        System.out.println("RESULT " + ((TextView) ok.findViewById(R.id.tv_info)).getText());
    }

    @Test
    public void alipayAndWechatLeaveUnpaid() throws Exception {
        SettlementPayActivity pay = orderProduct(601, 0, 5);
        click(pay.findViewById(R.id.tv_pay_alipay));
        TestSupport.await("the error", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent err = shadowOf(pay).getNextStartedActivity();
        SettlementPayResultActivity result = Robolectric.buildActivity(SettlementPayResultActivity.class, err).setup().get();
        System.out.println("ERR " + ((TextView) result.findViewById(R.id.tv_error)).getText());
        click(pay.findViewById(R.id.tv_pay_wechat));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        System.out.println("WX " + pay.isFinishing() + " " + shadowOf(pay).peekNextStartedActivity() + " " + ShadowToast.getTextOfLatestToast());
    }
}
