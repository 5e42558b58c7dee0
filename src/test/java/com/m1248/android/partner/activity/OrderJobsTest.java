/*
 * Runs the partner's order jobs against the server. These are listing orders by status and
 * searching them, then the order detail's actions: cancel, delete, pay, track, confirm delivery
 * and refund. Most tests open "my orders" through openMyOrder, which picks a seeded order by title
 * and by a predicate on its state, clicks its row and waits until the detail has loaded. Each test
 * then follows the screens its buttons start with next, and returns with back to check the earlier
 * screen again. The tests change orders on the server, and each picks its order by its state, not
 * by its place in the list.
 */
package com.m1248.android.partner.activity;

import static com.m1248.android.partner.TestSupport.adapter;
import static com.m1248.android.partner.TestSupport.alert;
import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.back;
import static com.m1248.android.partner.TestSupport.chooseItem;
import static com.m1248.android.partner.TestSupport.click;
import static com.m1248.android.partner.TestSupport.confirm;
import static com.m1248.android.partner.TestSupport.dialog;
import static com.m1248.android.partner.TestSupport.listOf;
import static com.m1248.android.partner.TestSupport.loaded;
import static com.m1248.android.partner.TestSupport.next;
import static com.m1248.android.partner.TestSupport.payPassword;
import static com.m1248.android.partner.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.OrderGoods;
import com.m1248.android.partner.widget.wheel.WheelView;
import com.midatia.common.base.ListBaseAdapter;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** The seed's own orders of the partner; the wholesale tests add others to the same list. */
    static final String SEED_ORDER_TITLE = "西湖龙井 明前茶";

    @Before
    public void signIn() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
    }

    @Test
    public void partnerOrdersByStatusAndSearch() throws Exception {
        MainActivity main = TestSupport.meTab();
        click(main, R.id.ly_order_record);
        OrderRecordListActivity records = next(main, OrderRecordListActivity.class);
        ViewPager pager = (ViewPager) records.findViewById(R.id.view_pager);
        // Page 0 is the unpaid list, with this title.
        assertEquals("未付款订单", pager.getAdapter().getPageTitle(0));
        Fragment unpaid = TestSupport.page(records, 0);
        ListBaseAdapter<?, ?> rows = loaded(unpaid);
        ListView list = listOf(unpaid);
        // The first unpaid order is kept so the search below can look for its serial number.
        Order first = (Order) rows.getItem(0);
        View row = rows.getView(0, null, list);
        assertEquals("未付款", text(row, R.id.tv_status));
        assertEquals("小李", text(row, R.id.tv_buyer));
        // Every order on page 0 must have status 10, and none on page 1 may have it.
        for (int i = 0; i < rows.getDataSize(); i++) {
            assertEquals(10, ((Order) rows.getItem(i)).getStatus());
        }
        pager.setCurrentItem(1);
        Fragment paid = TestSupport.page(records, 1);
        ListBaseAdapter<?, ?> paidRows = loaded(paid);
        for (int i = 0; i < paidRows.getDataSize(); i++) {
            assertTrue(((Order) paidRows.getItem(i)).getStatus() != 10);
        }

        // iv_right opens the order search.
        click(records, R.id.iv_right);
        SearchOrderActivity search = next(records, SearchOrderActivity.class);
        // With empty input, tv_cancel only shows a prompt. Once a serial number is typed, the same
        // button runs the search.
        click(search, R.id.tv_cancel);
        awaitToast("请输入您要搜索的订单编号");
        TestSupport.type(search, R.id.et_input, first.getSerialNumber());
        click(search, R.id.tv_cancel);
        // The results fragment sits in content_view and must hold exactly the one order with that
        // serial.
        Fragment found = search.getSupportFragmentManager().findFragmentById(R.id.content_view);
        ListBaseAdapter<?, ?> foundRows = loaded(found);
        assertEquals(1, foundRows.getDataSize());
        assertEquals(first.getSerialNumber(), ((Order) foundRows.getItem(0)).getSerialNumber());
    }

    /**
     * Predicate on an order, so each test states which seeded order it needs.
     */
    interface Pick {
        boolean of(Order order);
    }

    /** Opens "my orders" as the wholesale centre does, and from it the detail of the seed's first order picked. */
    static OrderDetailActivity openMyOrder(Pick pick) throws Exception {
        // Built directly with no intent extras, and the first page holds the ordered goods.
        MyWholesaleListActivity mine = Robolectric.buildActivity(MyWholesaleListActivity.class).setup().get();
        Fragment products = TestSupport.page(mine, 0);
        ListBaseAdapter<?, ?> rows = loaded(products);
        ListView list = listOf(products);
        for (int i = 0; i < rows.getDataSize(); i++) {
            // Rows hold OrderGoods, each linked to its order. Only orders with the seed title are
            // tried.
            Order order = ((OrderGoods) rows.getItem(i)).getOrder();
            if (SEED_ORDER_TITLE.equals(order.getTitle()) && pick.of(order)) {
                // Adapter index i becomes list position i plus the header count, because the list
                // counts its headers. With one header, i = 2 is clicked at position 3.
                int position = i + list.getHeaderViewsCount();
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                final OrderDetailActivity detail = next(mine, OrderDetailActivity.class);
                // The tests read detail rows 0 to 2 (status, goods with the refund button, order
                // details), so the wait is for more than two items.
                TestSupport.await("the order", () -> adapter(listOf(detail)).getDataSize() > 2);
                return detail;
            }
        }
        // Reached when no loaded order with the seed title passes the predicate.
        throw new AssertionError("no such order");
    }

    /**
     * Builds a fresh view. The position is in the list adapter's terms, so header views count.
     */
    static View row(Activity activity, int position) {
        ListView list = listOf(activity);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Asserts the button is visible before the test reads or clicks it.
     */
    static TextView button(Activity activity, int id) {
        TextView button = (TextView) activity.findViewById(id);
        assertEquals(View.VISIBLE, button.getVisibility());
        return button;
    }

    /** The close-order reasons, stored at the start as the app does it. */
    static void startApp() throws Exception {
        // Building the main screen is what starts loading the close-order reasons into
        // Application. The wait ends once the list is non-empty.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.await("the close-order reasons", () -> !Application.getCloseOrderReasons().isEmpty());
    }

    @Test
    public void cancelUnpaidOrderWithReasonThenDeleteIt() throws Exception {
        OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 10);
        assertEquals("等待买家付款", text(row(detail, 0), R.id.tv_status));
        // substring(5) drops a five-character label before the serial. The order is found again by
        // serial because cancelling changes its status.
        String serial = ((TextView) row(detail, 2).findViewById(R.id.tv_order_no)).getText().toString().substring(5);
        assertEquals("取消订单", button(detail, R.id.btn_2).getText().toString());
        // Until the app has stored the reasons there are none to choose.
        click(detail, R.id.btn_2);
        // Before startApp has run, the cancel dialog lists no reasons.
        assertEquals(0, alert().getListView().getCount());
        alert().dismiss();
        startApp();
        click(detail, R.id.btn_2);
        chooseItem(0);
        // Choosing the first reason cancels the order and finishes the detail.
        TestSupport.await("the cancel", detail::isFinishing);
        awaitToast("订单已取消");

        // Reopened by serial, the order now shows as closed and offers delete.
        final OrderDetailActivity closed = openMyOrder(o -> o.getSerialNumber().equals(serial));
        assertEquals("订单已关闭", text(row(closed, 0), R.id.tv_status));
        assertEquals("删除订单", button(closed, R.id.btn_2).getText().toString());
        click(closed, R.id.btn_2);
        confirm();
        TestSupport.await("the delete", closed::isFinishing);
        awaitToast("订单已删除");
    }

    @Test
    public void payUnpaidOrder() throws Exception {
        final OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 10);
        assertEquals("现在付款", button(detail, R.id.btn_3).getText().toString());
        // WeChat and Alipay are stand-ins that leave it unpaid.
        click(detail, R.id.btn_3);
        // Choices 3 and 2 are tried first, and neither pays. Choice 2 ends in the failure toast.
        chooseItem(3);
        click(detail, R.id.btn_3);
        chooseItem(2);
        awaitToast("支付失败");
        // Pay-less asks for the pay password too.
        click(detail, R.id.btn_3);
        chooseItem(0);
        // A password other than TestSupport.PASSWORD is refused, and the detail stays open.
        payPassword("654321");
        awaitToast("支付密码不正确");
        assertFalse(detail.isFinishing());

        click(detail, R.id.btn_3);
        // Choice 1 with the right password pays the order, closes the detail and opens the success
        // screen.
        chooseItem(1);
        payPassword(TestSupport.PASSWORD);
        TestSupport.await("the payment", detail::isFinishing);
        OrderSuccessActivity success = next(detail, OrderSuccessActivity.class);
        View info = row(success, 0);
        // The success screen's first row must show the paid amount.
        assertEquals("¥368.00", text(info, R.id.tv_price));
        click(info.findViewById(R.id.btn_order_detail));
        // From the success screen the same order opens again, now waiting for shipping and paid
        // from the wallet.
        final OrderDetailActivity paid = next(success, OrderDetailActivity.class);
        TestSupport.await("the order", () -> adapter(listOf(paid)).getDataSize() > 2);
        assertEquals("等待卖家发货", text(row(paid, 0), R.id.tv_status));
        assertEquals("支付方式：优付钱包", text(row(paid, 2), R.id.tv_pay_type));
    }

    @Test
    public void trackShippedOrdersThenConfirmDelivery() throws Exception {
        // The shop's own delivery has no tracking number: the logistics screen shows the address.
        OrderDetailActivity byShop = openMyOrder(o -> o.getStatus() == 30 && TextUtils.isEmpty(o.getLogisticsOrderNumber()));
        assertEquals(View.VISIBLE, row(byShop, 0).findViewById(R.id.tv_log_empty).getVisibility());
        assertEquals("查看物流", button(byShop, R.id.btn_2).getText().toString());
        click(byShop, R.id.btn_2);
        LogisticsDetailActivity address = next(byShop, LogisticsDetailActivity.class);
        // The logistics header row holds the number, the address and the empty tip.
        View header = row(address, 0);
        assertEquals("无物流信息", text(header, R.id.tv_no));
        assertEquals("浙江省杭州市西湖区文三路100号", text(header, R.id.tv_address));
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_empty_tip).getVisibility());

        // A shipped order that does have a tracking number.
        final OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 30 && !TextUtils.isEmpty(o.getLogisticsOrderNumber()));
        View status = row(detail, 0);
        assertEquals("卖家已发货", text(status, R.id.tv_status));
        assertTrue(text(status, R.id.tv_sub_status).endsWith("自动确认"));
        assertEquals("卖家已发货，快件已揽收", text(status, R.id.tv_desc));
        click(detail, R.id.btn_2);
        final LogisticsDetailActivity tracking = next(detail, LogisticsDetailActivity.class);
        // More than one row means the header plus at least one tracking event.
        TestSupport.await("the tracking", () -> adapter(listOf(tracking)).getDataSize() > 1);
        assertEquals("顺丰速运", text(row(tracking, 0), R.id.tv_company_name));
        assertEquals("卖家已发货，快件已揽收", text(row(tracking, 1), R.id.tv_desc));

        assertEquals("确认收货", button(detail, R.id.btn_3).getText().toString());
        // btn_3 confirms delivery. After the confirm dialog the detail finishes and
        // CheckOrderSuccessActivity opens.
        click(detail, R.id.btn_3);
        confirm();
        TestSupport.await("the confirmation", detail::isFinishing);
        awaitToast("已确认收货");
        CheckOrderSuccessActivity done = next(detail, CheckOrderSuccessActivity.class);
        click(done, R.id.btn_index);
        // btn_index on the success screen must start MainActivity.
        TestSupport.nextIntent(done, MainActivity.class);
    }

    /** Picks a refund reason in the app's dialog: the one at this place of the list the shop gives. */
    static void pickRefundReason(Activity refund, int which) throws Exception {
        // The wheel has no adapter until the reasons are there, so the wait comes before
        // setCurrentItem. which is an index into that list.
        click(refund, R.id.ly_refund_reason);
        final Dialog reasons = dialog();
        final WheelView wheel = (WheelView) reasons.findViewById(R.id.wheel_reason);
        TestSupport.await("the refund reasons", () -> wheel.getViewAdapter() != null);
        wheel.setCurrentItem(which);
        click(reasons.findViewById(R.id.tv_ok));
    }

    static TextView refundButton(OrderDetailActivity detail) {
        // The refund button lives in row 1 of the detail list. It is read fresh each time because
        // row builds a new view.
        return (TextView) row(detail, 1).findViewById(R.id.btn_refund);
    }

    @Test
    public void applyForRefundWithImageThenUpdateAndCancelIt() throws Exception {
        // A status-20 order whose first product has refund status 0.
        final OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 20 && o.getProductList().get(0).getRefundStatus() == 0);
        assertEquals("退款", refundButton(detail).getText().toString());
        click(refundButton(detail));
        final RefundDetailActivity refund = next(detail, RefundDetailActivity.class);
        // Before shipping it is a refund of the whole amount only.
        assertEquals("368.00", ((EditText) refund.findViewById(R.id.et_price)).getText().toString());
        // Before shipping, the amount is filled in and cannot be edited.
        assertFalse(refund.findViewById(R.id.et_price).isEnabled());
        assertEquals("退至优付钱包（及时到账）", text(refund.getWindow().getDecorView(), R.id.tv_refund_channal));
        click(refund, R.id.btn_submit);
        // Submitting without a reason only shows a prompt.
        awaitToast("请选择退款原因");
        pickRefundReason(refund, 0);
        assertEquals("不想要了", text(refund.getWindow().getDecorView(), R.id.tv_refund_reason));

        // An image from the gallery is uploaded before the refund is sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A small .png temp file is written so the URI handed back as the picked image points at a
        // real file.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        click(refund, R.id.iv_attachment_1);
        // Choice 0 in the attachment dialog starts an ACTION_PICK for a result.
        chooseItem(0);
        Intent pick = shadowOf(refund).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result is delivered with the file's URI, as a gallery would return it.
        shadowOf(refund).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is done when the tip shows and the progress bar is gone. Only then is submit
        // pressed.
        TestSupport.await("the upload", () -> refund.findViewById(R.id.iv_tip_1).getVisibility() == View.VISIBLE
                && refund.findViewById(R.id.progressbar_1).getVisibility() == View.GONE);
        click(refund, R.id.btn_submit);
        TestSupport.await("the refund", refund::isFinishing);
        // The refund screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());

        // The order shows the refund, and from it the refund in progress.
        back(refund, detail);
        // Waits until the refund button's label changes, which shows the detail has reloaded.
        TestSupport.await("the order again", () -> "退款详情".equals(refundButton(detail).getText().toString()));
        click(refundButton(detail));
        final RefundWaitingActivity waiting = next(detail, RefundWaitingActivity.class);
        final LinearLayout remarks = (LinearLayout) waiting.findViewById(R.id.ly_remarks);
        // One remark after the application. The update below adds a second.
        TestSupport.await("the refund", () -> remarks.getChildCount() == 1);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.ly_waiting).getVisibility());
        assertEquals("仅退款", text(waiting.getWindow().getDecorView(), R.id.tv_type));
        assertEquals("不想要了", text(remarks.getChildAt(0), R.id.tv_comment));

        click(waiting, R.id.btn_update);
        final RefundDetailActivity update = next(waiting, RefundDetailActivity.class);
        // Reason index 1 replaces the first reason.
        pickRefundReason(update, 1);
        click(update, R.id.btn_submit);
        TestSupport.await("the update", update::isFinishing);
        back(update, waiting);
        TestSupport.await("the updated refund", () -> remarks.getChildCount() == 2);
        // tv_reason must show the newly chosen reason.
        assertEquals("卖家未按约定时间发货", text(waiting.getWindow().getDecorView(), R.id.tv_reason));

        click(waiting, R.id.btn_cancel);
        confirm();
        // Cancelling the refund finishes the waiting screen. Opened again from the detail, the
        // refund shows its closed section.
        TestSupport.await("the cancel", waiting::isFinishing);
        awaitToast("取消成功");
        back(waiting, detail);
        click(refundButton(detail));
        final RefundWaitingActivity closed = next(detail, RefundWaitingActivity.class);
        TestSupport.await("the closed refund", () -> closed.findViewById(R.id.ly_close).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refundRulesAndNoConfirmingWhileRefunding() throws Exception {
        // A shipped order with no tracking number whose first product is not being refunded.
        final OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 30 && TextUtils.isEmpty(o.getLogisticsOrderNumber())
                && o.getProductList().get(0).getRefundStatus() == 0);
        click(refundButton(detail));
        final RefundDetailActivity refund = next(detail, RefundDetailActivity.class);
        EditText amount = (EditText) refund.findViewById(R.id.et_price);
        // After shipping the amount can be edited, and a refund type has to be chosen first.
        assertTrue(amount.isEnabled());
        click(refund, R.id.btn_submit);
        awaitToast("请选择退款类型");
        // ly_type_th picks the return type, whose reason list differs from the refund-only list.
        click(refund, R.id.ly_type_th);
        // A return has its own reasons.
        pickRefundReason(refund, 0);
        assertEquals("商品质量问题", text(refund.getWindow().getDecorView(), R.id.tv_refund_reason));
        click(refund, R.id.btn_submit);
        // Checks in order: an empty amount, then 400 against the 368.00 limit, then an accepted
        // 19.99.
        awaitToast("请输入退款金额");
        amount.setText("400");
        click(refund, R.id.btn_submit);
        awaitToast("退款金额最多:¥368.00");
        amount.setText("19.99");
        click(refund, R.id.btn_submit);
        TestSupport.await("the refund", refund::isFinishing);

        back(refund, detail);
        TestSupport.await("the order again", () -> "退款详情".equals(refundButton(detail).getText().toString()));
        click(refundButton(detail));
        final RefundWaitingActivity waiting = next(detail, RefundWaitingActivity.class);
        // The waiting screen shows the amount with the 元 suffix, as "19.99元".
        TestSupport.await("the refund's amount", () -> "19.99元".equals(text(waiting.getWindow().getDecorView(), R.id.tv_price)));
        // Confirming delivery while a refund is open only shows a toast, and the detail stays
        // open.
        click(detail, R.id.btn_3);
        confirm();
        awaitToast("订单正在退款中");
        assertFalse(detail.isFinishing());
    }
}
