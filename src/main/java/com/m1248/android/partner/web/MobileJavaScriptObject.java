/*
 * Exposes three methods to page scripts in a WebView through @JavascriptInterface: a fixed client
 * type code, a short toast, and a URI support check passed on to ActivityHelper.
 */
package com.m1248.android.partner.web;

import android.webkit.JavascriptInterface;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.activity.ActivityHelper;

public class MobileJavaScriptObject {

    public MobileJavaScriptObject() {

    }

    @JavascriptInterface
    public int getClientType(){
        return 1;
    }

    @JavascriptInterface
    public void showMessage(String message){
        Application.showToastShort(message);
    }

    @JavascriptInterface
    public boolean isSupportURI(String uri){
        return ActivityHelper.isSupportURI(uri);
    }

}
