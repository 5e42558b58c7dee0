/*
 * Robolectric tests that drive the sign-up and sign-in screens against the test server that
 * TestSupport.startServer starts before each test. Setup then signs out, so every test begins with
 * no session. The tests cover three flows: signing up with an SMS code and then signing in again,
 * reaching sign-in from the Me tab and being signed out when the server rejects the token, and the
 * refusals on the sign-up form. Robolectric only records activities started for a result, so each
 * test builds the next screen itself from the recorded intent.
 */
package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.text;
import static com.m1248.android.partner.TestSupport.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignUpSignInTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        // Clearing the session here is what lets later assertFalse(hasAccessToken()) checks mean
        // that a refused request stored no token.
        Application.signOut();
    }

    @Test
    public void signUpFromSignInWithSmsCodeThenSignIn() throws Exception {
        final String mobile = TestSupport.newMobile();
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TestSupport.click(signIn.findViewById(R.id.tv_right));
        // The recorded intent is popped and handed to buildActivity on the next line, so the
        // sign-up screen receives the extras sign-in put in it.
        ShadowActivity.IntentForResult toSignUp = shadowOf(signIn).getNextStartedActivityForResult();
        final SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, toSignUp.intent).setup().get();

        // the protocol link opens the user agreement page
        Spanned protocol = (Spanned) ((TextView) signUp.findViewById(R.id.tv_protocol)).getText();
        // Robolectric does not route touches to spans, so the first ClickableSpan's onClick is
        // called directly; the text must hold at least one span or the [0] index throws.
        protocol.getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(signUp.findViewById(R.id.tv_protocol));
        TestSupport.next(signUp, SimpleWebViewActivity.class);

        type(signUp, R.id.et_mobile, mobile);
        TestSupport.click(signUp.findViewById(R.id.tv_get_code));
        // Waiting on both the server-side code and the countdown label ending in "s" ensures the
        // screen has handled the server's answer, not only that the server sent a code.
        TestSupport.await("the SMS code", () -> TestSupport.smsCode(mobile) != null && text(signUp, R.id.tv_get_code).endsWith("s"));
        type(signUp, R.id.et_code, TestSupport.smsCode(mobile));
        type(signUp, R.id.et_password, "secret1");
        TestSupport.click(signUp.findViewById(R.id.btn_sign_up));
        // A successful sign-up shows as the screen finishing; the result code is checked next.
        TestSupport.await("sign-up", signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertEquals(mobile, Application.getCurrentUser().getMobile());
        // the sign-up's result closes the sign-in screen too
        TestSupport.back(signUp, signIn);
        assertTrue(signIn.isFinishing());
        // The first session's token is kept so the final assertion can show that the later sign-in
        // issued a different one.
        String firstToken = Application.getAccessToken();

        // With the session cleared, the check after the wrong password proves that the refusal
        // stored no token.
        Application.signOut();
        final SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(again, R.id.et_mobile, mobile);
        type(again, R.id.et_password, "wrong1");
        TestSupport.click(again.findViewById(R.id.btn_sign_in));
        awaitToast("手机号或密码不正确");
        assertFalse(Application.hasAccessToken());
        // The refused sign-in leaves the screen open for another try.
        assertFalse(again.isFinishing());

        type(again, R.id.et_password, "secret1");
        TestSupport.click(again.findViewById(R.id.btn_sign_in));
        TestSupport.await("sign-in", again::isFinishing);
        assertEquals(mobile, Application.getCurrentUser().getMobile());
        // The same credentials give a new token, not the one saved after sign-up.
        assertNotEquals(firstToken, Application.getAccessToken());
    }

    @Test
    public void signInFromMeTabShowsOnTheTabsAndAKickOffPrefillsTheLastAccount() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.click(main.get().findViewById(R.id.tab_me));
        // The Me tab's views may not exist right after the click, so the test waits until
        // tv_nickname can be found.
        TestSupport.await("the Me tab", () -> main.get().findViewById(R.id.tv_nickname) != null);
        // The tip view is kept for the whole test; its visibility is the signal of the signed-in
        // state in both directions.
        final View signInTip = main.get().findViewById(R.id.tv_sign_in_tip);
        assertEquals(View.VISIBLE, signInTip.getVisibility());

        // a tap on the avatar of a signed-out user leads to the sign-in choices
        TestSupport.click(main.get().findViewById(R.id.iv_avatar));
        final ThirdPartSignInActivity choices = TestSupport.next(main.get(), ThirdPartSignInActivity.class);
        // WeChat's sign-in service is not reachable here: its stand-in refuses the authorization
        TestSupport.click(choices.findViewById(R.id.btn_wechat_sign_in));
        awaitToast("微信授权失败");
        // A failed third-party authorization keeps the choices screen open.
        assertFalse(choices.isFinishing());

        TestSupport.click(choices.findViewById(R.id.btn_mobile_sign_in));
        ShadowActivity.IntentForResult toSignIn = shadowOf(choices).getNextStartedActivityForResult();
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, toSignIn.intent).setup().get();
        type(signIn, R.id.et_mobile, TestSupport.PARTNER_MOBILE);
        type(signIn, R.id.et_password, TestSupport.PASSWORD);
        TestSupport.click(signIn.findViewById(R.id.btn_sign_in));
        TestSupport.await("sign-in", signIn::isFinishing);
        // Delivering sign-in's result back to the choices screen makes it finish, as the next
        // assertion checks.
        TestSupport.back(signIn, choices);
        assertTrue(choices.isFinishing());
        // the sign-in broadcast reaches the Me tab
        TestSupport.await("the signed-in Me tab", () -> signInTip.getVisibility() == View.GONE);
        assertEquals(Application.getCurrentUser().getNickname(), text(main.get(), R.id.tv_nickname));

        // the server no longer takes the session (signed in elsewhere): the next request signs out
        // and opens sign-in with the warning and the last account filled in
        Application.setAccessToken("taken-over");
        // Pausing and resuming makes the Me tab issue a new request with the rejected token, which
        // starts the sign-out this part of the test waits for.
        main.pause().resume();
        TestSupport.await("the signed-out Me tab", () -> signInTip.getVisibility() == View.VISIBLE);
        assertFalse(Application.hasAccessToken());
        // nextIntent returns the intent that started SignInActivity without building the screen,
        // so its extras can be read first.
        Intent kickOff = TestSupport.nextIntent(main.get(), SignInActivity.class);
        assertTrue(kickOff.getBooleanExtra(SignInActivity.KEY_KICKOFF, false));
        SignInActivity prefilled = Robolectric.buildActivity(SignInActivity.class, kickOff).setup().get();
        // The last signed-in mobile is filled into the form that the kick-off intent opens.
        assertEquals(TestSupport.PARTNER_MOBILE, text(prefilled, R.id.et_mobile));
    }

    @Test
    public void codesAreRefusedForAnEmptyOrTakenMobileAndSignUpForAWrongCode() throws Exception {
        // Built with no intent, as if opened directly and not from sign-in.
        final SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        TestSupport.click(signUp.findViewById(R.id.tv_get_code));
        // With no mobile typed, the get-code tap is refused with a toast.
        awaitToast("请输入手机号");

        type(signUp, R.id.et_mobile, TestSupport.PARTNER_MOBILE);
        TestSupport.click(signUp.findViewById(R.id.tv_get_code));
        awaitToast("该手机号已注册");
        // A refused code request leaves the get-code button visible, so the user can try again.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.tv_get_code).getVisibility());

        final String mobile = TestSupport.newMobile();
        type(signUp, R.id.et_mobile, mobile);
        TestSupport.click(signUp.findViewById(R.id.tv_get_code));
        TestSupport.await("the SMS code", () -> TestSupport.smsCode(mobile) != null && text(signUp, R.id.tv_get_code).endsWith("s"));
        // The typed code always differs from the real one: if the server's code is "000000",
        // "111111" is typed, and otherwise "000000".
        type(signUp, R.id.et_code, "000000".equals(TestSupport.smsCode(mobile)) ? "111111" : "000000");
        type(signUp, R.id.et_password, "secret1");
        TestSupport.click(signUp.findViewById(R.id.btn_sign_up));
        awaitToast("验证码不正确");
        assertFalse(signUp.isFinishing());
        // The wrong code keeps the form open and stores no session.
        assertFalse(Application.hasAccessToken());
    }
}
