/*
 * Runs one APK download at a time on a background thread and reports on the main thread. init
 * stores the URL, the expected MD5 and the listener, and startNormalUpdate starts the thread.
 * Start, progress and end events are posted through a main-looper Handler that updates one
 * notification and calls the listener. The file is streamed to a .tmp file, renamed to .apk only
 * when its checksum matches, and then handed to install. The dialog and notification paths share
 * one intent builder.
 */
package com.m1248.android.partner.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.m1248.android.partner.R;
import com.m1248.android.partner.update.net.FileUtils;
import com.m1248.android.partner.update.net.Utils;
import com.m1248.android.partner.update.upd.ULog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Does the work of UpdateAgent: offers a new version by dialog or notification, downloads its APK
 * into the update folder (named by its MD5, checked after download) with a progress notification,
 * and starts the install when the file is good.
 */
class UpdateHelper {

    private static final String TAG = "update";
    /**
     * One id is shared by the progress, failure and cancel calls, so each one replaces or removes
     * the same notification.
     */
    private static final int NOTIFY_ID_DOWNLOAD = 0x1248;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is set by the caller of startNormalUpdate and cleared on the main
     * thread, so every thread reading isDownloading sees the latest value.
     */
    private volatile boolean mDownloading;
    private Context mContext;
    private String mUrl;
    private String mNewMd5;
    private DownloadListener mListener;

    boolean isDownloading() {
        return mDownloading;
    }

    /**
     * @param url      the full APK
     * @param newMd5   MD5 of the full APK
     * @param patchUrl a patch from the installed APK to the new one, for a delta update
     * @param patchMd5 MD5 of the patch
     */
    void init(Context context, String url, String newMd5, String patchUrl, String patchMd5, DownloadListener listener) {
        // Keeps only the application context, so an Activity passed in is not held for the length
        // of the download.
        mContext = context.getApplicationContext();
        mUrl = url;
        mNewMd5 = newMd5;
        mListener = listener;
    }

    /**
     * No patch tool ships with the app, so a delta update downloads the full APK as well.
     */
    void startDeltaUpdate() {
        startNormalUpdate();
    }

    void startNormalUpdate() {
        // Silently ignores a second start while a download runs, and any start before init has set
        // a context.
        if (mDownloading || mContext == null) {
            return;
        }
        mDownloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "update-download").start();
    }

    void showUpdateDialog(Context context, UpdateResponse resp, boolean downloaded, File file) {
        context.startActivity(createDialogIntent(context, resp, downloaded, file));
    }

    NotificationCompat.Builder showUpdateNotification(Context context, UpdateResponse resp, boolean downloaded, File file) {
        // FLAG_UPDATE_CURRENT with request code 0 makes a later notification reuse the same
        // PendingIntent, now carrying the newest extras.
        PendingIntent intent = PendingIntent.getActivity(context, 0, createDialogIntent(context, resp, downloaded, file),
                PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.app_icon_notify_small)
                .setTicker("发现新版本:" + resp.getVersion())
                .setContentTitle("发现新版本:" + resp.getVersion())
                .setContentText(downloaded ? "新版本已下载，点击安装" : "点击查看更新")
                .setContentIntent(intent)
                .setAutoCancel(true);
    }

    private Intent createDialogIntent(Context context, UpdateResponse resp, boolean downloaded, File file) {
        Intent intent = new Intent(context, UpdateDialogActivity.class);
        // NEW_TASK is required because the context may be the application context, which cannot
        // start an activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("response", resp);
        intent.putExtra("file", downloaded && file != null ? file.getAbsolutePath() : null);
        intent.putExtra("force", resp.isForceUpdate() || UpdateConfig.isUpdateForce());
        return intent;
    }

    private void download() {
        final Context context = mContext;
        postStart();
        File target = null;
        boolean success = false;
        HttpURLConnection connection = null;
        try {
            File dir = FileUtils.createDir("/apk", context, new boolean[1]);
            target = new File(dir, mNewMd5 + ".apk");
            // Writing to a .tmp file first means a partial or corrupt download never appears under
            // the .apk name.
            File temp = new File(dir, mNewMd5 + ".tmp");
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Accepts any 2xx status; a 404 gives 4 and is turned into an IOException, so the
            // failure path runs.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("download answered " + connection.getResponseCode());
            }
            // getContentLength is -1 when the server sends no length; the total > 0 check below
            // then skips progress reports instead of dividing by it.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // done is long, so done * 100 cannot overflow on large files; 20000 of
                        // 2000000 bytes gives 1. A post is made only when the whole percent
                        // changes, not once per 8 KB buffer.
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            postProgress(progress);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // Only a file whose MD5 is the announced one is kept.
            if (mNewMd5 != null && mNewMd5.equalsIgnoreCase(Utils.getFileMD5(temp)) && temp.renameTo(target)) {
                success = true;
            } else {
                // Reached when the checksum differs, cannot be computed (getFileMD5 returned null)
                // or the rename fails; the temporary file is removed here.
                temp.delete();
            }
        } catch (Exception e) {
            // Any exception, from folder creation, connecting, the status check or streaming, is
            // logged and leaves success false, so the end post reports failure.
            ULog.errorWithException(TAG, "Fail to download the update.", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        final boolean result = success;
        final File file = target;
        // Posted after every progress post from this thread, and the Handler runs them in posting
        // order, so the end always follows the last progress update.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared only here, on the main thread, so a new download cannot start until this
                // end has been handled.
                mDownloading = false;
                NotificationManagerCompat manager = NotificationManagerCompat.from(context);
                if (result) {
                    // Success removes the progress notification; failure replaces it under the
                    // same id with a dismissable error notice.
                    manager.cancel(NOTIFY_ID_DOWNLOAD);
                } else {
                    manager.notify(NOTIFY_ID_DOWNLOAD, new NotificationCompat.Builder(context)
                            .setSmallIcon(R.mipmap.app_icon_notify_small)
                            .setContentTitle("新版本下载失败")
                            .setContentText("请稍后再试")
                            .setAutoCancel(true).build());
                }
                if (mListener != null) {
                    mListener.OnDownloadEnd(result ? UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS : UpdateStatus.DOWNLOAD_COMPLETE_FAIL,
                            result ? file.getAbsolutePath() : null);
                }
                if (result) {
                    UpdateAgent.startInstall(context, file);
                }
            }
        });
    }

    private void postStart() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showProgress(0);
                if (mListener != null) {
                    mListener.OnDownloadStart();
                }
            }
        });
    }

    private void postProgress(final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showProgress(progress);
                if (mListener != null) {
                    mListener.OnDownloadUpdate(progress);
                }
            }
        });
    }

    private void showProgress(int progress) {
        // setOngoing keeps the progress notification from being swiped away while the download
        // runs; the failure notice posted at the end is not ongoing.
        NotificationManagerCompat.from(mContext).notify(NOTIFY_ID_DOWNLOAD, new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.mipmap.app_icon_notify_small)
                .setContentTitle("正在下载新版本")
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true)
                .build());
    }
}
