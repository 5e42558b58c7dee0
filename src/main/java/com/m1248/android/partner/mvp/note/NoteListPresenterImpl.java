/*
 * Drives a paged list of notes and three per-note actions against the view. Share counting and
 * deletion each enqueue one API call with the access token, and they report back only while the
 * view is attached. Image fetching runs an RxJava pipeline over the note's thumbnail URLs. An
 * io-thread stage reuses cached files or downloads, a second stage writes downloads to the cache
 * directory and stamps a QR code on a product note's first image, and the main thread collects
 * file paths and hands them to sharePics. A cancellable wait dialog and the pending map let a
 * cancelled fetch finish without sharing.
 */
package com.m1248.android.partner.mvp.note;

import android.content.DialogInterface;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.EmptyResultResponse;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResult;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.base.mvp.BaseListPresenterImpl;
import com.m1248.android.partner.model.Note;
import com.m1248.android.partner.utils.PublicityImageHelper;
import com.midatia.common.kit.utils.FileUtils;
import com.midatia.common.kit.utils.TLog;
import com.midatia.common.kit.utils.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NoteListPresenterImpl extends BaseListPresenterImpl<GetBaseListPageResult<Note>, GetBaseListResultResponse<GetBaseListPageResult<Note>>,
        NoteListView<GetBaseListPageResult<Note>, GetBaseListResultResponse<GetBaseListPageResult<Note>>>>
        implements NoteListPresenter<GetBaseListPageResult<Note>, GetBaseListResultResponse<GetBaseListPageResult<Note>>, NoteListView<GetBaseListPageResult<Note>, GetBaseListResultResponse<GetBaseListPageResult<Note>>>> {
    private static final String TAG = "NoteImpl";

    /**
     * Keys are request ids from requestImages, and each value repeats its key. Cancelling the wait
     * dialog removes the id, and the subscriber shares only while its id is still present.
     */
    private Map<String, String> pending = new HashMap<>();

    /**
     * Carries one thumbnail through the pipeline: its URL and position, plus either a cached file
     * or an open response stream that the next stage writes to disk.
     */
    static class MixData {
        public File file;
        public InputStream is;
        public String url;
        public int index;
    }


    /**
     * Bumps the server-side share counter. On success the local note's count is raised by one, so
     * the view can redraw without reloading. Errors are ignored and leave the count unchanged.
     */
    public void addShareCount(final Note note) {
        final NoteListView view = getView();
        ApiService apiService = view.createApiService();
        Call<EmptyResultResponse> call = apiService.addShareNoteCount(note.getId(), Application.getAccessToken());
        call.enqueue(new BaseCallback<EmptyResultResponse>() {
            @Override
            public void onSuccess(EmptyResultResponse result) throws Exception {
                log("add share count success");
                if (isViewAttached()) {
                    note.setShareCount(note.getShareCount() + 1);
                    view.executeOnShareAddCountSuccess(note);
                }
            }

            @Override
            public void onError(int code, String apiMsg) {

            }
        });
    }


    /**
     * Shows a cancellable wait dialog, fetches the note's thumbnails into local files, and passes
     * the paths in thumbnail order to the view for sharing, leaving out images that failed. For a
     * note with productId 5 and three URLs, item 0 resolves to the QR-stamped file and items 1 and
     * 2 to plain files.
     */
    public void requestImages(final Note note) {
        final NoteListView view = getView();

        // A fresh random id per call, so cancelling one fetch cannot affect another fetch that is
        // still running.
        final String requestKey = UUID.randomUUID().toString();
        pending.put(requestKey, requestKey);
        view.showWaitDialog(R.string.pulling_images, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                pending.remove(requestKey);
            }
        });
        // A dedicated client per fetch, with a 10 s connect timeout and a 20 s read timeout. Calls
        // on it run synchronously on the io thread.
        final OkHttpClient httpClient = new OkHttpClient().newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS).build();
        Observable.from(note.getThumbnailList())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, MixData>() {
                    // Counts the items this stage has seen. Each path through call increments it
                    // exactly once, so it equals the thumbnail's position, starting at 0.
                    private int index;

                    @Override
                    public MixData call(String s) {
                        File file = new File(Constants.CACHE_DIR, UrlUtils.getNameFromUrl(s) + ".jpg");
                        MixData data = new MixData();
                        data.url = s;
                        data.index = index;
                        log("Index :" + index);
                        // The first image, and every image of a note without a product, are looked
                        // up under the _qr name. Other images of a product note use the plain
                        // name. A cache hit returns early with the file set and no download.
                        if (data.index <= 0 || note.getProductId() <= 0) {
                            File qrFile = new File(Constants.CACHE_DIR, UrlUtils.getNameFromUrl(s) + "_qr.jpg");
                            if (qrFile.exists()) {
                                data.file = qrFile;
                                index++;
                                return data;
                            }
                        } else {
                            if (file.exists()) {
                                data.file = file;
                                index++;
                                return data;
                            }
                        }
                        // Reached on a cache miss. A successful download's stream stays open in
                        // data.is for the next stage, and an unsuccessful response has its body
                        // closed. An IOException leaves both file and stream null, so the
                        // subscriber drops the item.
                        index++;
                        try {
                            Request httpRequest = new Request.Builder().url(s).get().build();
                            Response resp = httpClient.newCall(httpRequest).execute();
                            if (resp != null && resp.isSuccessful()) {
                                log("拉取网络图片成功:" + s);
                                data.is = resp.body().byteStream();
                            } else if (resp != null) {
                                resp.body().close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return data;
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Func1<MixData, MixData>() {
                    @Override
                    public MixData call(MixData data) {
                        // Writes only when a stream was opened and no existing file was found.
                        // Cache hits and failed downloads pass through unchanged.
                        if (data != null && data.is != null && (data.file == null || !data.file.exists())) {
                            log("保存图片");
                            File saveDir = new File(Constants.CACHE_DIR);
                            saveDir.mkdirs();
                            File file = new File(Constants.CACHE_DIR, UrlUtils.getNameFromUrl(data.url) + ".jpg");
                            File saveFile = new File(Constants.CACHE_DIR, UrlUtils.getNameFromUrl(data.url) + "_qr.jpg");
                            try {
                                FileUtils.writeFile(file, data.is);
                                log("完成图片保存");
                                // Only position 0 of a note with a positive productId gets the
                                // short URL stamped as a QR code into the _qr file. If generation
                                // returns false, the plain download is shared instead.
                                if (data.index <= 0 && note.getProductId() > 0) {
                                    log("第一张图处理成宣传图:" + note.getShortUrl());
                                    if (PublicityImageHelper.generateGoodsWithQRCode(file.getAbsolutePath(), saveFile.getAbsolutePath(), note.getShortUrl())) {
                                        log("成功完成宣传图处理");
                                        data.file = saveFile;
                                    } else {
                                        data.file = file;
                                    }
                                } else {
                                    data.file = file;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                file.delete();
                            }
                        } else {
                            log("跳过保存图片，可能下载失败或者已经下载");
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MixData>() {
                    private ArrayList<String> files = new ArrayList<String>();

                    @Override
                    public void onCompleted() {
                        log("onCompleted");
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            if (!pending.containsKey(requestKey)) {
                                log("该操作已取消~不执行分享");
                            } else if (files != null && files.size() > 0) {
                                log("开始分享到朋友圈.文件数：" + files.size());
                                view.sharePics(note, files);
                            } else {
                                Application.showToastShort("无法完成分享");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        log("onError e:" + e.getMessage());
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                        }
                    }

                    @Override
                    public void onNext(MixData s) {
                        log("onNext :" + s);
                        if (s != null && s.file != null && s.file.exists()) {
                            log("图片保存成功:" + s.file.getAbsolutePath());
                            files.add(s.file.getAbsolutePath());
                        } else {
                            log("图片保存失败:" + s.url);
                        }
                    }
                });
    }


    /**
     * Deletes the note on the server. On success the view removes it before the dialog closes. On
     * failure the server message is toasted even if the view is detached, and the dialog is hidden
     * only while attached.
     */
    public void requestDeleteNote(final Note note) {
        final NoteListView view = getView();
        view.showWaitDialog();
        ApiService apiService = view.createApiService();
        Call<EmptyResultResponse> call = apiService.deleteNote(note.getId(), Application.getAccessToken());
        call.enqueue(new BaseCallback<EmptyResultResponse>() {
            @Override
            public void onSuccess(EmptyResultResponse result) throws Exception {
                log("add share count success");
                if (isViewAttached()) {
                    view.executeOnDeleteNoteSuccess(note);
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String apiMsg) {
                Application.showToastShort(apiMsg);
                if (isViewAttached()) {
                    view.hideWaitDialog();
                }
            }
        });
    }

    /**
     * Routes all presenter logging through TLog under the NoteImpl tag.
     */
    private void log(String msg) {
        TLog.log(TAG, msg);
    }
}
