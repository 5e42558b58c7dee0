/*
 * Robolectric tests for the wallet: adding a bank card, withdrawing money and setting the pay
 * password, all run against the test server. Helpers first put the account into a known state by
 * calling the API client directly, and only then open the screens through the Me tab, so each UI
 * step starts from known data. signInNewPartner turns a fresh user into a partner through the
 * apply calls, while signInPartnerWithCard uses the seeded partner and saves a card only if it has
 * none. wallet() and verified() return their screen only after its data has arrived, and getCode
 * types in the code the server recorded.
 */
package com.m1248.android.partner.activity;

import static com.m1248.android.partner.TestSupport.api;
import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.click;
import static com.m1248.android.partner.TestSupport.dialog;
import static com.m1248.android.partner.TestSupport.listOf;
import static com.m1248.android.partner.TestSupport.meTab;
import static com.m1248.android.partner.TestSupport.next;
import static com.m1248.android.partner.TestSupport.pickFirstRegion;
import static com.m1248.android.partner.TestSupport.row;
import static com.m1248.android.partner.TestSupport.text;
import static com.m1248.android.partner.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.PayKeyboardDialog;
import com.m1248.android.partner.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    /** A new user whose partner application the shop has approved: no bank card, no balance. */
    private static String signInNewPartner() throws Exception {
        // The apply steps must run in this order: request the partner SMS, submit the application
        // with that code, then fetch the result. After that the helper signs in again with the
        // same credentials.
        String mobile = TestSupport.signInNewUser();
        String token = Application.getAccessToken();
        api().verifySmsPartner(mobile, "text", "10").execute();
        api().submitApplyPartner("赵六", mobile, TestSupport.smsCode(mobile), 110000, 110100, 110101, "长安街2号", null, token).execute();
        api().getApplyPartnerResult(token).execute();
        TestSupport.signIn(mobile, TestSupport.PASSWORD);
        return mobile;
    }

    /** The wallet, opened from the Me tab, once its bank card and balance have come. */
    private static TiXianWalletActivity wallet() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.tv_tixian);
        TiXianWalletActivity wallet = next(main, TiXianWalletActivity.class);
        // A visible ly_less shows that the balance request has been answered.
        TestSupport.await("the balance", () -> wallet.findViewById(R.id.ly_less).getVisibility() == View.VISIBLE);
        // An empty bank card shows nothing, so there is no view to wait on; waiting for idle
        // covers that request instead.
        TestSupport.awaitIdle(); // the bank card too, which shows nothing when there is none
        return wallet;
    }

    /**
     * The toast wait makes sure the server has sent a code before smsCode reads it for the mobile.
     */
    private static void getCode(Activity a, final String mobile) throws Exception {
        click(a, R.id.tv_get_code);
        awaitToast("已发送验证码");
        type(a, R.id.et_code, TestSupport.smsCode(mobile));
    }

    @Test
    public void bankCardAddedFromTheWalletThenShownReadOnly() throws Exception {
        final String mobile = signInNewPartner();
        TiXianWalletActivity wallet = wallet();
        // A new partner's zero balance is shown formatted as 0.00.
        assertEquals("钱包余额0.00元", text(wallet, R.id.tv_less_money));
        click(wallet, R.id.ly_select_bank);
        final SelectBankActivity bank = next(wallet, SelectBankActivity.class);
        click(bank, R.id.btn_submit);
        // An empty form is refused on its first field, the account holder's name.
        awaitToast("请输入开户名");
        type(bank, R.id.et_bank_user, "赵六");
        type(bank, R.id.et_bank_account, "6222020200112233");
        type(bank, R.id.et_bank_name, "长安街支行");
        click(bank, R.id.ly_select_bank);
        Dialog banks = dialog();
        // The bank list loads asynchronously; once the wheel has an adapter, tv_ok takes the item
        // it shows first.
        TestSupport.await("the banks", () -> ((WheelView) banks.findViewById(R.id.wheel_reason)).getViewAdapter() != null);
        click(banks.findViewById(R.id.tv_ok));
        assertEquals("中国工商银行", text(bank, R.id.tv_bank_name));
        click(bank, R.id.ly_select_location);
        pickFirstRegion();
        assertEquals("北京北京东城", text(bank, R.id.tv_bank_location));
        click(bank, R.id.btn_submit);
        // Saving finishes the form; going back returns to the wallet, which then shows the saved
        // card.
        TestSupport.await("the saved card", bank::isFinishing);
        TestSupport.back(bank, wallet);
        assertEquals("6222020200112233", text(wallet, R.id.tv_bank_no));
        assertEquals("长安街支行", text(wallet, R.id.tv_bank_name));

        // With a card the form only shows it.
        click(wallet, R.id.ly_select_bank);
        SelectBankActivity shown = next(wallet, SelectBankActivity.class);
        assertEquals("6222020200112233", text(shown, R.id.tv_bank_account));
        assertEquals(View.GONE, shown.findViewById(R.id.et_bank_account).getVisibility());
        // Once a card exists, the form shows the number as text, hides the input and disables
        // submit.
        assertFalse(shown.findViewById(R.id.btn_submit).isEnabled());

        // A new partner has nothing to take out.
        type(wallet, R.id.et_price, "10");
        getCode(wallet, mobile);
        click(wallet, R.id.btn_submit);
        // The amount and the SMS code are both valid, so the refusal comes from the zero balance
        // and the wallet stays open.
        awaitToast("余额不足");
        assertFalse(wallet.isFinishing());
    }

    /** The seeded partner, with a bank card. */
    private static void signInPartnerWithCard() throws Exception {
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        // The card is saved only when the server has none yet, so repeated runs don't add a second
        // one.
        if (api().getBankInfo("").execute().body().getData().getBalancingBank() == null) {
            api().saveBankInfo(1, "王建国", "6222020200445566", "文三路支行", 330000, 330100, 330106, "").execute();
        }
    }

    @Test
    public void withdrawWithSmsCodeThenDetailAndRecords() throws Exception {
        signInPartnerWithCard();
        // The balance is read through the API before the wallet opens, both for the expected label
        // and for the check after withdrawing.
        final long balance = api().getWalletBalance("").execute().body().getData().getBalance();
        TiXianWalletActivity wallet = wallet();
        assertEquals("钱包余额" + PriceUtils.getFormatPrice(balance) + "元", text(wallet, R.id.tv_less_money));
        TestSupport.await("the bank card", () -> text(wallet, R.id.tv_bank_no).length() > 0);
        // 12.5 is entered in yuan; the detail screen then shows "-12.50", and the balance is
        // expected to fall by 1250, which matches a balance held in hundredths (12.5 × 100 =
        // 1250).
        type(wallet, R.id.et_price, "12.5");
        getCode(wallet, TestSupport.PARTNER_MOBILE);
        click(wallet, R.id.btn_submit);
        // A successful withdrawal finishes the wallet and starts the detail screen.
        TestSupport.await("the withdrawal", wallet::isFinishing);

        final TiXianDetailActivity detail = next(wallet, TiXianDetailActivity.class);
        TestSupport.await("the detail", () -> "处理中".equals(text(detail, R.id.tv_status)));
        assertEquals("-12.50", text(detail, R.id.tv_amount));
        assertTrue(text(detail, R.id.tv_bank).startsWith("中国工商银行("));
        // The balance from the server drops by exactly the withdrawn amount.
        assertEquals(balance - 1250, (long) api().getWalletBalance("").execute().body().getData().getBalance());

        TiXianWalletActivity again = wallet();
        click(again, R.id.tv_right);
        WithdrawRecordListActivity records = next(again, WithdrawRecordListActivity.class);
        ListView list = listOf(records);
        // row gives the index of the row whose tv_amount matches; index 0 means the new record is
        // listed first.
        assertEquals(0, row(list, R.id.tv_amount, "12.50"));
        assertEquals("提现到银行卡", text(list.getAdapter().getView(0, null, list), R.id.tv_to));
        // The click passes a freshly built view for position 0, so the list's item listener opens
        // that record's detail.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TiXianDetailActivity fromList = next(records, TiXianDetailActivity.class);
        TestSupport.await("the detail", () -> "-12.50".equals(text(fromList, R.id.tv_amount)));
    }

    @Test
    public void withdrawRefusesSmallAmountWrongCodeAndWechat() throws Exception {
        signInPartnerWithCard();
        TiXianWalletActivity wallet = wallet();
        TestSupport.await("the bank card", () -> text(wallet, R.id.tv_bank_no).length() > 0);
        // A code is typed first, so the only problem in the first submit is the amount.
        type(wallet, R.id.et_code, "000000");
        type(wallet, R.id.et_price, "0.5");
        click(wallet, R.id.btn_submit);
        // 0.5 is below the minimum withdrawal, so the amount check refuses it.
        awaitToast("提现金额不能低于1元");

        type(wallet, R.id.et_price, "10");
        click(wallet, R.id.btn_submit);
        // 10 passes the amount check, and the typed "000000" is then refused as the wrong code.
        awaitToast("验证码不正确");
        assertFalse(wallet.isFinishing());

        // WeChat is never bound here: choosing it asks WeChat to sign in, which the stand-in refuses.
        click(wallet, R.id.ly_wechat);
        awaitToast("微信授权失败");
    }

    /** The pay password form after the SMS step, with the key the stand-in gave. */
    private static PayPwdActivity2 verified(PayPwdActivity pwd, String mobile) throws Exception {
        getCode(pwd, mobile);
        click(pwd, R.id.btn_submit);
        return next(pwd, PayPwdActivity2.class);
    }

    /**
     * Types the password and its confirmation and submits; callers then check the toast or wait
     * for the form to finish.
     */
    private static void newPassword(final PayPwdActivity2 form, String first, String second) throws Exception {
        type(form, R.id.et_password, first);
        type(form, R.id.et_password_2, second);
        click(form, R.id.btn_submit);
    }

    @Test
    public void payPasswordSetFromSettingsThenChangedFromThePayKeyboard() throws Exception {
        final String mobile = TestSupport.signInNewUser();
        MainActivity main = meTab();
        click(main, R.id.iv_settings);
        SettingsActivity settings = next(main, SettingsActivity.class);
        click(settings, R.id.ly_security);
        SettingsSecurityActivity security = next(settings, SettingsSecurityActivity.class);
        click(security, R.id.ly_pay_pwd);
        final PayPwdActivity pwd = next(security, PayPwdActivity.class);
        // The screen shows the mobile masked as its first three digits, four stars and the digits
        // from index 7 on, so 13812345678 becomes 138****5678; any other characters in the label
        // are stripped before comparing.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(pwd, R.id.tv_mobile).replaceAll("[^0-9*]", ""));
        final PayPwdActivity2 form = verified(pwd, mobile);
        newPassword(form, "135790", "135790");
        // A matching six-digit pair finishes the form, shows a success toast, and going back also
        // finishes the SMS step.
        TestSupport.await("the new password", form::isFinishing);
        awaitToast("恭喜您，修改成功");
        TestSupport.back(form, pwd);
        assertTrue(pwd.isFinishing());

        // A payment asks for it on the pay keyboard, whose keys type it and whose link leads to changing it.
        final String[] typed = new String[1];
        // The dialog is opened on the settings screen, so the next line can find the change screen
        // it starts there.
        PayKeyboardDialog keyboard = new PayKeyboardDialog(settings);
        // A one-element array lets the lambda store the submitted password, since a lambda cannot
        // assign a local variable.
        keyboard.setOperationDelegate(password -> typed[0] = password);
        keyboard.show();
        click(keyboard.findViewById(R.id.btn_abc));
        // The keys type 1, 3, 5, 7, 9 and then tv_10 twice; the delete below removes the last 0,
        // leaving 135790 as the assertion expects.
        for (int key : new int[]{R.id.tv_1, R.id.tv_3, R.id.tv_5, R.id.tv_7, R.id.tv_9, R.id.tv_10, R.id.tv_10}) {
            click(keyboard.findViewById(key));
        }
        click(keyboard.findViewById(R.id.iv_del));
        click(keyboard.findViewById(R.id.tv_ok));
        assertEquals("135790", typed[0]);
        keyboard.show();
        click(keyboard.findViewById(R.id.tv_forget_pwd));
        // The forgot-password link starts the SMS step again, from the settings screen that owns
        // the dialog.
        final PayPwdActivity change = next(settings, PayPwdActivity.class);

        type(change, R.id.et_code, "000000");
        click(change, R.id.btn_submit);
        // A wrong code keeps the change screen on the SMS step.
        awaitToast("验证码不正确");
        PayPwdActivity2 changeForm = verified(change, mobile);
        newPassword(changeForm, "246802", "246803");
        // A mismatched pair is refused first; the next try has five digits and is refused for its
        // length; only the matching six-digit pair finishes the form.
        awaitToast("两次输入密码不一致");
        newPassword(changeForm, "24680", "24680");
        awaitToast("支付密码须为6位数字");
        newPassword(changeForm, "246802", "246802");
        TestSupport.await("the changed password", changeForm::isFinishing);
    }
}
