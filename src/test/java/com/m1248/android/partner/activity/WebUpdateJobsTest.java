/*
 * Robolectric tests for four things: the in-app web page screen, the deposit page, the update
 * check with its download, and the receiver that answers a refresh broadcast. No page script runs,
 * so the web tests build SimpleWebViewActivity from the intent a helper started, then call the
 * shadowed WebView's clients and JavaScript interface directly. The update test hears the check
 * through UpdateAgent's listener and lowers the installed versionCode through the package manager
 * shadow. It reads started intents and notifications from the application shadow.
 */
package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.broadcast.AppRegister;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;
import com.m1248.android.partner.update.UpdateAgent;
import com.m1248.android.partner.update.UpdateDialogActivity;
import com.m1248.android.partner.update.UpdateStatus;
import com.m1248.android.partner.update.net.Utils;
import com.m1248.android.partner.web.MobileJavaScriptObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Web pages, the update check and the WeChat registration, against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUpdateJobsTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    /**
     * Builds and fully sets up the web screen from the intent a helper started.
     */
    private static SimpleWebViewActivity web(Intent intent) {
        return Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void webPageShowsTheCallersTitleAndUrlAndItsCallsReachTheApp() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityHelper.goSimpleWebView(main, "部落攻略", "http://m.shop.example/activity/army.html");
        SimpleWebViewActivity page = web(shadowOf(main).getNextStartedActivity());
        WebView webView = (WebView) page.findViewById(R.id.web_view);
        assertEquals("http://m.shop.example/activity/army.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("部落攻略", TestSupport.text(page, R.id.tv_title));
        // A title from the caller is kept even when the page reports its own title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "页面自己的标题");
        assertEquals("部落攻略", TestSupport.text(page, R.id.tv_title));

        // Without a title from the caller the page's own is shown.
        ActivityHelper.goSimpleWebView(main, "", "http://m.shop.example/activity/partner_explain/app.html");
        page = web(shadowOf(main).getNextStartedActivity());
        webView = (WebView) page.findViewById(R.id.web_view);
        // With an empty caller title, the page's own title fills tv_title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "合伙人说明");
        assertEquals("合伙人说明", TestSupport.text(page, R.id.tv_title));

        // What the page's script calls.
        MobileJavaScriptObject js = (MobileJavaScriptObject) shadowOf(webView).getJavascriptInterface(SimpleWebViewActivity.JS_OBJECT_NAME);
        js.showMessage("来自网页");
        assertEquals("来自网页", ShadowToast.getTextOfLatestToast());
        assertTrue(js.isSupportURI("mobile1248://product/detail?id=101"));
        // isSupportURI accepts only paths the app can route; the same scheme with an unknown path
        // is rejected.
        assertFalse(js.isSupportURI("mobile1248://unknown/thing"));

        // A link of the app in the page opens its screen instead of loading.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mobile1248://product/detail?id=101"));
        Intent goods = shadowOf(page).getNextStartedActivity();
        // Resolving the intent through the package manager gives the activity class it targets.
        assertEquals(GoodsDetailActivity.class.getName(), page.getPackageManager().resolveActivity(goods, 0).activityInfo.name);
        // Ordinary web links return false and load in the page.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://m.shop.example/other.html"));
    }

    @Test
    public void depositPageCreatesTheDepositOrderAndGoesToPayIt() throws Exception {
        TestSupport.signIn(TestSupport.OTHER_PARTNER_MOBILE, TestSupport.PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        // Started from the application context, so the intent is recorded on the application
        // shadow rather than on an activity.
        SimpleWebViewActivity.goDepositWebView(app, "http://m.shop.example/activity/wholesale/rule_app.html");
        final SimpleWebViewActivity page = web(shadowOf((Application) app).getNextStartedActivity());
        TestSupport.click(page, R.id.tv_pay_deposit);
        Intent pay = TestSupport.nextIntent(page, SettlementPayActivity.class);
        // The pay screen receives the deposit order under "key_spi", with its type, total price
        // and a trade number from the server.
        SettlementPayInfo spi = pay.getParcelableExtra("key_spi");
        assertEquals(SettlementPayInfo.TYPE_DEPOSIT, spi.getType());
        assertEquals(20000, spi.getTotalPrice());
        assertNotNull(spi.getTradeNo());

        // Who is not a partner gets the shop's refusal and stays on the page.
        TestSupport.signIn(TestSupport.signUpNewUser(), TestSupport.PASSWORD);
        TestSupport.click(page, R.id.tv_pay_deposit);
        TestSupport.await("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // After the refusal no pay screen is started and the page stays open.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void updateCheckOffersANewerVersionAndDownloadsIt() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The check's answers, as SettingsActivity hears them: the two starts must not overlap.
        final List<Integer> answers = new ArrayList<>();
        // Each answer's status is recorded; a second start before the first answer would give two
        // entries and break the size check.
        UpdateAgent.setUpdateListener((status, response) -> answers.add(status));
        // The installed version is the latest: the start offers nothing.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.await("the update check", () -> answers.size() == 1);
        assertEquals(UpdateStatus.No, (int) answers.get(0));
        Intent started;
        // Every queued start is drained, and none may be the update dialog.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(started.toString(), UpdateDialogActivity.class.getName().equals(started.getComponent().getClassName()));
        }

        // An older install gets the dialog at start.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 60;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Each poll discards an intent at the head of the queue that is not the dialog, so the
        // wait ends once the dialog's intent reaches the head.
        TestSupport.await("the update dialog", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && !UpdateDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null && UpdateDialogActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The listener is cleared so it does not outlive this part of the test.
        UpdateAgent.setUpdateListener(null);
        Intent offer = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(UpdateDialogActivity.class, offer).setup();
        AlertDialog dialog = TestSupport.alert();
        assertEquals("发现新版本:1.3.2", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());

        // Update: the package the stand-in serves is downloaded, checked and installed.
        TestSupport.click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        // The install intent is started only after the download has finished.
        TestSupport.await("the install", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file is named after the MD5 of its own content, compared ignoring case, which shows
        // the download was checked before install.
        assertTrue(apk.getName(), apk.getName().equalsIgnoreCase(Utils.getFileMD5(apk) + ".apk"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A successful download posts no notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // A download that can't be stored ends in a notification that says so.
        File dir = apk.getParentFile();
        // The download folder is replaced by a plain file with the same name, so the next download
        // cannot be stored; && stops at the first step that fails.
        assertTrue(apk.delete() && dir.delete() && dir.createNewFile());
        Robolectric.buildActivity(UpdateDialogActivity.class, offer).setup();
        // The same offer intent is reused, and confirming starts the download again.
        TestSupport.confirm();
        TestSupport.await("the failure's notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty()
                && "新版本下载失败".equals(shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE)));
        // The failed download starts no install.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void weChatRegistrationReceiverAnswersWeChatsRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        assertEquals(AppRegister.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(refresh.setPackage(app.getPackageName()), 0).get(0).activityInfo.name);
        app.sendBroadcast(refresh);
        // Idling the main looper delivers the broadcast, so the test passes only if the receiver
        // handles it without throwing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
