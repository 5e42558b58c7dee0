/*
 * Static helpers for screen measures, system bars, connectivity, storage state, app version,
 * keyboard, text decoration, dial and browse intents and asset text. Nothing is cached, so each
 * call asks the system or the given view again.
 */
package com.midatia.common.kit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midatia.common.kit.app.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Device, package and screen helpers. Methods without a Context use BaseApplication.context().
 */
public class TDevice {

    /**
     * Items asked for in one page of every list request.
     */
    public static final int PAGE_SIZE = 20;

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Scales by the display density and leaves the result unrounded: at density 2.0, 8 dp gives
     * 16.0 px.
     */
    public static float dpToPixel(float dp) {
        return dp * BaseApplication.resources().getDisplayMetrics().density;
    }

    public static float getScreenWidth() {
        return BaseApplication.resources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the system status bar in pixels, 0 when the system defines none.
     */
    public static int getStatusBarHeight() {
        Resources res = BaseApplication.resources();
        // The dimension is looked up by name in the platform's "android" package. getIdentifier
        // yields 0 when no such resource exists, which is why only positive ids are read.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * True unless the activity's window is full screen.
     */
    public static boolean hasStatusBar(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Only the FLAG_FULLSCREEN bit is tested, so other window flags do not change the result.
        return (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /**
     * The theme's action bar size in pixels, 0 when the theme sets none.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // resolveAttribute with resolveRefs true follows a reference to its final value, and it
        // returns false when the theme defines no actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline. isConnected
        // is false while a network is still connecting.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isSdcardReady() {
        // Only a mounted, writable state counts, so a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static PackageInfo getPackageInfo() {
        Context ctx = BaseApplication.context();
        try {
            // Flag 0 requests no extra package details. A NameNotFoundException for the app's own
            // package is rethrown unchecked.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * Hides the keyboard shown for the view's window; a null view does nothing.
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void addUnderLine(TextView textView) {
        // OR-ing keeps the paint's existing flags, so calling it again changes nothing.
        // Anti-aliasing is switched on along with the line.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void addMiddleLine(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void openDial(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets a non-activity context, such as the application, start the screen. If no
        // app handles the intent, startActivity throws ActivityNotFoundException, which is not
        // caught here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads a file of the app's assets as UTF-8 text.
     */
    public static String getAssertFileString(String fileName) {
        try (InputStream in = BaseApplication.context().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Bytes are collected first and decoded once, so a multi-byte UTF-8 character split
            // across two 4096-byte reads is not broken.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset or a read error surfaces unchecked, carrying the file name and the
            // cause.
            throw new IllegalStateException("asset " + fileName, e);
        }
    }
}
