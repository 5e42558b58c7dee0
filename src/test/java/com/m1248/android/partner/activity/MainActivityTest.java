/*
 * Checks that the system launcher would open MainActivity, then what a signed-in partner sees
 * there first. The test starts the server and signs in, then resolves the launcher intent through
 * the package manager. It builds MainActivity with that same intent, moves from the home tab to
 * the me tab, and returns by delivering a new intent. shown finds the current tab. The checks wait
 * on the list because the index rows appear only after the screen has loaded them.
 */
package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.fragment.main.IndexFragment;
import com.m1248.android.partner.fragment.main.MeFragment;
import com.m1248.android.partner.model.IndexItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the host launches the manifest's launcher activity, which shows the three tabs and
 * the home tab's banners and items from the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the first fragment that is added and not hidden, or null if there is none. Tabs that
     * are not current stay in the manager while hidden, so the visibility test is what picks the
     * current one. Null entries are skipped.
     */
    static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void launcherShowsTabsAndTheIndexOfTheStandIn() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if no launcher activity in this package matches, and the first match must
        // be MainActivity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist before the checks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        final MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof IndexFragment);
        assertTrue(activity.findViewById(R.id.tab_index).isSelected());
        // The other tabs are made only when first chosen.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tab_me"));

        final ListView list = TestSupport.listOf(shown(activity));
        // Header views count as items, so the list holds index data only once its count exceeds
        // the header count.
        TestSupport.await("the index items", () -> list.getCount() > list.getHeaderViewsCount());
        // Banners (category 10) in the pager, the goods (category 20) in the list.
        ViewPager banners = (ViewPager) list.findViewById(R.id.view_pager);
        assertEquals(2, banners.getAdapter().getCount());
        // The first row after the headers is the first data item.
        IndexItem item = (IndexItem) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals(20, item.getCategory());
        assertTrue(item.getUrl(), item.getUrl().startsWith("mobile1248://product/detail?id="));
        // Icon URLs must begin with the API base URL passed in the partner.api.url system
        // property.
        assertTrue(item.getIcon().startsWith(System.getProperty("partner.api.url")));
        assertEquals(activity.getString(R.string.index_invite_member),
                ((android.widget.TextView) list.findViewById(R.id.tv_tobe_partner)).getText().toString());

        TestSupport.click(activity, R.id.tab_me);
        TestSupport.await("the me tab", () -> shown(activity) instanceof MeFragment);
        assertTrue(activity.findViewById(R.id.tab_me).isSelected());
        assertFalse(activity.findViewById(R.id.tab_index).isSelected());

        // goMain brings back the home tab.
        controller.newIntent(new Intent(activity, MainActivity.class));
        TestSupport.await("the home tab", () -> shown(activity) instanceof IndexFragment);
        // The close-order reasons are kept for the order screens.
        TestSupport.await("the close-order reasons", () -> !Application.getCloseOrderReasons().isEmpty());
    }
}
