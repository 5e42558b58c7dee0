/*
 * Drives the settings, account-security, password and mobile-binding screens under Robolectric
 * against the test server, starting each test signed out. Tests act through TestSupport helpers.
 * They click views and type into fields. They follow the activity started next with next. They
 * poll with await until asynchronous results appear, such as an SMS code, a toast or a finishing
 * activity. Password changes are checked end to end by signing in straight through the API with
 * canSignIn, apart from any screen.
 */
package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.m1248.android.partner.TestSupport.api;
import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.next;
import static com.m1248.android.partner.TestSupport.text;
import static com.m1248.android.partner.TestSupport.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Settings, account security, passwords and binding a mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsJobsTest {

    @Before
    public void startServer() {
        // Each test needs a running server and a signed-out app, so tests that need an account
        // sign in themselves.
        TestSupport.startServer();
        Application.signOut();
    }

    /**
     * Runs the sign-in call synchronously and returns the server's is_ok flag, which shows which
     * password the server accepts at that moment.
     */
    private static boolean canSignIn(String mobile, String password) throws Exception {
        return api().signIn(mobile, password).execute().body().is_ok();
    }

    /** Asks for a code on the screen and waits until it is sent and the screen counts down. */
    private static void getCode(Activity activity, final String mobile) throws Exception {
        // The previous code is remembered so the wait below only ends on a newly issued code, not
        // on one left from an earlier request for the same mobile.
        final String before = TestSupport.smsCode(mobile);
        TestSupport.click(activity.findViewById(R.id.tv_get_code));
        // The button text ending in s marks the countdown, so the wait requires the code on the
        // server and the countdown on screen.
        TestSupport.await("the code", () -> TestSupport.smsCode(mobile) != null && !TestSupport.smsCode(mobile).equals(before)
                && text(activity, R.id.tv_get_code).endsWith("s"));
    }

    @Test
    public void settingsFromMeTabShowCacheAboutWechatAndSignOut() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.click(main.get().findViewById(R.id.tab_me));
        TestSupport.await("the Me tab", () -> main.get().findViewById(R.id.iv_settings) != null);
        // The tip is captured now and checked after sign-out, because it belongs to the main
        // activity that stays alive behind settings.
        final View signInTip = main.get().findViewById(R.id.tv_sign_in_tip);
        assertEquals(View.GONE, signInTip.getVisibility());
        // A 3 KB file in the cache directory gives a non-zero size to show and a file that
        // clearing must delete.
        File cached = new File(main.get().getCacheDir(), "cached-page");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[3 * 1024]);
        out.close();

        TestSupport.click(main.get().findViewById(R.id.iv_settings));
        final SettingsActivity settings = next(main.get(), SettingsActivity.class);
        TestSupport.await("the WeChat binding state", () -> "未绑定".equals(text(settings, R.id.tv_wechat)));
        TestSupport.await("the cache size", () -> text(settings, R.id.tv_cache_size).endsWith("KB"));
        TestSupport.click(settings.findViewById(R.id.ly_cache_size));
        TestSupport.confirm();
        // After the clear is confirmed, the size reads 0K and the file written above must be gone.
        TestSupport.await("the cleared cache", () -> "0K".equals(text(settings, R.id.tv_cache_size)));
        assertFalse(cached.exists());

        TestSupport.click(settings.findViewById(R.id.ly_about));
        AboutActivity about = next(settings, AboutActivity.class);
        // The about screen's version text must contain the version shown in settings.
        assertTrue(text(about, R.id.tv_version).contains(text(settings, R.id.tv_version)));

        // binding WeChat goes to its sign-in service, whose stand-in refuses
        TestSupport.click(settings.findViewById(R.id.ly_wechat));
        awaitToast("微信授权失败");

        assertEquals(View.VISIBLE, settings.findViewById(R.id.ly_logout).getVisibility());
        TestSupport.click(settings.findViewById(R.id.tv_logout));
        TestSupport.confirm();
        assertFalse(Application.hasAccessToken());
        assertNull(Application.getCurrentUser());
        // Confirming sign-out finishes settings and starts the main activity, which is checked
        // next.
        assertTrue(settings.isFinishing());
        next(settings, MainActivity.class);
        // the sign-out broadcast reaches the Me tab
        TestSupport.await("the signed-out Me tab", () -> signInTip.getVisibility() == View.VISIBLE);
        // Sign-out also empties the nickname on the Me tab.
        assertEquals("", text(main.get(), R.id.tv_nickname));
    }

    @Test
    public void passwordForgottenAtSignInAndChangedFromSecurity() throws Exception {
        final String mobile = TestSupport.signUpNewUser();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TestSupport.click(signIn.findViewById(R.id.tv_forget_pwd));
        final ForgetPwdActivity forget = next(signIn, ForgetPwdActivity.class);
        type(forget, R.id.et_mobile, mobile);
        getCode(forget, mobile);
        String code = TestSupport.smsCode(mobile);
        // A six-digit value that differs from the real code is typed so the submission is surely
        // rejected: 000000 normally, or 111111 when the real code happens to be 000000.
        type(forget, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        type(forget, R.id.et_password, "second2");
        TestSupport.click(forget.findViewById(R.id.btn_submit));
        awaitToast("验证码不正确");
        // A rejected code keeps the reset screen open so the right code can be typed into it.
        assertFalse(forget.isFinishing());
        type(forget, R.id.et_code, code);
        TestSupport.click(forget.findViewById(R.id.btn_submit));
        TestSupport.await("the new password", forget::isFinishing);
        awaitToast("密码修改成功");
        // After the reset, the old password no longer signs in.
        assertFalse(canSignIn(mobile, TestSupport.PASSWORD));

        // The sign-in screen is still open beneath the finished reset screen, so it is used
        // directly with the new password.
        type(signIn, R.id.et_mobile, mobile);
        type(signIn, R.id.et_password, "second2");
        TestSupport.click(signIn.findViewById(R.id.btn_sign_in));
        TestSupport.await("sign-in", signIn::isFinishing);

        // signed in, the security settings change the password of the account's own mobile
        SettingsSecurityActivity security = Robolectric.buildActivity(SettingsSecurityActivity.class).setup().get();
        TestSupport.click(security.findViewById(R.id.ly_sign_pwd));
        final ForgetPwdActivity change = next(security, ForgetPwdActivity.class);
        // The mobile is masked by keeping the first three characters and everything from the
        // eighth on, so 13900001234 shows as 139****1234.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(change, R.id.tv_mobile));
        // The code goes to the account's own number, so no mobile field is shown.
        assertEquals(View.GONE, change.findViewById(R.id.et_mobile).getVisibility());
        getCode(change, mobile);
        type(change, R.id.et_code, TestSupport.smsCode(mobile));
        type(change, R.id.et_password, "third3");
        TestSupport.click(change.findViewById(R.id.btn_submit));
        TestSupport.await("the changed password", change::isFinishing);
        // Only the newest password signs in; the one set by the reset is refused.
        assertTrue(canSignIn(mobile, "third3"));
        assertFalse(canSignIn(mobile, "second2"));
    }

    @Test
    public void securityRoutesLeadToPasswordsOrSignIn() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestSupport.click(settings.findViewById(R.id.ly_security));
        SettingsSecurityActivity security = next(settings, SettingsSecurityActivity.class);
        TestSupport.click(security.findViewById(R.id.ly_pay_pwd));
        next(security, PayPwdActivity.class);
        TestSupport.click(security.findViewById(R.id.ly_sign_pwd));
        ForgetPwdActivity change = next(security, ForgetPwdActivity.class);
        // When signed in, the password screen shows the row with the account's mobile.
        assertEquals(View.VISIBLE, change.findViewById(R.id.ly_mobile).getVisibility());

        // signed out, both lead to sign-in
        Application.signOut();
        TestSupport.click(security.findViewById(R.id.ly_pay_pwd));
        TestSupport.nextIntent(security, SignInActivity.class);
        TestSupport.click(security.findViewById(R.id.ly_sign_pwd));
        TestSupport.nextIntent(security, SignInActivity.class);
    }

    @Test
    public void mobileBoundFromSecurityForAnAccountWithoutOne() throws Exception {
        TestSupport.signIn(TestSupport.signUpNewUser(), TestSupport.PASSWORD);
        // an account made by WeChat sign-in has no mobile
        User user = Application.getCurrentUser();
        // The mobile is cleared locally and stored back, so the security screen sees an account
        // without one.
        user.setMobile(null);
        Application.setCurrentUser(user);
        SettingsSecurityActivity security = Robolectric.buildActivity(SettingsSecurityActivity.class).setup().get();
        TestSupport.click(security.findViewById(R.id.ly_sign_pwd));
        // Without a mobile, the password row asks for confirmation and then starts binding for a
        // result with REQUEST_CODE_BIND.
        TestSupport.confirm();
        ShadowActivity.IntentForResult toBind = shadowOf(security).getNextStartedActivityForResult();
        assertEquals(SettingsSecurityActivity.REQUEST_CODE_BIND, toBind.requestCode);
        // The bind screen is built from the captured intent, so it gets the same extras the
        // security screen sent.
        final BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, toBind.intent).setup().get();

        // another account's mobile is refused
        type(bind, R.id.et_mobile, TestSupport.PARTNER_MOBILE);
        TestSupport.click(bind.findViewById(R.id.tv_get_code));
        awaitToast("该手机号已被其他账号绑定");

        // the voice link asks for the code by phone call
        final String mobile = TestSupport.newMobile();
        type(bind, R.id.et_mobile, mobile);
        TextView voice = (TextView) bind.findViewById(R.id.tv_use_voice);
        ((Spanned) voice.getText()).getSpans(0, voice.length(), ClickableSpan.class)[0].onClick(voice);
        awaitToast("请接听语音验证码来电");
        // The code from the voice call is read from the server the same way as an SMS code.
        type(bind, R.id.et_code, TestSupport.smsCode(mobile));
        type(bind, R.id.et_password, "bound1");
        TestSupport.click(bind.findViewById(R.id.btn_bind));
        TestSupport.await("the binding", bind::isFinishing);
        // Binding returns RESULT_OK, updates the stored user's mobile and sets a password that
        // signs in with the new mobile.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(mobile, Application.getCurrentUser().getMobile());
        assertTrue(canSignIn(mobile, "bound1"));
    }
}
