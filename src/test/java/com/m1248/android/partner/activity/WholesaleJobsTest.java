package com.m1248.android.partner.activity;

import static com.m1248.android.partner.activity.OrderJobsTest.adapter;
import static com.m1248.android.partner.activity.OrderJobsTest.dialog;
import static com.m1248.android.partner.activity.OrderJobsTest.follow;
import static com.m1248.android.partner.activity.OrderJobsTest.frame;
import static com.m1248.android.partner.activity.OrderJobsTest.listOf;
import static com.m1248.android.partner.activity.OrderJobsTest.loaded;
import static com.m1248.android.partner.activity.OrderJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.fragment.main.MeFragment;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/**
 * Wholesale: the centre, the lists, the batch, team and product details with their buy dialogs,
 * my wholesale orders, bills and repayment.
 */
@RunWith(RobolectricTestRunner.class)
public class WholesaleJobsTest {

    /** The seeded partner with the wholesale deposit paid (see SettlementJobsTest). */
    @Before
    public void signInWithDeposit() throws Exception {
        new SettlementJobsTest().signInWithDeposit();
    }

    @After
    public void letLastTapEnd() {
        frame();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The Me tab's wholesale entry, once the tab has the deposit. */
    static Activity wholesaleFromMe(Class<? extends Activity> expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        ShadowLooper.idleMainLooper();
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("tab_me");
        TestSupport.await("the deposit", () -> ReflectionHelpers.getField(me, "mDeposit") != null);
        tap(me.getView().findViewById(R.id.ly_zxph));
        return open(main, expected);
    }

    /**
     * Follows to the next screen, laid out before the stand-in's first answers come (on a device
     * the first layout comes first; here the local answers would otherwise beat it).
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Object[] built = new Object[1];
        ShopServer.holdingAnswers(() -> built[0] = Robolectric.buildActivity(type, next).setup().get());
        return type.cast(built[0]);
    }

    static void assertStarts(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void centreShowsTheDepositAndOpensEachPart() throws Exception {
        WholesaleCenterActivity centre = (WholesaleCenterActivity) wholesaleFromMe(WholesaleCenterActivity.class);
        TestSupport.await("the centre", () -> !text(centre, R.id.tv_cash_deposit).isEmpty());
        assertEquals("¥200.00", text(centre, R.id.tv_cash_deposit));
        assertTrue(text(centre, R.id.tv_repayment_price).startsWith("待还款："));

        tap(centre.findViewById(R.id.tv_right));
        assertStarts(centre, WholesaleBillListActivity.class);
        tap(centre.findViewById(R.id.tv_wholesale_list));
        assertStarts(centre, WholesaleListActivity.class);
        tap(centre.findViewById(R.id.tv_my_wholesale));
        assertStarts(centre, MyWholesaleListActivity.class);
        tap(centre.findViewById(R.id.tv_repayment));
        assertStarts(centre, WholesaleRepaymentActivity.class);
        tap(centre.findViewById(R.id.tv_wholesale_rule));
        assertStarts(centre, SimpleWebViewActivity.class);
        tap(centre.findViewById(R.id.tv_wholesale_help));
        assertStarts(centre, SimpleWebViewActivity.class);
        tap(centre.findViewById(R.id.iv_question));
        assertEquals(centre.getString(R.string.wholesale_prompt_content),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void partnerWithoutDepositGetsTheListBehindThePanel() throws Exception {
        TestSupport.signIn("13800000002", TestSupport.PASSWORD);
        WholesaleListActivity list = (WholesaleListActivity) wholesaleFromMe(WholesaleListActivity.class);
        View panel = list.findViewById(R.id.nrv);
        TestSupport.await("the panel", () -> panel.getVisibility() == View.VISIBLE);
        tap(panel.findViewById(R.id.tv_pay_deposit));
        SimpleWebViewActivity rules = follow(list, SimpleWebViewActivity.class);
        tap(rules.findViewById(R.id.tv_pay_deposit));
        TestSupport.await("the deposit order", () -> shadowOf(rules).peekNextStartedActivity() != null);
        SettlementPayActivity pay = follow(rules, SettlementPayActivity.class);
        assertEquals(SettlementPayInfo.TYPE_DEPOSIT, pay.getIntent().<SettlementPayInfo>getParcelableExtra(SettlementPayActivity.KEY_SPI).getType());
        assertEquals("¥200.00", text(pay, R.id.tv_total_price));
    }
}
