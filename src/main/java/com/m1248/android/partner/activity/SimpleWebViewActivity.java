/*
 * Hosts a WebView for one URL, taken from the intent extras or, when no URL extra exists, from the
 * query parameters of the intent's data URI. Navigation is filtered in shouldOverrideUrlLoading:
 * app links go to ActivityHelper, non-http(s) schemes go to an outside ACTION_VIEW intent, and
 * only http and https load in place. The toolbar title is either fixed by the caller or follows
 * the page title as it arrives. In deposit mode a button asks the presenter for a deposit order,
 * whose success opens the settlement pay screen for result; a paid result closes this screen.
 */
package com.m1248.android.partner.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.DepositOrder;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;
import com.m1248.android.partner.mvp.web.SimpleWebPresenter;
import com.m1248.android.partner.mvp.web.SimpleWebPresenterImpl;
import com.m1248.android.partner.mvp.web.SimpleWebView;
import com.m1248.android.partner.web.MobileJavaScriptObject;

/**
 * Shows a web page with a title, from goWebView or from a mobile1248://webview/show?url=...&title=...
 * link. Page script reaches the app through MobileJavaScriptObject under the name "mobile1248";
 * links the app supports (mobile1248://...) open their screens instead of loading. Opened for the
 * deposit, the page gets a button that creates the deposit order and goes to pay it.
 */
public class SimpleWebViewActivity extends MBaseActivity<SimpleWebView, SimpleWebPresenter> implements SimpleWebView {

    /**
     * Page script reaches MobileJavaScriptObject as window.mobile1248.
     */
    public static final String JS_OBJECT_NAME = "mobile1248";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";
    private static final String KEY_DEPOSIT = "key_deposit";
    /**
     * Ties the pay screen's result back to onActivityResult, which closes this screen on
     * RESULT_OK.
     */
    private static final int REQUEST_PAY_DEPOSIT = 1;

    private WebView mWebView;
    /**
     * True when the caller gave a non-empty title; page titles reported by the WebChromeClient are
     * then ignored.
     */
    private boolean mFixedTitle;

    /**
     * @param title the title; when empty the page's own title is shown
     */
    public static void goWebView(Context context, String title, String url) {
        context.startActivity(createIntent(context, title, url));
    }

    /**
     * The page about the wholesale deposit, with the button to pay it.
     */
    public static void goDepositWebView(Context context, String url) {
        // The title is null here, so the toolbar shows the page's own title.
        Intent intent = createIntent(context, null, url);
        intent.putExtra(KEY_DEPOSIT, true);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_simple_web_view;
    }

    @NonNull
    @Override
    public SimpleWebPresenter createPresenter() {
        return new SimpleWebPresenterImpl();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE);
        String url = intent.getStringExtra(KEY_URL);
        Uri data = intent.getData();
        if (url == null && data != null) {
            url = data.getQueryParameter("url");
            title = data.getQueryParameter("title");
        }
        // A missing or empty title leaves the toolbar blank until onReceivedTitle supplies the
        // page's title.
        mFixedTitle = !TextUtils.isEmpty(title);
        setActionBarTitle(mFixedTitle ? title : "");

        mWebView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The bridge is added before any loadUrl, so the first page already sees it.
        mWebView.addJavascriptInterface(new MobileJavaScriptObject(), JS_OBJECT_NAME);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the URL is handled and must not be loaded;
                // app-supported and share links open native screens instead.
                if (ActivityHelper.isSupportURI(url) || ActivityHelper.isShareURI(url)) {
                    ActivityHelper.goLinkUrl(SimpleWebViewActivity.this, url);
                    return true;
                }
                Uri uri = Uri.parse(url);
                if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                    // Other schemes (tel:, mailto:, ...) go to the apps that handle them.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // For http and https, false lets the WebView load the page itself.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!mFixedTitle && title != null) {
                    setActionBarTitle(title);
                }
            }
        });

        View payDeposit = findViewById(R.id.tv_pay_deposit);
        // The extra is only set by goDepositWebView, so any other opening keeps the button hidden.
        if (intent.getBooleanExtra(KEY_DEPOSIT, false)) {
            payDeposit.setVisibility(View.VISIBLE);
            payDeposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.requestCreateDepositOrder();
                }
            });
        } else {
            payDeposit.setVisibility(View.GONE);
        }

        // With no URL from either source, the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void executeOnCreateDepositOrderSuccess(DepositOrder order) {
        // The deposit is paid as one order: its pay order number is both the only entry of
        // payOrderNumbers and the trade number, and the order amount is the total.
        SettlementPayInfo spi = new SettlementPayInfo();
        spi.setType(SettlementPayInfo.TYPE_DEPOSIT);
        spi.setPayOrderNumbers(new String[]{order.getPayOrderNumber()});
        spi.setTradeNo(order.getPayOrderNumber());
        spi.setTotalPrice(order.getAmount());
        ActivityHelper.goSettlementPay(this, spi, REQUEST_PAY_DEPOSIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the deposit is paid the pay result screen takes over.
        if (requestCode == REQUEST_PAY_DEPOSIT && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and leaves the screen only when none is
        // left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // mWebView is null if init never ran; the WebView is destroyed before the activity's own
        // teardown.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
