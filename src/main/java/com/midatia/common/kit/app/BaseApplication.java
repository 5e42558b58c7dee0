package com.midatia.common.kit.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * Application base: keeps the process-wide context, the display size of the last created
 * activity, and shows toasts from any thread.
 */
public class BaseApplication extends android.app.Application {

    private static BaseApplication sInstance;
    private static int[] sDisplaySize = new int[2];
    private static Handler sMainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The application instance, set in onCreate.
     */
    public static Context context() {
        return sInstance;
    }

    public static Resources resources() {
        return context().getResources();
    }

    /**
     * Records the activity's display width and height, read back by getDisplaySize.
     */
    public static void saveDisplaySize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        sDisplaySize = new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * @return {width, height} in pixels; both 0 until an activity has saved them.
     */
    public static int[] getDisplaySize() {
        return sDisplaySize;
    }

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public static void showToastShort(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(@StringRes int resId) {
        showToast(context().getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Toasts need the main thread, so a call from another thread is posted there.
     */
    private static void showToast(final String message, final int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context(), message, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            sMainHandler.post(show);
        }
    }
}
