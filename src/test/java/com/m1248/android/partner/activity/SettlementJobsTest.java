/*
 * Tests of the settlement centre, covering wholesale batch and product orders and a groupon that
 * is opened and then joined, along with the pay screen that follows it. Before each test the
 * server starts and a partner signs in with the wholesale deposit already paid. ActivityHelper
 * starts the centre from a main screen; center rebuilds that captured intent as a real activity
 * and waits until its list and layout are ready, and pay moves on to the pay screen once its
 * balance option appears. addressBlocks counts the visible, laid-out address views so each test
 * can check that exactly one address is shown.
 */
package com.m1248.android.partner.activity;

import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.back;
import static com.m1248.android.partner.TestSupport.click;
import static com.m1248.android.partner.TestSupport.client;
import static com.m1248.android.partner.TestSupport.listOf;
import static com.m1248.android.partner.TestSupport.next;
import static com.m1248.android.partner.TestSupport.payPassword;
import static com.m1248.android.partner.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.activity.view.SettlementAddressView;
import com.m1248.android.partner.model.GrouponRecord;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settlement centre (wholesale product and batch, groupon opened and joined) and payment.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementJobsTest {

    /** Wholesale needs the deposit: the seeded partner pays it once, from the wallet. */
    @Before
    public void signInWithDeposit() throws Exception {
        TestSupport.startServer();
        TestSupport.signInWithDeposit();
    }

    /**
     * Waits for more than one list row, then for a frame so that views have heights, which
     * addressBlocks depends on.
     */
    private static SettlementCenterActivity center(Intent intent) throws Exception {
        SettlementCenterActivity center = Robolectric.buildActivity(SettlementCenterActivity.class, intent).setup().get();
        TestSupport.await("the settlement", () -> listOf(center).getAdapter().getCount() > 1);
        TestSupport.frame();
        return center;
    }

    /** The address blocks the screen shows, its own and any in its list. */
    private static int addressBlocks(View view) {
        // A hidden or zero-height view counts as 0 together with all of its children; for example,
        // an address view inside a GONE parent is not counted.
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) {
            return 0;
        }
        int blocks = view instanceof SettlementAddressView ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            blocks += addressBlocks(((ViewGroup) view).getChildAt(i));
        }
        return blocks;
    }

    private static SettlementCenterActivity batch(long infoId, long quantity) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The batch's team id comes from the wholesale detail fetched with the current token and
        // user id.
        long teamId = client().getWholesaleInfoDetail(infoId, Application.getAccessToken(), Application.getUID())
                .execute().body().getData().getInfo().getTeam().getId();
        ActivityHelper.goSettlementCenterWholesaleTeam(main, teamId, quantity, 1);
        return center(shadowOf(main).getNextStartedActivity());
    }

    private static SettlementPayActivity pay(SettlementCenterActivity center) throws Exception {
        click(center, R.id.btn_pay);
        SettlementPayActivity pay = next(center, SettlementPayActivity.class);
        // The balance option becomes visible only after the pay check has answered.
        TestSupport.await("the pay check", () -> pay.findViewById(R.id.tv_pay_balance).getVisibility() == View.VISIBLE);
        return pay;
    }

    private static SettlementPayActivity payProduct(long productId, long skuId, long quantity) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityHelper.goSettlementCenterWholesaleProduct(main, productId, skuId, quantity, 1);
        return pay(center(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void batchOrderPaidFromTheWallet() throws Exception {
        SettlementCenterActivity center = batch(501, 5);
        assertEquals("确认订单", text(center, R.id.tv_title));
        assertEquals("浙江省杭州市西湖区文三路100号", text(center, R.id.tv_address));
        // Exactly one address block is drawn for a batch order.
        assertEquals(1, addressBlocks(center.getWindow().getDecorView()));
        assertEquals("5", text(center, R.id.tv_total_count));
        String total = text(center, R.id.tv_total_price);

        SettlementPayActivity pay = pay(center);
        assertEquals(total, text(pay, R.id.tv_total_price));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_pay_less).getVisibility());
        click(pay.findViewById(R.id.tv_pay_balance));
        payPassword(TestSupport.PASSWORD);
        TestSupport.await("the payment", pay::isFinishing);
        SettlementPayResultActivity result = next(pay, SettlementPayResultActivity.class);
        // substring(1) drops the leading currency sign, so "¥490.00" becomes "490.00" in the
        // success text.
        assertEquals("您已成功支付：" + total.substring(1) + "元！", text(result, R.id.tv_info));
        // Going back from the pay screen also finishes the settlement centre.
        back(pay, center);
        assertTrue(center.isFinishing());
    }

    @Test
    public void productPaidOnCreditAfterAWrongPassword() throws Exception {
        // Five of SKU 6022 total 490.00, the amount the success text later repeats.
        SettlementPayActivity pay = payProduct(602, 6022, 5);
        assertEquals("¥490.00", text(pay, R.id.tv_total_price));
        click(pay.findViewById(R.id.tv_pay_less));
        // A wrong pay password opens the result screen in its error state rather than finishing
        // the pay screen.
        payPassword("654321");
        SettlementPayResultActivity error = next(pay, SettlementPayResultActivity.class);
        assertEquals("支付密码不正确", text(error, R.id.tv_error));
        click(error.findViewById(R.id.tv_repay));
        // Retrying returns to the same pay screen, which is still open for a second attempt.
        back(error, pay);
        assertFalse(pay.isFinishing());

        click(pay.findViewById(R.id.tv_pay_less));
        payPassword(TestSupport.PASSWORD);
        TestSupport.await("the payment", pay::isFinishing);
        assertEquals("您已成功支付：490.00元！", text(next(pay, SettlementPayResultActivity.class), R.id.tv_info));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        // An SKU of 0 is passed for this product.
        SettlementPayActivity pay = payProduct(601, 0, 5);
        click(pay.findViewById(R.id.tv_pay_alipay));
        // The first third-party option ends on the error result screen.
        assertEquals("出了点问题，支付失败！", text(next(pay, SettlementPayResultActivity.class), R.id.tv_error));

        // The second third-party option starts no screen and leaves the pay screen open.
        click(pay.findViewById(R.id.tv_pay_wechat));
        TestSupport.awaitIdle();
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).peekNextStartedActivity());
        // The pay order numbers are taken from the pay screen's parcelable extra and sent to the
        // server as JSON.
        String numbers = new Gson().toJson(pay.getIntent().<SettlementPayInfo>getParcelableExtra(SettlementPayActivity.KEY_SPI).getPayOrderNumbers());
        assertTrue(client().getPayCheckInfo(numbers, Application.getAccessToken(), Application.getUID()).execute().body().isOk());
    }

    @Test
    public void grouponOpenedThenJoinedByAMember() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens a groupon for product 401 with quantity 0.
        ActivityHelper.goSettlementCenterGrouponAA(main, 401, 0, 1);
        SettlementCenterActivity open = center(shadowOf(main).getNextStartedActivity());
        assertEquals("确认开团", text(open, R.id.tv_title));
        assertEquals(1, addressBlocks(open.getWindow().getDecorView()));
        click(open.findViewById(R.id.tv_create));
        TestSupport.await("the new team", open::isFinishing);
        // The new team id is passed back in the result intent; 0, the default, would mean it is
        // missing.
        long teamId = shadowOf(open).getResultIntent().getLongExtra(SettlementCenterActivity.KEY_TEAMID, 0);
        assertTrue(teamId > 0);

        // The second partner signs in and joins the same team with a quantity of 2.
        TestSupport.signIn(TestSupport.OTHER_PARTNER_MOBILE, TestSupport.PASSWORD);
        ActivityHelper.goSettlementCenterGrouponAA(main, 401, 2, teamId, "小李", TestSupport.OTHER_PARTNER_MOBILE, 1);
        SettlementCenterActivity join = center(shadowOf(main).getNextStartedActivity());
        // A member's goods go to the leader's address, which the member can't change.
        assertEquals("浙江省杭州市西湖区文三路100号", text(join, R.id.tv_address));
        // A member tapping the address block only gets a toast, because a member cannot change the
        // leader's address.
        click(join.findViewById(R.id.ly_info));
        awaitToast("您是团购成员无法修改收货地址");
        click(join.findViewById(R.id.tv_create));
        TestSupport.await("the join", join::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        // The first record of the team detail is the joining member, with the name and quantity
        // given when joining.
        GrouponRecord member = TestSupport.api().getGrouponAATeamDetail(teamId, "").execute().body().getData().getRecordList().get(0);
        assertEquals("小李", member.getUserName());
        assertEquals(2, member.getBuyQuantity());
    }

    @Test
    public void refusedOrderStaysInTheSettlementCentre() throws Exception {
        // Three is below the batch's minimum, so paying is refused with a toast.
        SettlementCenterActivity center = batch(502, 3);
        click(center.findViewById(R.id.btn_pay));
        awaitToast("购买数量不正确，10件起批");
        // After the refusal no screen is started and the centre stays open.
        assertNull(shadowOf(center).peekNextStartedActivity());
        assertFalse(center.isFinishing());
    }
}
