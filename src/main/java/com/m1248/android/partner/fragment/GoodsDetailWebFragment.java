/*
 * Shows a product's HTML description in a WebView, but holds the load back until three things are
 * in place: the view exists (initViews), text has been set (setData or setHtml), and page 1 has
 * been selected (notifyPageSelected). Each of those calls loadIfReady, so they may arrive in any
 * order. The mLoaded flag allows one load per text, and a new setHtml clears it so fresh data
 * replaces what is shown. onDestroy destroys the WebView and drops the reference.
 */
package com.m1248.android.partner.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseFragment;
import com.m1248.android.partner.model.Goods;

/**
 * Second page of a product detail screen: the product's description (HTML) in a WebView. It is
 * loaded only once the page has been pulled into view, and only once.
 */
public class GoodsDetailWebFragment extends MBaseFragment {

    /**
     * Wrapped around every description: a utf-8 charset, a device-width viewport, and images
     * scaled down to fit the page width.
     */
    private static final String HTML_HEAD = "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
            + "<style>body{margin:0;padding:8px;word-wrap:break-word}img{max-width:100%;height:auto}</style>"
            + "</head><body>";
    private static final String HTML_FOOT = "</body></html>";

    private WebView mWebView;
    private String mHtml;
    /**
     * Set only by notifyPageSelected(1) and never cleared here, so the page counts as shown for
     * the rest of the fragment's life.
     */
    private boolean mShown;
    private boolean mLoaded;

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_goods_detail_web;
    }

    @Override
    protected void initViews(View view) {
        mWebView = (WebView) view.findViewById(R.id.web_view);
        loadIfReady();
    }

    public void setData(Goods goods) {
        setHtml(goods != null ? goods.getDescription() : null);
    }

    /**
     * @param position the page now shown: 0 the base information, 1 this description
     */
    public void notifyPageSelected(int position) {
        if (position == 1) {
            mShown = true;
            loadIfReady();
        }
    }

    protected void setHtml(String html) {
        // Null or empty text becomes a centred grey placeholder paragraph, so mHtml is never null
        // after this call and the page is not left blank.
        mHtml = TextUtils.isEmpty(html) ? "<p style=\"text-align:center;color:#999\">暂无详情</p>" : html;
        // Clearing the flag lets new data reload a WebView that has already shown older text.
        mLoaded = false;
        loadIfReady();
    }

    private void loadIfReady() {
        if (mWebView != null && mHtml != null && mShown && !mLoaded) {
            // Set before the load so that a call made during loading cannot start a second load.
            mLoaded = true;
            mWebView.loadDataWithBaseURL(null, HTML_HEAD + mHtml + HTML_FOOT, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Dropping the reference after destroy makes later loadIfReady calls skip the load,
            // since they require mWebView to be non-null.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
