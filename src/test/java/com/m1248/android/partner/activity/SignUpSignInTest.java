package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpSignInTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    @Test
    public void signUpWithSmsCodeThenSignIn() throws Exception {
        final String mobile = TestSupport.newMobile();

        final SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.et_mobile)).setText(mobile);
        signUp.findViewById(R.id.tv_get_code).performClick();
        TestSupport.await("the SMS code", () -> TestSupport.smsCode(mobile) != null);
        ((EditText) signUp.findViewById(R.id.et_code)).setText(TestSupport.smsCode(mobile));
        ((EditText) signUp.findViewById(R.id.et_password)).setText("secret1");
        signUp.findViewById(R.id.btn_sign_up).performClick();
        TestSupport.await("sign-up", signUp::isFinishing);
        assertEquals(mobile, Application.getCurrentUser().getMobile());
        String firstToken = Application.getAccessToken();
        assertTrue(Application.hasAccessToken());

        Application.signOut();
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) signIn.findViewById(R.id.et_password)).setText("wrong1");
        signIn.findViewById(R.id.btn_sign_in).performClick();
        TestSupport.await("the refusal", () -> "手机号或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Application.hasAccessToken());
        assertFalse(signIn.isFinishing());

        ((EditText) signIn.findViewById(R.id.et_password)).setText("secret1");
        signIn.findViewById(R.id.btn_sign_in).performClick();
        TestSupport.await("sign-in", signIn::isFinishing);
        assertEquals(mobile, Application.getCurrentUser().getMobile());
        assertNotEquals(firstToken, Application.getAccessToken());
    }
}
