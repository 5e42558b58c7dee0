/*
 * Runs note-publishing jobs received over a Messenger. It resizes and uploads the note's images,
 * posts the note with the resulting URLs, and saves the note as a draft through TaskDBHelper when
 * a step fails. A request flows from ServiceHandler to handleRequestTask, then uploadNoteImages,
 * then publishNote, and each ending path calls checkTask. The static maps pendingTasks and
 * pendingMessengers, keyed by task key, track the jobs in flight and each requester's reply
 * Messenger. checkTask stops the service and sends that requester MSG_ALL_DONE only when
 * pendingTasks is empty.
 */
package com.m1248.android.partner.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.EmptyResultResponse;
import com.m1248.android.partner.api.response.UploadImageResultResponse;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.model.RequestPublishNote;
import com.m1248.android.partner.utils.ImageUtils;
import com.midatia.common.api.RetrofitUtils;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BackgroundTaskService extends Service {
    /**
     * Message codes shared with BackgroundTaskAgent: one for a request carrying a task, and one
     * for the reply sent when no task is left pending.
     */
    public static final int MSG_REQUEST_PUBLISH_NOTE = 2;
    public static final int MSG_ALL_DONE = 3;
    public static final String KEY_NOTE_TASK = "key_note_task";

    private static final String TAG = BackgroundTaskService.class.getSimpleName();
    /**
     * These maps are static, so they outlive a single service instance. A key stays in
     * pendingTasks from the start of its upload until its final outcome is handled.
     */
    private static Map<String, BackgroundTask> pendingTasks = new HashMap<>();
    private static Map<String, Messenger> pendingMessengers = new HashMap<>();
    /**
     * ServiceHandler takes the Looper of the thread that constructs the service, which is the main
     * thread, so incoming messages are handled there.
     */
    private Messenger messenger=new Messenger(new ServiceHandler());

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients reach the service only through this Messenger.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.log(TAG, "onDestory.");
    }

    class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_PUBLISH_NOTE: {
                    // A message without a task is dropped without calling the base handler.
                    PublishNoteTask task = msg.getData().getParcelable(KEY_NOTE_TASK);
                    if (task != null) {
                        // A second request with the same key, while the first is still uploading
                        // or publishing, is ignored so the same note is not posted twice.
                        if (pendingTasks.containsKey(task.getKey())) {
                            TLog.log(TAG, "that task is publishing.");
                        } else {
                            TLog.log(TAG, "receive msg publish note:" + msg.replyTo);
                            // The reply Messenger is stored before handleRequestTask because the
                            // no-file path reads and removes it at once.
                            pendingMessengers.put(task.getKey(),msg.replyTo);
                            TLog.log(TAG, "sender:" + pendingMessengers.get(task.getKey()));
                            handleRequestTask(task);
                        }
                    } else {
                        return;
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    }

    private void handleRequestTask(PublishNoteTask task) {
        // A task with no file paths is not sent to the server. Only checkTask runs, and it stops
        // the service if nothing else is pending.
        if (task.getFiles() != null && task.getFiles().size() > 0) {
            // The ongoing progress notice uses notifyId(), the same id that the success path and
            // the empty-upload path cancel.
            notifySimpleNotification(task.notifyId(), "正在发布您的日记", "发布日记", "正在上传图片...", true, false);
            List<File> files = new ArrayList<>();
            for (String filePath : task.getFiles()) {
                File file = new File(filePath);
                // Paths that are missing or are not regular files are dropped. If none remain, the
                // upload stream completes with no URLs and the task is saved as a draft.
                if (file.isFile() && file.exists()) {
                    files.add(file);
                }
            }
            // The task is registered before the upload starts so that onCompleted can tell whether
            // a failure has already ended it.
            pendingTasks.put(task.getKey(), task);
            uploadNoteImages(task, files);
        }else{
            checkTask(pendingMessengers.get(task.getKey()));
            pendingMessengers.remove(task.getKey());
        }
    }

    /**
     * Posts the note with the uploaded image URLs. On success this note's draft is cleared; on
     * failure this task is saved as a draft. Either way, it then checks whether the service can
     * stop.
     */
    private void publishNote(final PublishNoteTask task, List<String> urls) {
        TLog.log(TAG, "try publish note:" + task.getId() + " _" + task.getContent());
        RequestPublishNote note = new RequestPublishNote();
        note.setContent(task.getContent());
        note.setProductId(task.getProductId());
        // The image URLs go to the server as one comma-joined string.
        note.setThumbnails(getNoteThumbnails(urls));
        ApiService api = RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        // The note is sent as JSON text built with Gson, together with the access token.
        Call<EmptyResultResponse> call = api.publishNote(new Gson().toJson(note), Application.getAccessToken());
        call.enqueue(new BaseCallback<EmptyResultResponse>() {
            @Override
            public void onSuccess(EmptyResultResponse result) throws Exception {
                TLog.log(TAG, "publish success");
                TLog.log(TAG, "sender:" + pendingMessengers.get(task.getKey()));
                // The broadcast is delivered only within this app's process through
                // LocalBroadcastManager.
                LocalBroadcastManager.getInstance(BackgroundTaskService.this)
                        .sendBroadcast(new Intent("com.m1248.android.partner.INTENT_NOTE_PUBLISHED"));
                // The key is removed before checkTask so this task no longer keeps the service
                // running.
                pendingTasks.remove(task.getKey());
                cancelNotification(task.notifyId());
                Application.showToastShort(R.string.tip_publish_note_success);
                // Clears this note's draft only; other drafts stay.
                TaskDBHelper.instance(getApplicationContext()).clearTask(task.getId());
                checkTask(pendingMessengers.get(task.getKey()));
                pendingMessengers.remove(task.getKey());
            }

            @Override
            public void onError(int code, String message) {
                TLog.log(TAG, "publish error:" + message);
                pendingTasks.remove(task.getKey());
                String error;
                // The error text is the server message when the device is online and the message
                // is non-empty, a generic message when online with no server message, or a
                // no-network notice when offline.
                if (TDevice.hasInternet()) {
                    if (!TextUtils.isEmpty(message)) {
                        error = message;
                    } else {
                        error = "出了点问题，请稍后再试~";
                    }
                } else {
                    error = "没有可用的网络连接~";
                }
                Application.showToast("日记发布失败:" + error);
                // The failure notice is posted under task.getId() rather than notifyId().
                notifySimpleNotification(task.getId(), "无法发布您的日记", "发布失败,已将日记存为草稿", error, false, true);
                // insertTask updates an existing draft with the same note id and user, so a
                // repeated failure leaves a single row.
                TaskDBHelper.instance(getApplicationContext()).insertTask(task);
                checkTask(pendingMessengers.get(task.getKey()));
                pendingMessengers.remove(task.getKey());
            }
        });
    }

    private String getNoteThumbnails(List<String> urls) {
        StringBuffer sb = new StringBuffer();
        // Example: the list a, b, c yields a,b,c, with a comma after every URL except the last.
        for (int i = 0; i < urls.size(); i++) {
            sb.append(urls.get(i));
            if (i < urls.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    private void uploadNoteImages(final PublishNoteTask task, List<File> files) {
        TLog.log(TAG, "try upload note images.");
        TLog.log(TAG, "sender:" + pendingMessengers.get(task.getKey()));
        final ApiService api = RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        // Each file is resized on a new thread and uploaded on the io scheduler. The responses are
        // handled on the main thread, the same thread ServiceHandler uses, so the shared maps are
        // touched from one thread.
        Observable.from(files)
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<File, File>() {
                    @Override
                    public File call(File file) {
                        try {
                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            opt.inJustDecodeBounds = true;
                            // inJustDecodeBounds reads only the image size without decoding the
                            // pixels, so large photos are measured cheaply.
                            BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
                            float sourceHeight = opt.outHeight;
                            float sourceWidth = opt.outWidth;
                            // Example: a 1200x600 file is passed to decodeBitmapFromFile2 with 800
                            // and the shrunk copy in the cache is uploaded, leaving the user's file
                            // alone; 800x800 is left as is.
                            if (sourceHeight > 800 || sourceWidth > 800) {
                                Bitmap resizedBitmap = ImageUtils.decodeBitmapFromFile2(file.getAbsolutePath(), 800);
                                if (resizedBitmap != null) {
                                    // The cache file name comes from the hash of the source path,
                                    // so resizing the same photo again overwrites the same cache
                                    // file.
                                    File resized = new File(getCacheDir(), "note_" + file.getAbsolutePath().hashCode() + ".jpg");
                                    ImageUtils.saveImageToSD(resized.getAbsolutePath(), resizedBitmap, 100);
                                    ImageUtils.recycleBitmap(resizedBitmap);
                                    TLog.log(TAG, "resize file success:" + file.getAbsolutePath());
                                    return resized;
                                }
                            } else {
                                TLog.log(TAG, "no need to resize." + file.getAbsolutePath());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Small images, a failed decode and IO errors all fall back to uploading
                        // the original file.
                        return file;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<File, Observable<UploadImageResultResponse>>() {
                    @Override
                    public Observable<UploadImageResultResponse> call(File file) {
                        RequestBody request = RetrofitUtils.createRequestBody(file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile", file.getName(), request);
                        return api.uploadImage(body, 300, Application.getAccessToken());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadImageResultResponse>() {
                    int count;
                    final List<String> ids = new ArrayList<>();

                    @Override
                    public void onCompleted() {
                        TLog.log(TAG, "completed: upload images for note.");
                        // No URL came back, for example because every path was dropped as missing.
                        // The progress notice is cleared and the task is saved as a draft.
                        if (ids.size() <= 0) {
                            TLog.log(TAG, "no success images");
                            pendingTasks.remove(task.getKey());
                            cancelNotification(task.notifyId());
                            TaskDBHelper.instance(getApplicationContext()).insertTask(task);
                            checkTask(pendingMessengers.get(task.getKey()));
                            pendingMessengers.remove(task.getKey());
                        } else {
                            TLog.log(TAG, "has success images");
                            TLog.log(TAG, "sender:" + pendingMessengers.get(task.getKey()));
                            // checkDone removes the key, so one failed response in onNext keeps
                            // the note from being published even if other images uploaded.
                            if (pendingTasks.containsKey(task.getKey())) {
                                TLog.log(TAG, "task exist try publish.");
                                publishNote(task, ids);
                            } else {
                                TLog.log(TAG, "no task any more");
                                cancelNotification(task.notifyId());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an error ends the stream, so onCompleted does not follow and
                        // checkDone does the only cleanup.
                        TLog.log(TAG, "upload image error." + e.getMessage());
                        e.printStackTrace();
                        ++count;
                        checkDone();
                    }

                    // Saves the task as a draft, shows a failure notice and lets checkTask stop
                    // the service. It runs once for each failed response and once on a stream
                    // error.
                    private void checkDone() {
                        pendingTasks.remove(task.getKey());
                        notifySimpleNotification(task.getId(), "无法发布您的日记", "发布失败,已将日记存为草稿", "无法上传图片~", false, true);
                        TaskDBHelper.instance(getApplicationContext()).insertTask(task);
                        checkTask(pendingMessengers.get(task.getKey()));
                        pendingMessengers.remove(task.getKey());
                    }

                    @Override
                    public void onNext(UploadImageResultResponse resp) {
                        // A null response, or one that is not marked ok, counts as a failed image.
                        if (resp != null && resp.is_ok()) {
                            TLog.log(TAG, "uploaded: upload image for note:" + resp.getData().getUrl());
                            // String concatenation stores a null URL as the text null.
                            ids.add("" + resp.getData().getUrl());
                        } else {
                            TLog.log(TAG, "uploaded failed:" + resp);
                            ++count;
                            checkDone();
                        }
                    }
                });
    }

    /**
     * Stops the service only when the static map holds no pending task. The given requester, if
     * any, first receives MSG_ALL_DONE so its agent unbinds. With two notes in flight, the first
     * to finish finds the other still pending and returns without stopping.
     */
    private void checkTask(Messenger sender) {
        if (pendingTasks == null || pendingTasks.size() <= 0) {
            TLog.log(TAG, "all task done finish service.");
            if (sender != null) {
                TLog.log(TAG, "send stop service msg.");
                Message message = Message.obtain(null, MSG_ALL_DONE);
                try {
                    // A RemoteException, such as one from a requester whose process has died, is
                    // logged and the service still stops.
                    sender.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                TLog.log(TAG, "sender is null.");
            }
            stopSelf();
        }
    }

    /**
     * The id is narrowed to int for the notification manager. Posting again with the same id
     * replaces the earlier notice.
     */
    private void notifySimpleNotification(long id, String ticker, String title, String content, boolean ongoing, boolean autoCancel) {
        // An ongoing notice cannot be swiped away, autoCancel removes the notice when it is
        // tapped, and onlyAlertOnce keeps an update under the same id from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), 0))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon))
                .setSmallIcon(R.mipmap.app_icon_notify_small);
        Notification notification = builder.build();
        NotificationManagerCompat.from(this).notify((int) id, notification);
    }

    private void cancelNotification(long id) {
        // The id is narrowed to int in the same way as in notifySimpleNotification, so the cancel
        // matches the posted id.
        NotificationManagerCompat.from(this).cancel((int) id);
    }
}
