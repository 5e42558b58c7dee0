/*
 * Loads the home page list cache-first and then from the network, and fetches the partner apply
 * status. requestIndex runs one Rx chain: on a new thread it reads and parses the cached JSON, on
 * the main thread it renders that copy if it parsed and is ok, on the IO scheduler it requests
 * fresh data whatever the cache gave, and back on the main thread it renders the response and
 * rewrites the cache. processIndexData sorts items into banner and leaf lists for the view.
 * Callbacks check isViewAttached before touching the view, since replies can arrive after it has
 * detached.
 */
package com.m1248.android.partner.mvp.main;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetIndexResultResponse;
import com.m1248.android.partner.api.response.GetPartnerStatusResultResponse;
import com.m1248.android.partner.cache.CacheManager;
import com.m1248.android.partner.model.IndexItem;
import com.midatia.common.kit.utils.TLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IndexPresenterImpl extends MvpBasePresenter<IndexView>
        implements IndexPresenter {

    private static final String TAG = "Index";
    /**
     * 3 * 24 * 3600 * 1000 = 259,200,000 ms, which is three days; the product is computed in int
     * arithmetic and stays below Integer.MAX_VALUE.
     */
    private static final long CACHE_EXPIRE = 3 * 24 * 3600 * 1000; // milliseconds
    private static final String CACHE_KEY = "index_cache";

    /**
     * 主页数据
     */
    @Override
    public void requestIndex(boolean showHint) {
        // The view is captured once here and reused by every later step of the chain, each of
        // which rechecks isViewAttached before using it.
        final IndexView view = getView();
        view.createApiService();
        if (showHint) {
            view.showLoading();
        }
        Observable.just(CACHE_KEY)
                // Load local cache Index data
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<String, GetIndexResultResponse>() {
                    @Override
                    public GetIndexResultResponse call(String cacheKey) {
                        // Stays null both when nothing is cached and when the JSON fails to parse,
                        // so the next step treats either case as no cache to show.
                        GetIndexResultResponse resp = null;
                        String cacheIndex = CacheManager.getCacheData(cacheKey);
                        if (TextUtils.isEmpty(cacheIndex)) {
                            TLog.log(TAG, "Cache [" + cacheKey + "]" + " data is empty skip. resp is null");
                        } else {
                            TLog.log(TAG, "Cache [" + cacheKey + "] data:" + cacheIndex);
                            try {
                                resp = new Gson().fromJson(cacheIndex, GetIndexResultResponse.class);
                                TLog.log(TAG, "Cache [" + cacheKey + "] read success. resp:" + resp);
                            } catch (Exception e) {
                                TLog.error(TAG, "Cache [" + cacheKey + "] parse data failed.");
                            }
                        }
                        return resp;
                    }
                })
                // Display local data
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<GetIndexResultResponse, Boolean>() {
                    @Override
                    public Boolean call(GetIndexResultResponse resp) {
                        // The Boolean only reports whether the cache was rendered; the network
                        // step that follows does not read it.
                        if (!isViewAttached()) return false;
                        if (resp != null && resp.is_ok()) {
                            processIndexData(view, resp);
                            return true;
                        } else {
                            TLog.log(TAG, "There is no cache to display, Begin to request network data.");
                            return false;
                        }
                    }
                })
                // Request Network data
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Boolean, Observable<GetIndexResultResponse>>() {
                    // Runs after a cache hit as well, so a cached page is shown first and then
                    // replaced by the network result.
                    @Override
                    public Observable<GetIndexResultResponse> call(Boolean loadCacheSuccess) {
                        if (!isViewAttached()) return null;
                        TLog.log(TAG, "Request network data... ");
                        ApiService client = view.createApiService();
                        return client.getIndexList(Application.getAccessToken());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetIndexResultResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure anywhere in the chain, including a network error, ends up here
                        // and shows a generic error with code -1 before ending the load state.
                        if (isViewAttached()) {
                            view.showError(null, -1);
                            view.executeOnLoadFinish();
                        }
                    }

                    @Override
                    public void onNext(GetIndexResultResponse resp) {
                        if (isViewAttached()) {
                            // Three outcomes: an ok response is rendered and cached; a response
                            // flagged not ok shows the server's own error text and code; a null
                            // response falls back to the generic -1 error. Only the first path
                            // updates the cache.
                            if (resp != null && resp.is_ok()) {
                                processIndexData(view, resp);
                                // The response is serialized back to JSON so the next requestIndex
                                // can parse it into the same class on the cache path.
                                CacheManager.setCache(CACHE_KEY, new Gson().toJson(resp).toString().getBytes(), CACHE_EXPIRE, 2);
                            } else if (resp != null) {
                                view.showError(resp.getError(), resp.getError_code());
                                view.executeOnLoadFinish();
                            } else {
                                view.showError(null, -1);
                                view.executeOnLoadFinish();
                            }
                        }
                    }

                });

    }

    /**
     * Splits the homepage list by category: 10 goes to banners, 20 to leaf items, and any other
     * category is dropped. executeOnLoadData sits inside the loop, so the view gets the growing
     * lists once per item; for categories [10, 20, 30] it is called three times, and the last call
     * carries one banner and one leaf. A null or empty list shows the empty state instead.
     * getData() is assumed non-null.
     */
    private void processIndexData(IndexView view, GetIndexResultResponse result) {
        List<IndexItem> data = result.getData().getHomepageList();
        if (data != null && data.size() > 0) {
            List<IndexItem> listBanner = new ArrayList<IndexItem>();
            List<IndexItem> listIndexLeaf = new ArrayList<IndexItem>();
            for (IndexItem item : data) {
                if (item.getCategory() == 10) {
                    listBanner.add(item);
                } else if (item.getCategory() == 20) {
                    listIndexLeaf.add(item);
                }
                view.executeOnLoadData(listBanner, listIndexLeaf);
            }
            view.showContent();
            view.executeOnLoadFinish();
        } else {
            view.showEmpty("暂无数据~");
            view.executeOnLoadFinish();
        }
    }

    /**
     * Does nothing without an access token. On success the apply status is stored on Application
     * before the view receives it; errors are ignored beyond the attach check.
     */
    @Override
    public void requestPartnerStatus() {
        if (!isViewAttached()) return;
        final IndexView view = getView();
        if (Application.hasAccessToken()) {
            ApiService client = view.createApiService();
            Call<GetPartnerStatusResultResponse> call = client.getPartnerStatus(Application.getAccessToken());
            call.enqueue(new BaseCallback<GetPartnerStatusResultResponse>() {
                @Override
                public void onSuccess(GetPartnerStatusResultResponse result) throws Exception {
                    if (isViewAttached()) {
                        Application.setApplyStatus(result.getData().getApplyStatus());
                        view.executeOnLoadStatus(result.getData().getApplyStatus());
                    }
                }

                @Override
                public void onError(int errCode, String errMessage) {
                    if (!isViewAttached()) return;
                }

            });
        }
    }

}
