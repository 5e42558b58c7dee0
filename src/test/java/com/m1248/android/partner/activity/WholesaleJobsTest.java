/*
 * Robolectric tests that drive the wholesale screens through the app's own activities, with each
 * test starting signed in as the partner who has paid the deposit. A test either walks from the Me
 * tab or from the main activity into the centre, lists and details, or first creates orders
 * through the API client and then checks that the screens reflect them. The helpers share one
 * pattern: catch the intent a tap launched, build the next activity from it with open(), wait for
 * its data, then read rows with rowOf()/rowView() or tap them with tapRow(). Screens are reached
 * only through launched intents, so every step depends on the previous tap having started the
 * expected activity.
 */
package com.m1248.android.partner.activity;

import static com.m1248.android.partner.TestSupport.adapter;
import static com.m1248.android.partner.TestSupport.alert;
import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.back;
import static com.m1248.android.partner.TestSupport.chooseItem;
import static com.m1248.android.partner.TestSupport.click;
import static com.m1248.android.partner.TestSupport.client;
import static com.m1248.android.partner.TestSupport.confirm;
import static com.m1248.android.partner.TestSupport.dialog;
import static com.m1248.android.partner.TestSupport.listOf;
import static com.m1248.android.partner.TestSupport.loaded;
import static com.m1248.android.partner.TestSupport.next;
import static com.m1248.android.partner.TestSupport.nextIntent;
import static com.m1248.android.partner.TestSupport.payPassword;
import static com.m1248.android.partner.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.api.result.CreateOrderResult;
import com.m1248.android.partner.fragment.main.MeFragment;
import com.m1248.android.partner.model.OrderGoods;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;
import com.m1248.android.partner.model.wholesale.RepaymentOrder;
import com.m1248.android.partner.model.wholesale.WholesaleBill;
import com.m1248.android.partner.model.wholesale.WholesaleInfo;
import com.m1248.android.partner.model.wholesale.WholesaleProduct;
import com.m1248.android.partner.model.wholesale.WholesaleRecord;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.pullnext.DragLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/**
 * Wholesale: the centre, the lists, the batch, team and product details with their buy dialogs,
 * my wholesale orders, bills and repayment.
 */
@RunWith(RobolectricTestRunner.class)
public class WholesaleJobsTest {

    /** The seeded partner with the wholesale deposit paid. */
    @Before
    public void signInWithDeposit() throws Exception {
        // Runs before every test, so each test starts from the same signed-in partner; a test that
        // needs another partner signs in again over this one.
        TestSupport.startServer();
        TestSupport.signInWithDeposit();
    }

    /** The Me tab's wholesale entry, once the tab has the deposit. */
    static Activity wholesaleFromMe(Class<? extends Activity> expected) throws Exception {
        MainActivity main = TestSupport.meTab();
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("tab_me");
        // The entry leads to the centre for the deposit partner and to the list for the other
        // partner (see the tests below), so the tap waits until the fragment has read its private
        // deposit field by reflection.
        TestSupport.await("the deposit", () -> ReflectionHelpers.getField(me, "mDeposit") != null);
        click(me.getView().findViewById(R.id.ly_zxph));
        return open(main, expected);
    }

    /**
     * Follows to the next screen, laid out before the stand-in's first answers come (on a device
     * the first layout comes first; here the local answers would otherwise beat it).
     */
    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // The target activity is built from the intent the previous tap launched, so extras set by
        // the app reach it as they would on a device.
        Intent next = nextIntent(from, type);
        // A one-element array carries the built activity out of the lambda, because a lambda
        // cannot assign a local variable of the enclosing method.
        Object[] built = new Object[1];
        ShopServer.holdingAnswers(() -> built[0] = Robolectric.buildActivity(type, next).setup().get());
        return type.cast(built[0]);
    }

    @Test
    public void centreShowsTheDepositAndOpensEachPart() throws Exception {
        WholesaleCenterActivity centre = (WholesaleCenterActivity) wholesaleFromMe(WholesaleCenterActivity.class);
        // The deposit text is filled in asynchronously, so the exact amount is checked only after
        // it is non-empty.
        TestSupport.await("the centre", () -> !text(centre, R.id.tv_cash_deposit).isEmpty());
        assertEquals("¥200.00", text(centre, R.id.tv_cash_deposit));
        assertTrue(text(centre, R.id.tv_repayment_price).startsWith("待还款："));

        // Each tap is checked only by the class of the activity it launches; the rule and help
        // entries both open the simple web view.
        click(centre.findViewById(R.id.tv_right));
        nextIntent(centre, WholesaleBillListActivity.class);
        click(centre.findViewById(R.id.tv_wholesale_list));
        nextIntent(centre, WholesaleListActivity.class);
        click(centre.findViewById(R.id.tv_my_wholesale));
        nextIntent(centre, MyWholesaleListActivity.class);
        click(centre.findViewById(R.id.tv_repayment));
        nextIntent(centre, WholesaleRepaymentActivity.class);
        click(centre.findViewById(R.id.tv_wholesale_rule));
        nextIntent(centre, SimpleWebViewActivity.class);
        click(centre.findViewById(R.id.tv_wholesale_help));
        nextIntent(centre, SimpleWebViewActivity.class);
        // The question icon shows an alert whose message must equal the wholesale prompt string
        // resource.
        click(centre.findViewById(R.id.iv_question));
        assertEquals(centre.getString(R.string.wholesale_prompt_content),
                ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void partnerWithoutDepositGetsTheListBehindThePanel() throws Exception {
        // Signing in again replaces the deposit partner from the setup, so the Me entry now leads
        // to the list instead of the centre.
        TestSupport.signIn(TestSupport.OTHER_PARTNER_MOBILE, TestSupport.PASSWORD);
        WholesaleListActivity list = (WholesaleListActivity) wholesaleFromMe(WholesaleListActivity.class);
        View panel = list.findViewById(R.id.nrv);
        // For this partner the panel with the pay-deposit button becomes visible over the list
        // once the list has loaded.
        TestSupport.await("the panel", () -> panel.getVisibility() == View.VISIBLE);
        click(panel.findViewById(R.id.tv_pay_deposit));
        SimpleWebViewActivity rules = next(list, SimpleWebViewActivity.class);
        click(rules.findViewById(R.id.tv_pay_deposit));
        SettlementPayActivity pay = next(rules, SettlementPayActivity.class);
        // The pay screen receives a deposit-type pay info, and its total matches the deposit
        // amount the centre shows to the paying partner.
        assertEquals(SettlementPayInfo.TYPE_DEPOSIT, pay.getIntent().<SettlementPayInfo>getParcelableExtra(SettlementPayActivity.KEY_SPI).getType());
        assertEquals("¥200.00", text(pay, R.id.tv_total_price));
    }

    /**
     * A typed predicate over adapter items; the lambda's declared parameter type fixes T, for
     * example WholesaleProduct for the product page.
     */
    interface Pick<T> {
        boolean of(T item);
    }

    /** Taps the first row of the list whose item is picked, as a user does. */
    static <T> void tapRow(ListView list, Pick<T> pick) {
        // rowOf returns -1 when no item matches, which fails the assertion instead of tapping a
        // wrong row.
        int i = rowOf(list, pick);
        assertTrue(i >= 0);
        // A fresh row view is built for the click, and both the position and the id are passed as
        // the row index.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** The list of the screen's page at this place, once its first items have come. */
    static ListView pageList(Activity screen, int position) throws Exception {
        Fragment page = TestSupport.page(screen, position);
        // Waits until the page has its first items, so callers can read rows at once.
        loaded(page);
        return listOf(page);
    }

    /** The list, opened from the centre as the app opens it (its answers may beat the first layout). */
    static ActivityController<WholesaleListActivity> listFromCentre() throws Exception {
        WholesaleCenterActivity centre = (WholesaleCenterActivity) wholesaleFromMe(WholesaleCenterActivity.class);
        click(centre.findViewById(R.id.tv_wholesale_list));
        // Returns the controller rather than the activity, so a test can later save its state and
        // destroy it.
        ActivityController<WholesaleListActivity> list = Robolectric.buildActivity(WholesaleListActivity.class, nextIntent(centre, WholesaleListActivity.class)).setup();
        // Waits for the first page only; the second page is loaded when a caller asks for it.
        pageList(list.get(), 0);
        return list;
    }

    /** With the deposit paid, both pages show their prices, and no error comes up. */
    static void pricesShown(WholesaleListActivity list) throws Exception {
        // Checks page 0 (products) and page 1 (batch infos); only the first row of each is
        // inspected.
        for (int position = 0; position < 2; position++) {
            ListView rows = pageList(list, position);
            View row = rows.getAdapter().getView(0, null, rows);
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_price).getVisibility());
            // The price-explanation icon is hidden for a partner with the deposit, while the price
            // itself is shown.
            assertEquals(View.GONE, row.findViewById(R.id.iv_price_what).getVisibility());
        }
        // Waiting for idle lets any late answer show the panel or a toast before the two checks
        // below run.
        TestSupport.awaitIdle();
        assertEquals(View.GONE, list.findViewById(R.id.nrv).getVisibility());
        // No toast at all may have been shown during the test, so any error message, even a
        // passing one, fails this check.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsOpenEachKindOfDetail() throws Exception {
        ActivityController<WholesaleListActivity> opened = listFromCentre();
        WholesaleListActivity list = opened.get();
        ViewPager pager = (ViewPager) list.findViewById(R.id.view_pager);
        // Page 0 carries the direct-wholesale title.
        assertEquals("直批", pager.getAdapter().getPageTitle(0));
        pricesShown(list);
        ListView products = pageList(list, 0);
        // Product 601 sends its id under KEY_ID, while product 602 (the one with several specs in
        // the test below) sends it under KEY_ID_2.
        tapRow(products, (WholesaleProduct p) -> p.getId() == 601);
        assertEquals(601, nextIntent(list, WholesaleProductDetailActivity.class).getLongExtra(WholesaleProductDetailActivity.KEY_ID, 0));
        tapRow(products, (WholesaleProduct p) -> p.getId() == 602);
        assertEquals(602, nextIntent(list, WholesaleProductDetailActivity.class).getLongExtra(WholesaleProductDetailActivity.KEY_ID_2, 0));

        ListView infos = pageList(list, 1);
        // Batch 501 opens the team detail, which needs only a positive team id and not the batch
        // id.
        tapRow(infos, (WholesaleInfo i) -> i.getId() == 501);
        Intent team = nextIntent(list, WholesaleTeamDetailActivity.class);
        assertTrue(team.getLongExtra(WholesaleTeamDetailActivity.INTENT_KEY_TID, 0) > 0);
        // A batch not started yet opens its info, where it waits.
        tapRow(infos, (WholesaleInfo i) -> i.getId() == 503);
        assertEquals(503, nextIntent(list, WholesaleInfoDetailActivity.class).getLongExtra(WholesaleInfoDetailActivity.KEY_ID, 0));
        // Recreated from its saved state, the list restores its pages, which keep showing the prices.
        Bundle saved = new Bundle();
        // The state is saved before the activity is torn down, and a new one is built from the
        // same intent with that bundle, as a recreation after a process change would do.
        opened.saveInstanceState(saved).pause().stop().destroy();
        pricesShown(Robolectric.buildActivity(WholesaleListActivity.class, list.getIntent()).setup(saved).get());
    }

    static WholesaleInfoDetailActivity infoDetail(Activity from) throws Exception {
        WholesaleInfoDetailActivity detail = open(from, WholesaleInfoDetailActivity.class);
        // The info detail is ready once its list has at least one row.
        TestSupport.await("the info", () -> listOf(detail).getAdapter().getCount() > 0);
        return detail;
    }

    @Test
    public void batchInfoBoughtThroughItsDialog() throws Exception {
        // The main activity is built directly, and ActivityHelper launches the detail from it as a
        // deep link would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityHelper.goWholesaleInfoDetail(main, 503);
        WholesaleInfoDetailActivity waiting = infoDetail(main);
        TextView buy = (TextView) waiting.findViewById(R.id.tv_buy);
        // Batch 503 has not started, so its buy button is disabled and shows the waiting label.
        assertEquals("准备中", buy.getText().toString());
        assertFalse(buy.isEnabled());
        ListView more = listOf(waiting);
        // Row 0 of the detail list is the header with the batch title.
        View header = more.getAdapter().getView(0, null, more);
        assertEquals("龙井预热批", ((TextView) header.findViewById(R.id.tv_title)).getText().toString());
        // Row 2 of the list opens another batch's info detail, which is open for joining, and that
        // batch is used from here on.
        click(more.getAdapter().getView(2, null, more));

        WholesaleInfoDetailActivity open = infoDetail(waiting);
        long infoId = open.getIntent().getLongExtra(WholesaleInfoDetailActivity.KEY_ID, 0);
        TextView join = (TextView) open.findViewById(R.id.tv_buy);
        assertEquals("参与批货", join.getText().toString());
        assertTrue(join.isEnabled());
        click(join);
        Dialog dialog = dialog();
        TextView num = (TextView) dialog.findViewById(R.id.tv_num);
        String minimum = num.getText().toString();
        // At the minimum quantity the minus button leaves the number unchanged.
        click(dialog.findViewById(R.id.iv_minus));
        assertEquals(minimum, num.getText().toString());
        // Plus must raise the quantity above the minimum, by the batch's own step.
        click(dialog.findViewById(R.id.iv_plus));
        long quantity = Long.parseLong(num.getText().toString());
        assertTrue(quantity > Long.parseLong(minimum));
        click(dialog.findViewById(R.id.btn_dialog_buy));
        // Buying closes the dialog before the settlement screen is launched.
        assertFalse(dialog.isShowing());

        Intent settle = nextIntent(open, SettlementCenterActivity.class);
        assertEquals(quantity, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_GROUPBUYING_NUMN, 0));
        // The team id is read from the API directly, so the test can check that the settlement
        // intent carries the team of this batch and not the batch id.
        long teamId = client().getWholesaleInfoDetail(infoId, Application.getAccessToken(), Application.getUID())
                .execute().body().getData().getInfo().getTeam().getId();
        assertEquals(teamId, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_WHOLESALE_TID, 0));
        SettlementCenterActivity centre = Robolectric.buildActivity(SettlementCenterActivity.class, settle).setup().get();
        // The settlement centre shows the chosen quantity once its confirmation data has arrived.
        TestSupport.await("the settlement", () -> text(centre, R.id.tv_total_count).equals(String.valueOf(quantity)));
    }

    static WholesaleProductDetailActivity productDetail(Activity from) throws Exception {
        WholesaleProductDetailActivity detail = open(from, WholesaleProductDetailActivity.class);
        // The product is ready once the title on the upper page is non-empty.
        TestSupport.await("the product", () -> !top(detail, R.id.tv_title).isEmpty());
        return detail;
    }

    /** A text of the product's upper page. */
    static String top(WholesaleProductDetailActivity detail, int id) {
        // The upper page is the fragment placed in the top container, so its texts are read from
        // that fragment's view rather than the whole activity.
        View page = detail.getSupportFragmentManager().findFragmentById(R.id.top).getView();
        return text(page, id);
    }

    @Test
    public void productsBoughtWithTheirSpecs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityHelper.goWholesaleProductDetail(main, 601);
        WholesaleProductDetailActivity single = productDetail(main);
        assertEquals("龙井 批发装", top(single, R.id.tv_title));
        assertEquals("298.00", top(single, R.id.tv_price));
        // Pulled up, the lower page shows the product's description.
        ReflectionHelpers.<DragLayout.ShowNextPageNotifier>getField(single.findViewById(R.id.drag_layout), "mNotifier").onDragNext();
        assertEquals("图文详情", text(single, R.id.tv_title));
        WebView description = (WebView) single.findViewById(R.id.bottom).findViewById(R.id.web_view);
        // The description is handed to the web view with loadDataWithBaseURL, and the shadow
        // records the last data passed.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("明前头采"));
        assertTrue(single.findViewById(R.id.tv_buy).isEnabled());
        click(single.findViewById(R.id.tv_buy));
        Dialog dialog = dialog();
        // Product 601 has no specs, so the spec chips are hidden and the dialog starts at quantity
        // 5.
        assertEquals(View.GONE, dialog.findViewById(R.id.spec_container).getVisibility());
        assertEquals("5", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        click(dialog.findViewById(R.id.btn_dialog_buy));
        Intent settle = nextIntent(single, SettlementCenterActivity.class);
        assertEquals(601, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_WHOLESALE_PID, 0));
        // The default of -1 shows that the SKU id 0 is really put into the intent, not just
        // missing.
        assertEquals(0, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_WHOLESALE_SKU_ID, -1));
        assertEquals(5, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_GROUPBUYING_NUMN, 0));

        ActivityHelper.goWholesaleProductDetail4MultSKU(main, 602);
        WholesaleProductDetailActivity multi = productDetail(main);
        assertEquals("52.00", top(multi, R.id.tv_price));
        // The multi-spec product opens on its first SKU, with that SKU's price and spec on the
        // upper page.
        assertEquals("重量:250克", top(multi, R.id.tv_spec));
        click(multi.findViewById(R.id.ly_spec));
        Dialog specs = dialog();
        TextView num = (TextView) specs.findViewById(R.id.tv_num);
        // The first SKU sells in steps of its minimum, 10.
        assertEquals("10", num.getText().toString());
        click(specs.findViewById(R.id.iv_plus));
        assertEquals("20", num.getText().toString());
        // From 20, the first minus gives 10 and the second stays at 10, the minimum, so the number
        // never drops below it.
        click(specs.findViewById(R.id.iv_minus));
        click(specs.findViewById(R.id.iv_minus));
        assertEquals("10", num.getText().toString());
        ViewGroup chips = (ViewGroup) specs.findViewById(R.id.spec_container);
        assertEquals(2, chips.getChildCount());
        // Choosing the second chip resets the number to that SKU's minimum, 5, and updates the
        // upper page's price and spec to match.
        click(chips.getChildAt(1));
        assertEquals("5", num.getText().toString());
        assertEquals("98.00", top(multi, R.id.tv_price));
        assertEquals("重量:500克", top(multi, R.id.tv_spec));
        click(specs.findViewById(R.id.btn_dialog_buy));
        settle = nextIntent(multi, SettlementCenterActivity.class);
        assertEquals(602, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_WHOLESALE_PID, 0));
        // The chosen SKU's id, 6022, goes to settlement together with the product id.
        assertEquals(6022, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_WHOLESALE_SKU_ID, 0));
        assertEquals(5, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_GROUPBUYING_NUMN, 0));
    }

    @Test
    public void teamOrderedThenAskedToBePaid() throws Exception {
        WholesaleListActivity list = listFromCentre().get();
        ListView infos = pageList(list, 1);
        // Batch 502 opens a team detail; the team is ready once its list has data.
        tapRow(infos, (WholesaleInfo i) -> i.getId() == 502);
        WholesaleTeamDetailActivity team = open(list, WholesaleTeamDetailActivity.class);
        TextView join = (TextView) team.findViewById(R.id.btn_join);
        TestSupport.await("the team", () -> adapter(listOf(team)).getDataSize() > 0);
        assertEquals("参与批货", join.getText().toString());
        click(join);
        Dialog dialog = dialog();
        TextView num = (TextView) dialog.findViewById(R.id.tv_num);
        // Rice sells in steps of its minimum, 10.
        assertEquals("10", num.getText().toString());
        click(dialog.findViewById(R.id.iv_plus));
        assertEquals("20", num.getText().toString());
        // One minus takes 20 back to 10, the quantity sent to settlement.
        click(dialog.findViewById(R.id.iv_minus));
        click(dialog.findViewById(R.id.btn_dialog_buy));
        Intent settle = nextIntent(team, SettlementCenterActivity.class);
        assertEquals(team.getIntent().getLongExtra(WholesaleTeamDetailActivity.INTENT_KEY_TID, 0),
                settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_WHOLESALE_TID, -1));
        assertEquals(10, settle.getLongExtra(SettlementCenterActivity.INTENT_KEY_GROUPBUYING_NUMN, 0));

        // The order is made, its payment left for later: back at the team, it asks to be paid.
        SettlementCenterActivity centre = Robolectric.buildActivity(SettlementCenterActivity.class, settle).setup().get();
        TestSupport.await("the settlement", () -> text(centre, R.id.tv_total_count).equals("10"));
        // Paying creates the order and launches the pay screen; its pay order numbers are kept to
        // compare with the later payment request.
        click(centre.findViewById(R.id.btn_pay));
        String[] numbers = nextIntent(centre, SettlementPayActivity.class).<SettlementPayInfo>getParcelableExtra(
                SettlementPayActivity.KEY_SPI).getPayOrderNumbers();
        centre.finish(); // the user leaves it (back slides it away, then finishes it)
        // Coming back to the team reloads it, so the join button changes to the unpaid label once
        // the new order is seen.
        back(centre, team);
        TestSupport.await("the team again", () -> join.getText().toString().equals("未支付，去付款"));
        View header = listOf(team).getAdapter().getView(0, null, listOf(team));
        // The header's progress line now starts with the partner's own bought quantity of 10.
        assertTrue(((TextView) header.findViewById(R.id.tv_progress)).getText().toString().startsWith("我已购买10件"));
        click(join);
        SettlementPayInfo pay = nextIntent(team, SettlementPayActivity.class).getParcelableExtra(SettlementPayActivity.KEY_SPI);
        // Paying from the team reuses the pay order number made at settlement instead of making a
        // new order.
        assertEquals(numbers[0], pay.getPayOrderNumbers()[0]);
    }

    @Test
    public void detailsWithoutAnIdCloseAndUnknownOnesShowTheRefusal() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An id of 0 makes the info detail finish at once and show the invalid-parameter toast.
        ActivityHelper.goWholesaleInfoDetail(main, 0);
        assertTrue(next(main, WholesaleInfoDetailActivity.class).isFinishing());
        awaitToast("参数不合法~");
        // An unknown team id opens the screen, which then shows the server's refusal message in
        // its message view.
        ActivityHelper.goWholesaleTeamDetail(main, 999999);
        WholesaleTeamDetailActivity team = open(main, WholesaleTeamDetailActivity.class);
        TestSupport.await("the refusal", () -> "该批不存在".equals(text(team, R.id.tv_message)));
        ActivityHelper.goWholesaleProductDetail4MultSKU(main, 999999);
        WholesaleProductDetailActivity product = open(main, WholesaleProductDetailActivity.class);
        TestSupport.await("the refusal", () -> "商品不存在".equals(text(product, R.id.tv_message)));
        // For the unknown product, the loading/content/error view stays visible to show the
        // refusal.
        assertEquals(View.VISIBLE, product.findViewById(R.id.lce_view).getVisibility());
    }

    /** The partner's default address, as the settlement centre proposes it. */
    static long consignee() throws Exception {
        // Asks for the confirm-order data of product 601 with quantity 5 and keeps the id of the
        // consignee it proposes.
        return client().wholesaleProductConfirmOrder(601, 0, 5, Application.getAccessToken(), Application.getUID())
                .execute().body().getData().getConsignee().getId();
    }

    /** An unpaid order of 5 tea boxes, as the settlement centre makes it; its serial number. */
    static String newProductOrder() throws Exception {
        // The empty JSON array is passed as the order's extra list; only the first serial number
        // is returned.
        return client().wholesaleProductCreateOrder(601, consignee(), 5, "[]", Application.getAccessToken(),
                Application.getUID()).execute().body().getData().getSerialNumberList()[0];
    }

    /** An unpaid order of 5 boxes in the orange batch; its result. */
    static CreateOrderResult newBatchOrder() throws Exception {
        // The team of batch 501 is looked up first, because orders are created against the team
        // id, not the batch id.
        long teamId = client().getWholesaleInfoDetail(501, Application.getAccessToken(), Application.getUID())
                .execute().body().getData().getInfo().getTeam().getId();
        return client().wholesaleTeamCreateOrder(teamId, consignee(), 5, "[]", Application.getAccessToken(),
                Application.getUID()).execute().body().getData();
    }

    /** My wholesale orders, with the close-order reasons the app stores at its start. */
    static MyWholesaleListActivity myWholesale() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cancel flows below pick the first close reason with chooseItem(0), so the list waits
        // until the app has stored the reasons.
        TestSupport.await("the close-order reasons", () -> !Application.getCloseOrderReasons().isEmpty());
        ActivityHelper.goMyWholesaleList(main);
        return open(main, MyWholesaleListActivity.class);
    }

    @SuppressWarnings("unchecked")
    static <T> int rowOf(ListView list, Pick<T> pick) {
        // Walks the app adapter's data items in order and returns the first index the predicate
        // accepts, or -1 if none does.
        for (int i = 0; i < adapter(list).getDataSize(); i++) {
            // The cast to T is unchecked; an item of another type throws ClassCastException when
            // the typed lambda receives it.
            if (pick.of((T) adapter(list).getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    static View rowView(ListView list, Pick<?> pick) {
        int i = rowOf(list, pick);
        assertTrue(i >= 0);
        // A fresh, unattached row view is built from the adapter, good for reading its texts and
        // tapping its buttons.
        return list.getAdapter().getView(i, null, list);
    }

    static Pick<OrderGoods> order(String serial, int status) {
        // Matching on both the serial and the status lets a wait end only after the order's row
        // has moved to the new status.
        return og -> og.getOrder().getSerialNumber().equals(serial) && og.getOrder().getStatus() == status;
    }

    @Test
    public void productOrdersCancelledDeletedAndConfirmedFromTheList() throws Exception {
        String serial = newProductOrder();
        MyWholesaleListActivity mine = myWholesale();
        ListView list = pageList(mine, 0);
        // A new unpaid order has status 10, and its row offers cancelling on the second button.
        View row = rowView(list, order(serial, 10));
        assertEquals("待付款", text(row, R.id.tv_status));
        assertEquals("取消订单", text(row, R.id.btn_2));
        click(row.findViewById(R.id.btn_2));
        chooseItem(0);
        // After the reason is chosen, the list reloads and the same serial appears with status 50.
        TestSupport.await("the cancel", () -> rowOf(list, order(serial, 50)) >= 0);
        awaitToast("订单已取消");
        row = rowView(list, order(serial, 50));
        assertEquals("交易关闭", text(row, R.id.tv_status));
        // A closed order offers deleting on its first button; deleting needs a confirmation.
        assertEquals("删除订单", text(row, R.id.btn_1));
        click(row.findViewById(R.id.btn_1));
        confirm();
        // Both the toast and the row's absence are awaited, because the toast may show before the
        // list has reloaded.
        TestSupport.await("the delete", () -> "订单已删除".equals(ShadowToast.getTextOfLatestToast())
                && rowOf(list, (OrderGoods og) -> og.getOrder().getSerialNumber().equals(serial)) < 0);

        // Relies on the server data already holding an order with status 30 and a logistics
        // number, which offers confirming receipt.
        int shipped = rowOf(list, (OrderGoods og) -> og.getOrder().getStatus() == 30
                && !TextUtils.isEmpty(og.getOrder().getLogisticsOrderNumber()));
        String shippedSerial = ((OrderGoods) adapter(list).getItem(shipped)).getOrder().getSerialNumber();
        row = list.getAdapter().getView(shipped, null, list);
        assertEquals("确认收货", text(row, R.id.btn_1));
        click(row.findViewById(R.id.btn_1));
        confirm();
        TestSupport.await("the confirmation", () -> rowOf(list, order(shippedSerial, 40)) >= 0);
        awaitToast("已确认收货");
        // Confirming receipt also launches the success screen.
        nextIntent(mine, CheckOrderSuccessActivity.class);
        // Done: it can be bought again, from the product found by the order's outer id.
        row = rowView(list, order(shippedSerial, 40));
        // An order with status 40 offers buying again on its first button, which opens the product
        // by its outer id.
        assertEquals("再次批货", text(row, R.id.btn_1));
        click(row.findViewById(R.id.btn_1));
        WholesaleProductDetailActivity again = productDetail(mine);
        assertEquals(601, again.getIntent().getLongExtra(WholesaleProductDetailActivity.KEY_OUT_ID, 0));
        assertEquals("龙井 批发装", top(again, R.id.tv_title));
    }

    static void cancelInDetail(MyWholesaleListActivity mine, OrderDetailActivity detail) throws Exception {
        // Cancelling from the detail offers the close reasons; the first one is chosen.
        click(detail.findViewById(R.id.btn_2));
        chooseItem(0);
        // The detail finishes itself after cancelling, and going back lets the list reload.
        TestSupport.await("the cancel", detail::isFinishing);
        back(detail, mine);
    }

    @Test
    public void myOrdersReloadAfterTheOrderDetailChangedAnOrder() throws Exception {
        // A multi-SKU order for product 602, SKU 6022, quantity 5, is created through the API so
        // the list has it as unpaid.
        String serial = client().wholesaleProductCreateOrder4MultiSKU(602, 6022, consignee(), 5, "[]",
                Application.getAccessToken(), Application.getUID()).execute().body().getData().getSerialNumberList()[0];
        String batchSerial = newBatchOrder().getSerialNumberList()[0];
        MyWholesaleListActivity mine = myWholesale();
        ListView products = pageList(mine, 0);
        tapRow(products, order(serial, 10));
        // The order's goods lead to the multi-SKU product by its outer id.
        OrderDetailActivity detail = next(mine, OrderDetailActivity.class);
        // More than two rows means the order's goods have loaded below its first rows.
        TestSupport.await("the order", () -> adapter(listOf(detail)).getDataSize() > 2);
        // Scans every row for a visible wholesale button and taps the first one found, as its
        // position in the list is not fixed.
        for (int i = 0; i < listOf(detail).getAdapter().getCount(); i++) {
            View wholesale = listOf(detail).getAdapter().getView(i, null, listOf(detail)).findViewById(R.id.btn_wholesale);
            if (wholesale != null && wholesale.getVisibility() == View.VISIBLE) {
                click(wholesale);
                break;
            }
        }
        WholesaleProductDetailActivity product = productDetail(detail);
        // The goods lead to product 602 through the outer-id-2 extra, which the product screen
        // resolves to the multi-SKU product.
        assertEquals(602, product.getIntent().getLongExtra(WholesaleProductDetailActivity.KEY_OUT_ID_2, 0));
        assertEquals("山核桃 批发装", top(product, R.id.tv_title));
        cancelInDetail(mine, detail);
        // After the cancel, the products page reloads and shows the order with status 50.
        TestSupport.await("the list again", () -> rowOf(products, order(serial, 50)) >= 0);

        ListView batches = pageList(mine, 1);
        // Matches the record by order number only, so it keeps finding the row after the status
        // changes.
        Pick<WholesaleRecord> record = r -> r.getOrderNumber().equals(batchSerial);
        assertEquals("待付款", text(rowView(batches, record), R.id.tv_status));
        tapRow(batches, record);
        OrderDetailActivity batch = next(mine, OrderDetailActivity.class);
        TestSupport.await("the order", () -> adapter(listOf(batch)).getDataSize() > 2);
        cancelInDetail(mine, batch);
        // Once cancelled in the detail, the batch record's status text changes to the
        // expired-payment label.
        TestSupport.await("the records again", () -> "支付过期".equals(text(rowView(batches, record), R.id.tv_status)));
    }

    @Test
    public void creditRepaidFromTheRepaymentListThenBilled() throws Exception {
        // The new batch order is paid through payByLess with the password, which leaves an amount
        // owed in the repayment list.
        String[] numbers = newBatchOrder().getPayOrderNumberList();
        assertTrue(client().payByLess(new Gson().toJson(numbers), TestSupport.PASSWORD, Application.getAccessToken(),
                Application.getUID()).execute().body().isOk());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityHelper.goWholesaleCenter(main);
        WholesaleCenterActivity centre = open(main, WholesaleCenterActivity.class);
        click(centre.findViewById(R.id.tv_repayment));
        WholesaleRepaymentActivity repayment = open(centre, WholesaleRepaymentActivity.class);
        ListView list = listOf(repayment);
        TestSupport.await("the repayments", () -> adapter(list).getDataSize() > 0);
        Pick<RepaymentOrder> mine = o -> o.getTitle().equals("脐橙整箱批");
        // The owed amount is read before selecting, to check the total and later the bill against
        // it.
        RepaymentOrder owed = (RepaymentOrder) adapter(list).getItem(rowOf(list, mine));
        // With nothing selected the pay button is disabled.
        assertFalse(repayment.findViewById(R.id.btn_pay).isEnabled());
        tapRow(list, mine);
        // Tapping the row selects it, and the total becomes the formatted amount followed by the
        // yuan suffix.
        assertEquals(PriceUtils.getFormatPrice(owed.getAmount()) + "元", text(repayment, R.id.tv_all_price));
        assertTrue(repayment.findViewById(R.id.btn_pay).isEnabled());

        click(repayment.findViewById(R.id.btn_pay));
        SettlementPayActivity pay = next(repayment, SettlementPayActivity.class);
        // The repayment goes to the pay screen as pay info type 2.
        assertEquals(2, pay.getIntent().<SettlementPayInfo>getParcelableExtra(SettlementPayActivity.KEY_SPI).getType());
        // The balance option appears only after the pay screen has checked the payment options.
        TestSupport.await("the pay check", () -> pay.findViewById(R.id.tv_pay_balance).getVisibility() == View.VISIBLE);
        click(pay.findViewById(R.id.tv_pay_balance));
        payPassword(TestSupport.PASSWORD);
        TestSupport.await("the payment", pay::isFinishing);
        back(pay, repayment);
        // After the payment and going back, the repaid row is gone, the total returns to zero and
        // pay is disabled again.
        assertTrue(rowOf(list, mine) < 0);
        assertEquals("0.00元", text(repayment, R.id.tv_all_price));
        assertFalse(repayment.findViewById(R.id.btn_pay).isEnabled());

        // The centre opened earlier is still alive, so its bills entry can be tapped directly.
        click(centre.findViewById(R.id.tv_right));
        WholesaleBillListActivity bills = open(centre, WholesaleBillListActivity.class);
        ListView billList = listOf(bills);
        TestSupport.await("the bills", () -> adapter(billList).getDataSize() > 0);
        View repaid = rowView(billList, (WholesaleBill b) -> b.getRemark().equals("还款 脐橙整箱批"));
        // The repayment bill shows a plus sign and the repaid amount, while the credit payment
        // bill below starts with a minus.
        assertEquals("+" + PriceUtils.getFormatPrice(owed.getAmount()), text(repaid, R.id.tv_price));
        View credit = rowView(billList, (WholesaleBill b) -> b.getRemark().startsWith("赊账支付"));
        assertTrue(text(credit, R.id.tv_price).startsWith("-"));
    }
}
