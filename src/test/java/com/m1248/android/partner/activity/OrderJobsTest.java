package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.fragment.main.MeFragment;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.OrderGoods;
import com.m1248.android.partner.widget.wheel.WheelView;
import com.midatia.common.base.ListBaseAdapter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void signIn() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
    }

    /** ButterKnife turns its clicks on again a frame after the last one: for the next test too. */
    @After
    public void letLastTapEnd() {
        frame();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static ListView listOf(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.list_view);
    }

    /** The list's own adapter, once its first page has come. */
    static ListBaseAdapter<?, ?> loaded(final Fragment fragment) throws Exception {
        TestSupport.await("the list", () -> fragment.getView() != null && adapter(listOf(fragment)).getDataSize() > 0);
        return adapter(listOf(fragment));
    }

    static ListBaseAdapter<?, ?> adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        return (ListBaseAdapter<?, ?>) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void partnerOrdersByStatusAndSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        ShadowLooper.idleMainLooper();
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("tab_me");
        tap(me.getView().findViewById(R.id.ly_order_record));
        OrderRecordListActivity records = follow(main, OrderRecordListActivity.class);
        ViewPager pager = (ViewPager) records.findViewById(R.id.view_pager);
        assertEquals("未付款订单", pager.getAdapter().getPageTitle(0));
        Fragment unpaid = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        ListView list = listOf(unpaid);
        ListBaseAdapter<?, ?> rows = loaded(unpaid);
        Order first = (Order) rows.getItem(0);
        View row = rows.getView(0, null, list);
        assertEquals("未付款", text(row, R.id.tv_status));
        assertEquals("小李", text(row, R.id.tv_buyer));
        for (int i = 0; i < rows.getDataSize(); i++) {
            assertEquals(10, ((Order) rows.getItem(i)).getStatus());
        }
        pager.setCurrentItem(1);
        Fragment paid = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        ListBaseAdapter<?, ?> paidRows = loaded(paid);
        for (int i = 0; i < paidRows.getDataSize(); i++) {
            assertTrue(((Order) paidRows.getItem(i)).getStatus() != 10);
        }

        records.findViewById(R.id.iv_right).performClick();
        SearchOrderActivity search = follow(records, SearchOrderActivity.class);
        search.findViewById(R.id.tv_cancel).performClick();
        assertEquals("请输入您要搜索的订单编号", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_input)).setText(first.getSerialNumber());
        search.findViewById(R.id.tv_cancel).performClick();
        Fragment found = search.getSupportFragmentManager().findFragmentById(R.id.content_view);
        ListBaseAdapter<?, ?> foundRows = loaded(found);
        assertEquals(1, foundRows.getDataSize());
        assertEquals(first.getSerialNumber(), ((Order) foundRows.getItem(0)).getSerialNumber());
    }

    interface Pick {
        boolean of(Order order);
    }

    /** Opens "my orders" as the wholesale centre does, and from it the detail of the first order picked. */
    static OrderDetailActivity openMyOrder(Pick pick) throws Exception {
        MyWholesaleListActivity mine = Robolectric.buildActivity(MyWholesaleListActivity.class).setup().get();
        ViewPager pager = (ViewPager) mine.findViewById(R.id.view_pager);
        Fragment products = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        ListBaseAdapter<?, ?> rows = loaded(products);
        ListView list = listOf(products);
        for (int i = 0; i < rows.getDataSize(); i++) {
            if (pick.of(((OrderGoods) rows.getItem(i)).getOrder())) {
                int position = i + list.getHeaderViewsCount();
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                final OrderDetailActivity detail = follow(mine, OrderDetailActivity.class);
                TestSupport.await("the order", () -> adapter(listOf(detail)).getDataSize() > 2);
                return detail;
            }
        }
        throw new AssertionError("no such order");
    }

    static ListView listOf(Activity activity) {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    static View row(Activity activity, int position) {
        ListView list = listOf(activity);
        return list.getAdapter().getView(position, null, list);
    }

    static TextView button(Activity activity, int id) {
        TextView button = (TextView) activity.findViewById(id);
        assertEquals(View.VISIBLE, button.getVisibility());
        return button;
    }

    /**
     * Lets a frame pass: ButterKnife's clicks are ignored until the frame after the last one, and
     * a dialog just shown is in its window only then (a view not yet attached keeps that post).
     */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** A tap as a user makes it, a frame after what came before. */
    static void tap(View view) {
        frame();
        view.performClick();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void chooseItem(int which) {
        ListView items = dialog().getListView();
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
    }

    /** The close-order reasons, stored at the start as the app does it. */
    static void startApp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.await("the close-order reasons", () -> !Application.getCloseOrderReasons().isEmpty());
    }

    @Test
    public void cancelUnpaidOrderWithReasonThenDeleteIt() throws Exception {
        OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 10);
        assertEquals("等待买家付款", text(row(detail, 0), R.id.tv_status));
        String serial = ((TextView) row(detail, 2).findViewById(R.id.tv_order_no)).getText().toString().substring(5);
        assertEquals("取消订单", button(detail, R.id.btn_2).getText().toString());
        // Until the app has stored the reasons there are none to choose.
        detail.findViewById(R.id.btn_2).performClick();
        assertEquals(0, dialog().getListView().getCount());
        dialog().dismiss();
        startApp();
        detail.findViewById(R.id.btn_2).performClick();
        chooseItem(0);
        TestSupport.await("the cancel", detail::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

        final OrderDetailActivity closed = openMyOrder(o -> o.getSerialNumber().equals(serial));
        assertEquals("订单已关闭", text(row(closed, 0), R.id.tv_status));
        assertEquals("删除订单", button(closed, R.id.btn_2).getText().toString());
        closed.findViewById(R.id.btn_2).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await("the delete", closed::isFinishing);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
    }

    static void enterPayPassword(String password) {
        Dialog keyboard = ShadowDialog.getLatestDialog();
        ((EditText) keyboard.findViewById(R.id.et_input)).setText(password);
        tap(keyboard.findViewById(R.id.tv_ok));
    }

    @Test
    public void payUnpaidOrder() throws Exception {
        final OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 10);
        assertEquals("现在付款", button(detail, R.id.btn_3).getText().toString());
        // WeChat and Alipay are stand-ins that leave it unpaid.
        detail.findViewById(R.id.btn_3).performClick();
        chooseItem(3);
        detail.findViewById(R.id.btn_3).performClick();
        chooseItem(2);
        TestSupport.await("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Pay-less asks for the pay password too.
        detail.findViewById(R.id.btn_3).performClick();
        chooseItem(0);
        enterPayPassword("654321");
        TestSupport.await("the refusal", () -> "支付密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.btn_3).performClick();
        chooseItem(1);
        enterPayPassword(TestSupport.PASSWORD);
        TestSupport.await("the payment", detail::isFinishing);
        OrderSuccessActivity success = follow(detail, OrderSuccessActivity.class);
        View info = row(success, 0);
        assertEquals("¥368.00", text(info, R.id.tv_price));
        info.findViewById(R.id.btn_order_detail).performClick();
        final OrderDetailActivity paid = follow(success, OrderDetailActivity.class);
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
        byShop.findViewById(R.id.btn_2).performClick();
        LogisticsDetailActivity address = follow(byShop, LogisticsDetailActivity.class);
        View header = row(address, 0);
        assertEquals("无物流信息", text(header, R.id.tv_no));
        assertEquals("浙江省杭州市西湖区文三路100号", text(header, R.id.tv_address));
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_empty_tip).getVisibility());

        final OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 30 && !TextUtils.isEmpty(o.getLogisticsOrderNumber()));
        View status = row(detail, 0);
        assertEquals("卖家已发货", text(status, R.id.tv_status));
        assertTrue(text(status, R.id.tv_sub_status).endsWith("自动确认"));
        assertEquals("卖家已发货，快件已揽收", text(status, R.id.tv_desc));
        detail.findViewById(R.id.btn_2).performClick();
        final LogisticsDetailActivity tracking = follow(detail, LogisticsDetailActivity.class);
        TestSupport.await("the tracking", () -> adapter(listOf(tracking)).getDataSize() > 1);
        assertEquals("顺丰速运", text(row(tracking, 0), R.id.tv_company_name));
        assertEquals("卖家已发货，快件已揽收", text(row(tracking, 1), R.id.tv_desc));

        assertEquals("确认收货", button(detail, R.id.btn_3).getText().toString());
        detail.findViewById(R.id.btn_3).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await("the confirmation", detail::isFinishing);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        CheckOrderSuccessActivity done = follow(detail, CheckOrderSuccessActivity.class);
        tap(done.findViewById(R.id.btn_index));
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks a refund reason in the app's dialog: the one at this place of the list the shop gives. */
    static void pickRefundReason(Activity refund, int which) throws Exception {
        tap(refund.findViewById(R.id.ly_refund_reason));
        final Dialog reasons = ShadowDialog.getLatestDialog();
        final WheelView wheel = (WheelView) reasons.findViewById(R.id.wheel_reason);
        TestSupport.await("the refund reasons", () -> wheel.getViewAdapter() != null);
        wheel.setCurrentItem(which);
        tap(reasons.findViewById(R.id.tv_ok));
    }

    static TextView refundButton(OrderDetailActivity detail) {
        return (TextView) row(detail, 1).findViewById(R.id.btn_refund);
    }

    @Test
    public void applyForRefundWithImageThenUpdateAndCancelIt() throws Exception {
        final OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 20 && o.getProductList().get(0).getRefundStatus() == 0);
        assertEquals("退款", refundButton(detail).getText().toString());
        refundButton(detail).performClick();
        Intent apply = shadowOf(detail).peekNextStartedActivity();
        final RefundDetailActivity refund = follow(detail, RefundDetailActivity.class);
        // Before shipping it is a refund of the whole amount only.
        assertEquals("368.00", ((EditText) refund.findViewById(R.id.et_price)).getText().toString());
        assertFalse(refund.findViewById(R.id.et_price).isEnabled());
        assertEquals("退至优付钱包（及时到账）", text(refund.getWindow().getDecorView(), R.id.tv_refund_channal));
        tap(refund.findViewById(R.id.btn_submit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        pickRefundReason(refund, 0);
        assertEquals("不想要了", text(refund.getWindow().getDecorView(), R.id.tv_refund_reason));

        // An image from the gallery is uploaded before the refund is sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        tap(refund.findViewById(R.id.iv_attachment_1));
        chooseItem(0);
        Intent pick = shadowOf(refund).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(refund).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestSupport.await("the upload", () -> refund.findViewById(R.id.iv_tip_1).getVisibility() == View.VISIBLE
                && refund.findViewById(R.id.progressbar_1).getVisibility() == View.GONE);
        tap(refund.findViewById(R.id.btn_submit));
        TestSupport.await("the refund", refund::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());

        // The order shows the refund, and from it the refund in progress.
        shadowOf(detail).receiveResult(apply, Activity.RESULT_OK, null);
        TestSupport.await("the order again", () -> "退款详情".equals(refundButton(detail).getText().toString()));
        refundButton(detail).performClick();
        Intent wait = shadowOf(detail).peekNextStartedActivity();
        final RefundWaitingActivity waiting = follow(detail, RefundWaitingActivity.class);
        final LinearLayout remarks = (LinearLayout) waiting.findViewById(R.id.ly_remarks);
        TestSupport.await("the refund", () -> remarks.getChildCount() == 1);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.ly_waiting).getVisibility());
        assertEquals("仅退款", text(waiting.getWindow().getDecorView(), R.id.tv_type));
        assertEquals("不想要了", text(remarks.getChildAt(0), R.id.tv_comment));

        tap(waiting.findViewById(R.id.btn_update));
        Intent edit = shadowOf(waiting).peekNextStartedActivity();
        final RefundDetailActivity update = follow(waiting, RefundDetailActivity.class);
        pickRefundReason(update, 1);
        tap(update.findViewById(R.id.btn_submit));
        TestSupport.await("the update", update::isFinishing);
        shadowOf(waiting).receiveResult(edit, Activity.RESULT_OK, null);
        TestSupport.await("the updated refund", () -> remarks.getChildCount() == 2);
        assertEquals("卖家未按约定时间发货", text(waiting.getWindow().getDecorView(), R.id.tv_reason));

        tap(waiting.findViewById(R.id.btn_cancel));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await("the cancel", waiting::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(wait, Activity.RESULT_OK, null);
        frame();
        refundButton(detail).performClick();
        final RefundWaitingActivity closed = follow(detail, RefundWaitingActivity.class);
        TestSupport.await("the closed refund", () -> closed.findViewById(R.id.ly_close).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refundRulesAndNoConfirmingWhileRefunding() throws Exception {
        final OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 30 && TextUtils.isEmpty(o.getLogisticsOrderNumber())
                && o.getProductList().get(0).getRefundStatus() == 0);
        refundButton(detail).performClick();
        Intent apply = shadowOf(detail).peekNextStartedActivity();
        final RefundDetailActivity refund = follow(detail, RefundDetailActivity.class);
        EditText amount = (EditText) refund.findViewById(R.id.et_price);
        assertTrue(amount.isEnabled());
        tap(refund.findViewById(R.id.btn_submit));
        assertEquals("请选择退款类型", ShadowToast.getTextOfLatestToast());
        tap(refund.findViewById(R.id.ly_type_th));
        // A return has its own reasons.
        pickRefundReason(refund, 0);
        assertEquals("商品质量问题", text(refund.getWindow().getDecorView(), R.id.tv_refund_reason));
        tap(refund.findViewById(R.id.btn_submit));
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        amount.setText("400");
        tap(refund.findViewById(R.id.btn_submit));
        assertEquals("退款金额最多:¥368.00", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        tap(refund.findViewById(R.id.btn_submit));
        TestSupport.await("the refund", refund::isFinishing);

        shadowOf(detail).receiveResult(apply, Activity.RESULT_OK, null);
        TestSupport.await("the order again", () -> "退款详情".equals(refundButton(detail).getText().toString()));
        detail.findViewById(R.id.btn_3).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await("the refusal", () -> "订单正在退款中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }
}
