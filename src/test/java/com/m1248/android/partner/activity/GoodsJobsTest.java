/*
 * Robolectric tests that drive the partner app's goods screens against the test server, signed in
 * as the partner before each test. Each test reaches a screen from the Me tab, or builds the
 * detail activity from a mobile1248 link. It then waits through TestSupport.await for the
 * asynchronous loads and checks what is shown and which screen starts next. fromMeTab, awaitRows
 * and awaitDetail are the shared steps: tap an entry and take the activity it starts, wait for a
 * list to hold enough Goods rows, and wait for a detail to finish loading. The assertions depend
 * on the server's fixed goods data, such as titles, prices and the ids 101, 105 and 999.
 */
package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.click;
import static com.m1248.android.partner.TestSupport.dialog;
import static com.m1248.android.partner.TestSupport.listOf;
import static com.m1248.android.partner.TestSupport.meTab;
import static com.m1248.android.partner.TestSupport.next;
import static com.m1248.android.partner.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.activity.view.ShareSimpleQRCodeDialog;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.widget.ShareDialog;
import com.m1248.android.partner.widget.pullnext.DragLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Goods lists (by category, special offers, search, the partner's shared goods), the goods detail
 * and its sharing, each reached from the Me tab as a partner reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * Runs before every test, so each one starts with the server up and the partner signed in; the
     * server is started first, ahead of the sign-in.
     */
    @Before
    public void signIn() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
    }

    /** Opens the Me tab and taps the entry, returning the screen it starts. */
    private static <T extends Activity> T fromMeTab(int entry, Class<T> screen) throws Exception {
        return fromMeTab(meTab(), entry, screen);
    }

    /**
     * Overload for callers that already hold a MainActivity, so a test can read the Me tab and
     * then tap an entry on that same instance; next takes the activity of the given class started
     * from main.
     */
    private static <T extends Activity> T fromMeTab(MainActivity main, int entry, Class<T> screen) throws Exception {
        click(main.findViewById(entry));
        return next(main, screen);
    }

    /**
     * Polls until the adapter exists, holds at least rows entries and has a Goods at index rows -
     * 1; for rows = 5 that is item 4. The instanceof check means a row of another type at that
     * index does not count. Because getItem(rows - 1) is called, rows must be at least 1.
     */
    private static void awaitRows(final ListView list, final int rows) throws Exception {
        TestSupport.await(rows + " rows", () -> list.getAdapter() != null
                && list.getAdapter().getCount() >= rows && list.getAdapter().getItem(rows - 1) instanceof Goods);
    }

    /**
     * Takes the GoodsDetailActivity started from the given screen and then waits for its share
     * button to become visible, which the tests use as the sign that the goods have loaded;
     * callers then read the view with id top.
     */
    private static GoodsDetailActivity awaitDetail(Activity from) throws Exception {
        final GoodsDetailActivity detail = next(from, GoodsDetailActivity.class);
        TestSupport.await("the goods detail", () -> detail.findViewById(R.id.tv_share).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void categoryListOpensDetailWithSpecsPicturesAndDescription() throws Exception {
        ZJGoodsViewPagerActivity zj = fromMeTab(R.id.ly_zj_goods, ZJGoodsViewPagerActivity.class);
        final ViewPager pager = (ViewPager) zj.findViewById(R.id.view_pager);
        // The all-goods page brings the categories: one page each after it.
        TestSupport.await("the category pages", () -> pager.getAdapter().getCount() == 4);
        // Page 3 is the last of the four pages, so it is the last category that follows the
        // all-goods page.
        assertEquals("茶叶", pager.getAdapter().getPageTitle(3));
        pager.setCurrentItem(3);
        // Runs the pending main-looper work of the page change before the list of page 3 is looked
        // up.
        ShadowLooper.idleMainLooper();
        final ListView tea = listOf(TestSupport.page(zj, 3));
        awaitRows(tea, 1);
        assertEquals("西湖龙井 明前茶", ((Goods) tea.getAdapter().getItem(0)).getTitle());

        ListView all = listOf(TestSupport.page(zj, 0));
        awaitRows(all, 5);
        assertEquals(5, all.getAdapter().getCount()); // the special offer is not among them
        // Clicking the first child at position 0 opens the first row, whose detail the following
        // lines expect to be titled 临安山核桃.
        all.performItemClick(all.getChildAt(0), 0, 0);
        GoodsDetailActivity detail = awaitDetail(zj);
        View top = detail.findViewById(R.id.top);
        assertEquals("临安山核桃", text(top, R.id.tv_title));
        assertEquals(2, ((ViewPager) top.findViewById(R.id.banner_view_pager)).getAdapter().getCount());
        ViewGroup specs = (ViewGroup) top.findViewById(R.id.spec_container);
        assertEquals(2, specs.getChildCount());
        // The first spec is selected on arrival and sets the price to ¥68.00; selecting the second
        // changes the price to ¥128.00, the original price to ¥168.00 and the first award to
        // ¥12.80.
        assertTrue(specs.getChildAt(0).isSelected());
        assertEquals("¥68.00", text(top, R.id.tv_price));
        click(specs.getChildAt(1));
        assertEquals("¥128.00", text(top, R.id.tv_price));
        assertEquals("¥168.00", text(top, R.id.tv_org_price));
        assertEquals("¥12.80", text(top, R.id.tv_first_award));

        // Scrolled to its end, the first page pulls up into the description.
        ScrollView scroll = (ScrollView) ((ViewGroup) top).getChildAt(0);
        // Scrolling by the full height of the scroll view's content puts the first page at its
        // bottom, which the pull that follows starts from.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        DragLayout drag = (DragLayout) detail.findViewById(R.id.drag_layout);
        // Drags upward from 80% to 10% of the layout's height, a pull of 70% of it; on a 1000 px
        // layout that is from y 800 to y 100.
        TestSupport.pull(drag, drag.getHeight() * 0.8f, drag.getHeight() * 0.1f);
        WebView web = (WebView) detail.findViewById(R.id.web_view);
        // The shadow records the last loadDataWithBaseURL call, so the description is checked as
        // HTML data passed to the WebView rather than as a loaded URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("当季新货，个大饱满。"));

        // Sharing copies the goods' link, credited to the partner.
        click(detail.findViewById(R.id.tv_share));
        // dialog() returns the dialog now showing, here the share sheet opened by tv_share.
        Dialog sheet = dialog();
        assertTrue(sheet instanceof ShareDialog);
        click(sheet.findViewById(R.id.tv_copy));
        String link = ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        // The link is the assertion message, so a failure prints it; it must point at goods 101
        // and carry a shareUserId parameter.
        assertTrue(link, link.contains("product/detail?id=101") && link.contains("shareUserId="));
    }

    @Test
    public void specialOfferIsSharedByItsQRCode() throws Exception {
        // The special-offer list has exactly one goods, and its detail shares through a QR-code
        // dialog instead of the ShareDialog of the category test.
        TJGoodsListActivity tj = fromMeTab(R.id.ly_tj_share, TJGoodsListActivity.class);
        ListView list = listOf(tj.findViewById(android.R.id.content));
        awaitRows(list, 1);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        GoodsDetailActivity detail = awaitDetail(tj);
        assertEquals("合伙人特供 有机蜂蜜", text(detail.findViewById(R.id.top), R.id.tv_title));

        click(detail.findViewById(R.id.tv_share));
        final Dialog dialog = dialog();
        assertTrue(dialog instanceof ShareSimpleQRCodeDialog);
        final SimpleDraweeView qr = (SimpleDraweeView) dialog.findViewById(R.id.iv_qrcode);
        // Waits until the drawee view has a controller, which is when an image request has been
        // set on it.
        TestSupport.await("the QR code", qr::hasController);
    }

    @Test
    public void searchFindsGoodsByKeywordOrSaysNothingFound() throws Exception {
        ZJGoodsViewPagerActivity zj = fromMeTab(R.id.ly_zj_goods, ZJGoodsViewPagerActivity.class);
        click(zj.findViewById(R.id.iv_right));
        SearchZJGoodsActivity search = next(zj, SearchZJGoodsActivity.class);
        EditText input = (EditText) search.findViewById(R.id.et_input);
        // On this screen tv_cancel is the button that runs the search, so go is used for every
        // search below.
        View go = search.findViewById(R.id.tv_cancel);

        // With the input still empty, the search is refused with a toast.
        click(go);
        awaitToast("请输入您要搜索的商品名称");

        input.setText("核桃");
        click(go);
        ListView list = listOf(search.findViewById(R.id.content_view));
        awaitRows(list, 1);
        assertEquals("临安山核桃", ((Goods) list.getAdapter().getItem(0)).getTitle());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("临安山核桃", text(awaitDetail(search).findViewById(R.id.top), R.id.tv_title));

        // The test stays on the search screen after the detail was opened and searches again with
        // a keyword that has no match.
        input.setText("榴莲");
        click(go);
        final TextView message = (TextView) search.findViewById(R.id.content_view).findViewById(R.id.tv_message);
        TestSupport.await("the empty result", () -> message.isShown() && "没有找到相关商品".equals(message.getText().toString()));
        // list is the result list from the first search; it is hidden once the empty message is
        // shown.
        assertFalse(list.isShown());
    }

    @Test
    public void sharedGoodsListsWhatSoldThroughThePartner() throws Exception {
        MainActivity main = meTab();
        // The count is read from the Me tab before the list is opened, and the same MainActivity
        // is passed on so that the tap happens on that screen.
        int count = Integer.parseInt(text(main, R.id.tv_share_goods_count));
        ShareGoodsListActivity shared = fromMeTab(main, R.id.ly_share_goods, ShareGoodsListActivity.class);
        ListView list = listOf(shared.findViewById(android.R.id.content));
        // Waits for at least two rows because row 1, the second, is the one opened below.
        awaitRows(list, 2);
        // As many goods as the Me tab counts: those of the paid orders the partner brought in.
        assertEquals(count, list.getAdapter().getCount());
        Goods goods = (Goods) list.getAdapter().getItem(1);
        list.performItemClick(list.getChildAt(1), 1, 0);
        // The detail's title must match the Goods held at position 1 of the adapter, which the
        // test captured before the click.
        assertEquals(goods.getTitle(), text(awaitDetail(shared).findViewById(R.id.top), R.id.tv_title));
    }

    @Test
    public void detailRefusesABadIdAndUnknownGoodsSoldOutGoodsAndASignedOutUser() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mobile1248://product/detail?id=abc"));
        // id=abc is not a number, so the detail finishes during setup and shows the parameter
        // toast.
        assertTrue(Robolectric.buildActivity(GoodsDetailActivity.class, link).setup().get().isFinishing());
        awaitToast("参数不合法~");

        // setData replaces the link's URI and returns the same Intent, so one Intent object serves
        // all three remaining cases.
        final GoodsDetailActivity unknown = Robolectric.buildActivity(GoodsDetailActivity.class,
                link.setData(Uri.parse("mobile1248://product/detail?id=999"))).setup().get();
        final TextView message = (TextView) unknown.findViewById(R.id.tv_message);
        TestSupport.await("the refusal", () -> message.isShown() && "商品不存在".equals(message.getText().toString()));
        assertFalse(unknown.findViewById(R.id.tv_share).isShown());

        final GoodsDetailActivity soldOut = Robolectric.buildActivity(GoodsDetailActivity.class,
                link.setData(Uri.parse("mobile1248://product/detail?id=105"))).setup().get();
        final TextView share = (TextView) soldOut.findViewById(R.id.tv_share);
        // Goods 105 is sold out: its share button is shown but disabled and carries the sold_out
        // string.
        TestSupport.await("the sold-out goods", () -> share.isShown());
        assertFalse(share.isEnabled());
        assertEquals(soldOut.getString(R.string.sold_out), share.getText().toString());

        // Once signed out, even the valid id 101 makes the detail finish and start
        // ThirdPartSignInActivity, which nextIntent checks.
        Application.signOut();
        GoodsDetailActivity signedOut = Robolectric.buildActivity(GoodsDetailActivity.class,
                link.setData(Uri.parse("mobile1248://product/detail?id=101"))).setup().get();
        assertTrue(signedOut.isFinishing());
        TestSupport.nextIntent(signedOut, ThirdPartSignInActivity.class);
    }
}
