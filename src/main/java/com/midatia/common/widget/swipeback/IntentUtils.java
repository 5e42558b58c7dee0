/*
 * Starts activities with a boolean extra that tells the target whether it has an action bar, which
 * SlidingActivityHelper reads when it builds the swipe-back layout. The for-result path can wait a
 * number of milliseconds on a one-shot worker thread, and it always hands the real start to the
 * main looper.
 */
package com.midatia.common.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.midatia.common.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IntentUtils {
    protected static final String TAG = "IntentUtils";

    /**
     * Names a byte-array extra that SlidingActivityHelper decodes into the preview image shown
     * behind the sliding page.
     */
    public static String KEY_PREVIEW_IMAGE = "preview_image";
    /**
     * SlidingActivityHelper reads this key back with getBooleanExtra, so a missing extra counts as
     * false.
     */
    protected static final String KEY_HAS_ACTIONBAR = "has_actionbar";

    public static void startActivity(Context context, Intent intent) {
        startActivity(context, intent, 0, false);
    }

    public static void startActivity(Context context, Intent intent, boolean hasActionBar) {
        startActivity(context, intent, 0, hasActionBar);
    }

    /**
     * Both shorter for-result overloads pass a delay of 0, so the action runs at once on the
     * caller's thread and the start is still posted to the main looper.
     */
    public static void startActivityForResult(Activity context, Intent intent, int requestCode) {
        startActivityForResult(context, intent, 0, false, requestCode);
    }

    public static void startActivityResult(Activity context, Intent intent, boolean hasActionBar, int requestCode) {
        startActivityForResult(context, intent, 0, hasActionBar, requestCode);
    }

    /**
     * With a delay of 0 or less, the action runs on the calling thread; otherwise it runs on a
     * worker thread after delay milliseconds. Either way, startActivityForResult itself is posted
     * to the main thread.
     */
    public static void startActivityForResult(Activity context, final Intent intent, long delay, final boolean hasActionBar, final int requestCode) {
        // Posting through a Handler on the main looper makes the start run on the UI thread even
        // when the action runs on the worker.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        final Runnable postAction = new Runnable() {
            @Override
            public void run() {
                context.startActivityForResult(intent, requestCode);
            }
        };
        Runnable action = new Runnable() {
            @Override
            public void run() {
                context.findViewById(android.R.id.content);
                if (hasActionBar) {
                    context.findViewById(R.id.content_view);
                }
                boolean succ = false;
                Bitmap bitmap = null;
                ByteArrayOutputStream baos = null;
                try {
                    if (hasActionBar) {
                    }
                    // The flag is put on the intent before postAction is posted, so the started
                    // activity can read it.
                    intent.putExtra(KEY_HAS_ACTIONBAR, hasActionBar);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    System.gc();
                } finally {
                    if (succ) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (succ && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                mainThread.post(postAction);
            }
        };

        if (delay > 0) {
            // shutdown right after schedule still lets the scheduled task run, because that is the
            // executor's default policy for delayed tasks, and then the worker thread ends.
            ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
            worker.schedule(action, delay, TimeUnit.MILLISECONDS);
            worker.shutdown();
        } else {
            action.run();
        }
    }

    /**
     * Puts the flag on the intent and starts the activity at once on the caller's thread, whatever
     * delay is passed.
     */
    public static void startActivity(Context context, final Intent intent, long delay, final boolean hasActionBar) {
        intent.putExtra(KEY_HAS_ACTIONBAR, hasActionBar);
        context.startActivity(intent);
    }
}
