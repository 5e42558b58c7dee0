package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.fragment.main.MeFragment;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.OrderGoods;
import com.midatia.common.base.ListBaseAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        me.getView().findViewById(R.id.ly_order_record).performClick();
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
     * Lets a frame pass, so that a dialog just shown is in its window: ButterKnife's clicks post
     * their re-enabling to the view, and a view not yet attached would keep that post for ever.
     */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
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
        startApp();
        OrderDetailActivity detail = openMyOrder(o -> o.getStatus() == 10);
        assertEquals("等待买家付款", text(row(detail, 0), R.id.tv_status));
        String serial = ((TextView) row(detail, 2).findViewById(R.id.tv_order_no)).getText().toString().substring(5);
        assertEquals("取消订单", button(detail, R.id.btn_2).getText().toString());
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
        frame();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        ((EditText) keyboard.findViewById(R.id.et_input)).setText(password);
        keyboard.findViewById(R.id.tv_ok).performClick();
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
}
