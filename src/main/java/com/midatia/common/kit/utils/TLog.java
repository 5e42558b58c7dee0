package com.midatia.common.kit.utils;

import android.util.Log;

/**
 * This class wraps Android's logger methods. Messages are only logged while the DEBUG field is true.
 */
public class TLog {
    public static final String LOG_TAG = "M1248";
    /**
     * Public and mutable; setting it to false silences every method here, since each one checks it
     * before logging.
     */
    public static boolean DEBUG = true;

    /**
     * Send a DEBUG log message. This method is similar to the Android Log.d method.
     *
     * @param msg The message you would like logged.
     */
    public static final void log(String msg) {
        if (isDebug()) {
            Log.d(LOG_TAG, msg);
        }
    }

    /**
     * Send a DEBUG log message. This method is similar to the Android Log.d method.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the class or
     *            activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static final void log(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, msg);
        }
    }

    /**
     * Writes a plain debug line under LOG_TAG, exactly like log(String), and is gated by DEBUG the
     * same way.
     */
    public static final void analytics(String msg) {
        if (isDebug()) {
            Log.d(LOG_TAG, msg);
        }
    }

    private static boolean isDebug() {
        return DEBUG;
    }

    public static final void logv(String msg) {
        if (isDebug()) {
            Log.v(LOG_TAG, msg);
        }
    }

    public static final void warn(String msg) {
        if (isDebug()) {
            Log.w(LOG_TAG, msg);
        }
    }

    public static final void error(String e) {
        if (isDebug()) {
            // Appending an empty string turns a null message into the text "null" instead of
            // passing null to Log.e.
            Log.e(LOG_TAG, e + "");
        }
    }

    public static final void error(String tag, String e) {
        if (isDebug()) {
            Log.e(tag, e + "");
        }
    }
}
