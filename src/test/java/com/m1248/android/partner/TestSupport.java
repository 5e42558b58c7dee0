package com.m1248.android.partner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.result.SignUpResult;
import com.m1248.android.partner.base.Constants;
import com.midatia.common.api.RetrofitUtils;

import butterknife.internal.DebouncingOnClickListener;
import shopserver.ShopServer;

/**
 * What job tests share: the shop server stand-in, fresh users and waiting for network answers.
 */
public final class TestSupport {

    private static final AtomicLong sMobiles = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private TestSupport() {
    }

    /** Starts the stand-in (once per JVM) and points both of the app's base URLs at it. */
    public static String startServer() {
        // ButterKnife takes one click at a time until the main looper runs: a test that ends right
        // after a click would leave the clicks of the next one ignored.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return ShopServer.start();
    }

    /** A partner the stand-in's seed data holds, with pay password and balance (see shop-seed.json). */
    public static final String PARTNER_MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    /**
     * Signs in through the shop's sign-in call and keeps the session as SignInPresenterImpl does,
     * for tests whose job starts with a signed-in user.
     */
    public static void signIn(String mobile, String password) throws Exception {
        ApiService api = RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        SignUpResult data = api.signIn(mobile, password).execute().body().getData();
        Application.setAccessToken(data.getCurrentUser().getToken());
        Application.setCurrentUser(data.getCurrentUser());
        Application.setPartner(data.getPartner());
        Application.setApplyStatusWhenSignIn(data.getPartner());
    }

    /** Signs up a new user (not a partner) with the SMS code the stand-in sent; returns the mobile. */
    public static String signUpNewUser() throws Exception {
        String mobile = newMobile();
        ApiService api = RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        api.verifySmsReg(mobile, "reg", "").execute();
        api.signUp(mobile, PASSWORD, smsCode(mobile)).execute();
        return mobile;
    }

    /** A mobile number no user of the stand-in has yet. */
    public static String newMobile() {
        return String.format("139%08d", sMobiles.incrementAndGet() % 100000000L);
    }

    /** The last SMS code the stand-in sent to this mobile. */
    public static String smsCode(String mobile) {
        return ShopServer.lastSmsCode(mobile);
    }

    /**
     * Taps a view, then runs the main looper for a few frames: ButterKnife's click listeners ignore
     * every tap until a runnable they post (run with the next frame while the window is not yet
     * attached or a dialog opens) re-enables them, a static flag that outlives the test.
     */
    public static void click(View view) {
        ShadowChoreographer.setPaused(true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Something a test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Runs the main looper (where Retrofit delivers answers) a frame at a time until the condition
     * holds; fails the test after 10 seconds. Frames wait for the clock, so that a spinning
     * progress bar doesn't keep the looper busy for ever.
     */
    public static void await(String what, Condition condition) throws Exception {
        ShadowChoreographer.setPaused(true);
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }
}
