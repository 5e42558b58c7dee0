/*
 * Drives the home and me tabs of one MainActivity per test against the server from
 * TestSupport.startServer. tab builds the activity on first use and keeps it in mMain, so every
 * tab switch in a test acts on the same screen. follow turns the last intent a screen started into
 * a built activity, so each click can be traced to the screen it opens. The tests open items and
 * banners, stop users who are signed out or are not partners, and open every me-tab entry.
 */
package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.m1248.android.partner.TestSupport.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.cache.CacheManager;
import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.utils.PriceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * The home and me tabs of the main screen against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {

    /**
     * Null until the first tab call. JUnit makes a new test instance for each test, so every test
     * starts with a fresh screen.
     */
    private MainActivity mMain;

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    /**
     * Clicks the tab and waits until the fragment under that tag exists, has a view and is not
     * hidden. The tag must be the one the activity registers, such as "tab_me".
     */
    private Fragment tab(int tabId, String tag) throws Exception {
        if (mMain == null) {
            mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        click(mMain, tabId);
        TestSupport.await(tag, () -> {
            Fragment f = mMain.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && !f.isHidden();
        });
        return mMain.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private ListView indexList() throws Exception {
        // Data rows exist only once the count exceeds the header views.
        final ListView list = TestSupport.listOf(tab(R.id.tab_index, "tab_index"));
        TestSupport.await("the index items", () -> list.getCount() > list.getHeaderViewsCount());
        return list;
    }

    /** The activity that the intent the screen started resolves to, built and shown. */
    private static Activity follow(Activity from) throws Exception {
        // An explicit intent names its class. An implicit one, such as a link with a custom
        // scheme, is resolved through the package manager to the activity that handles it.
        Intent intent = TestSupport.nextIntent(from);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            // asSubclass fails with ClassCastException when the resolved class is not an activity.
            // An unknown class name becomes an assertion failure.
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * True when any TextView in the tree whose text contains the given text is shown. A match that
     * is not shown makes only its own branch false, and the search goes on with its siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void indexItemAndBannersOpenTheirDetailsAndTheIndexIsCached() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        ListView list = indexList();
        // The index response must be stored under "index_cache". The check only looks for
        // "homepageList" in the stored text.
        assertTrue(CacheManager.getCacheData("index_cache").contains("homepageList"));

        // The position equals the header count, so this clicks the first data row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        final Activity goods = follow(mMain);
        assertTrue(goods instanceof GoodsDetailActivity);
        TestSupport.await("the goods' title", () -> shows(goods.getWindow().getDecorView(), "临安山核桃"));

        // The banners: the presale and the group buying of the seed data.
        ViewPager banners = (ViewPager) list.findViewById(R.id.view_pager);
        Set<Class<?>> opened = new HashSet<>();
        // Only pages the pager has created as child views are clicked. The set ignores their order
        // and any repeats.
        for (int i = 0; i < banners.getChildCount(); i++) {
            click(banners.getChildAt(i));
            opened.add(follow(mMain).getClass());
        }
        // The set's text is the failure message, so a failure shows which screens did open.
        assertTrue(opened.toString(), opened.contains(GrouponDetailActivity.class) && opened.contains(GroupBuyingDetailActivity.class));
    }

    @Test
    public void partnerGateStopsWhoIsNotAPartner() throws Exception {
        // Signed out: an item leads to sign-in.
        Application.signOut();
        ListView list = indexList();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        TestSupport.nextIntent(mMain, ThirdPartSignInActivity.class);

        // A signed-in user who is not a partner gets the offer, which leads to the application form.
        TestSupport.signIn(TestSupport.signUpNewUser(), TestSupport.PASSWORD);
        // Application.signIn() follows the account sign-in here, in the same order as the me-tab
        // test.
        Application.signIn();
        // ly_zj_goods on the index header is the guarded entry. For a non-partner it opens the
        // offer dialog instead of the goods.
        click(list.findViewById(R.id.ly_zj_goods));
        Dialog dialog = TestSupport.dialog();
        click(dialog.findViewById(R.id.tv_tobe_partner));
        TestSupport.nextIntent(mMain, ApplyPartnerActivity.class);
        // Choosing the offer must also close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void meTabShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
        // Signed out: the sign-in tip and zeros; the avatar leads to sign-in.
        Application.signOut();
        // The main screen is built here, after sign-out, so the me tab first renders the
        // signed-out state.
        View me = tab(R.id.tab_me, "tab_me").getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_sign_in_tip).getVisibility());
        assertEquals("0", ((TextView) me.findViewById(R.id.tv_balance)).getText().toString());
        click(me.findViewById(R.id.iv_avatar));
        TestSupport.nextIntent(mMain, ThirdPartSignInActivity.class);

        // Signing in tells the open screens, as the sign-in screen does.
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        Application.signIn();
        // The expected figures are read from the API with the same token, so the test does not
        // hard-code them.
        final Partner partner = TestSupport.api().getMeInfo(Application.getAccessToken(), "").execute().body().getData().getPartner();
        final TextView balance = (TextView) me.findViewById(R.id.tv_balance);
        // The balance text must equal PriceUtils' formatting of the API value. The test waits
        // because the tab reloads after sign-in.
        TestSupport.await("the partner's figures", () -> PriceUtils.getFormatPrice(partner.getBalance()).equals(balance.getText().toString()));
        assertEquals("老王", ((TextView) me.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.tv_sign_in_tip).getVisibility());
        assertEquals(partner.getOrderCount() + "", ((TextView) me.findViewById(R.id.tv_order_count)).getText().toString());

        TestSupport.awaitIdle(); // the tab's wholesale centre info too, which shows nothing
        // The deposit decides where ly_zxph must lead: WholesaleCenterActivity above zero,
        // WholesaleListActivity at zero or below.
        int deposit = TestSupport.client().getWholesaleCenterInfo(Application.getAccessToken(), Application.getUID()).execute().body().getData().getDeposit();
        // Pairs of a view id and the activity its click must start. The guide and helper entries
        // both open SimpleWebViewActivity.
        Object[][] entries = {
                {R.id.iv_settings, SettingsActivity.class}, {R.id.rl_award, MyAwardActivity.class},
                {R.id.ly_my_team_member, MemberListActivity.class}, {R.id.ly_invite_share, InviteShareActivity.class},
                {R.id.ly_share_goods, ShareGoodsListActivity.class},
                {R.id.ly_groupbuying_record, GroupBuyingRecordViewPagerActivity.class},
                {R.id.ly_groupon_record, GrouponRecordViewPagerActivity.class},
                {R.id.ly_order_record, OrderRecordListActivity.class}, {R.id.tv_tixian, TiXianWalletActivity.class},
                {R.id.ly_zj_goods, ZJGoodsViewPagerActivity.class}, {R.id.ly_groupon_share, GrouponShareListActivity.class},
                {R.id.ly_groupbuying_share, GroupBuyingShareListActivity.class},
                {R.id.ly_tj_share, TJGoodsListActivity.class}, {R.id.ly_army, ArmyMemberListActivity.class},
                {R.id.ly_guide, SimpleWebViewActivity.class}, {R.id.ly_helper_2, SimpleWebViewActivity.class},
                {R.id.ly_zxph, deposit > 0 ? WholesaleCenterActivity.class : WholesaleListActivity.class}};
        // Each entry is checked right after its own click, so each started intent is matched to
        // the entry that caused it.
        for (Object[] entry : entries) {
            click(me.findViewById((Integer) entry[0]));
            TestSupport.nextIntent(mMain, (Class<? extends Activity>) entry[1]);
        }
    }
}
