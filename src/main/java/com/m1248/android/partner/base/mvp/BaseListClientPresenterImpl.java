/*
 * Loads one page of a list for a BaseListClientView through a chained RxJava pipeline. For a
 * first-page request it reads a cached response, lets the view build custom UI data from it and
 * shows it at once. It then requests the page from the network through the view's request
 * observable, writes first-page responses back to the cache, builds custom UI data again and hands
 * the result to the view on the main thread. The view supplies the cache key, parser, request and
 * empty text, and the presenter holds no state beyond the attached view. This variant reads the
 * isOk/getMessage/getCode fields of the response.
 */
package com.m1248.android.partner.base.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.ErrorResponse;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;
import com.m1248.android.partner.cache.CacheManager;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseListClientPresenterImpl<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>, V extends BaseListClientView<RESULT, RESP>>
        extends MvpBasePresenter<V>
        implements BaseListClientPresenter<RESULT, RESP, V> {

    private static final String TAG = "BaseListClientPresenterImpl";

    @Override
    public void requestList(final boolean showLoading, final int pageNumber) {
        if (!isViewAttached()) {
            return;
        }
        final V view = getView();
        //loading start
        if (showLoading && pageNumber <= 1) {
            view.showLoading();
        }

        //determine whether to load cache data
        Observable.just(view.getCacheKey())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, RESP>() {
                    @Override
                    public RESP call(String cacheKey) {
                        RESP resp = null;
                        // The cache is read only with a non-empty key on a first-page request;
                        // otherwise resp stays null and the later stages go straight on to the
                        // network.
                        if (!TextUtils.isEmpty(cacheKey) && pageNumber <= 1) {
                            String data = CacheManager.getCacheData(cacheKey);
                            if (TextUtils.isEmpty(data)) {
                                TLog.log(TAG, "Cache [" + cacheKey + "] data is empty skip. resp is null");
                            } else {
                                TLog.log(TAG, "Cache [" + cacheKey + "] data:" + data);
                                // A parse failure is logged and swallowed, leaving resp null, so
                                // an unreadable cache entry only means no cached display.
                                try {
                                    resp = view.parseCacheData(data);

                                    TLog.log(TAG, "Cache [" + cacheKey + "] read success. resp:" + resp);
                                } catch (Exception e) {
                                    TLog.error(TAG, "Cache [" + cacheKey + "] parse data failed.");
                                    //ignore
                                }
                            }
                        }
                        return resp;
                    }
                }).observeOn(Schedulers.newThread()).map(new Func1<RESP, RESP>() {
            @Override
            public RESP call(RESP resp) {
                if (!isViewAttached()) {
                    return null;
                }
                //whether to do other things
                if (resp != null) {
                    TLog.log(TAG, "RESP data is not null ,execute generate custom data step .");
                    // Custom data is built only from a loaded page. A null return keeps the raw
                    // getData(), and an exception marks the response not ok with the exception
                    // message and code -1001, so the display stage below skips it.
                    if (resp.getData() != null && resp.getData().isLoaded()) {
                        try {
                            IPagerResult r = view.getGenerateUIData(resp);
                            if (r != null) {
                                TLog.log(TAG, "Found custom Generate UI data");
                                resp.setCustomPagerData(r);
                            }
                        } catch (Exception e) {
                            TLog.log(TAG, "execute generate data error:" + e.getMessage());
                            resp.setSuccess(false);
                            resp.setMessage(e.getMessage());
                            resp.setCode(-1001);
                            return resp;
                        }
                    }
                } else {
                    TLog.log(TAG, "RESP data is null.");
                }
                TLog.log(TAG, "Execute default RESP to UI");
                return resp;
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Func1<RESP, Boolean>() {
            @Override
            public Boolean call(RESP resp) {
                // Returns true only when cached data was displayed; the next stage receives the
                // flag as loadCacheSuccess but does not read it.
                if (!isViewAttached()) {
                    return false;
                }

                //if there is a cache, the cache data will be displayed first
                if (resp != null && resp.isOk()) {
                    IPagerResult pagerResult = null;
                    // Custom pager data, when present, takes precedence over the raw page, both
                    // here and in onNext.
                    if (resp.getCustomPagerData() != null) {
                        pagerResult = resp.getCustomPagerData();
                    } else {
                        pagerResult = resp.getData();
                    }
                    // A cached page that is not loaded counts as no cache, so the loading state
                    // stays until the network result arrives.
                    if (pagerResult != null && pagerResult.isLoaded()) {
                        TLog.log(TAG, "Display the cache data...");
                        view.executeOnLoadData(pageNumber, pagerResult, true);
                        //loading finish
                        view.showContent();
                        //cache loaded => network request ......
                        return true;
                    }
                }
                TLog.log(TAG, "There is no cache to display, Begin to request network data.");
                return false;
            }
        }).observeOn(Schedulers.io()).flatMap(new Func1<Boolean, Observable<RESP>>() {
            @Override
            public Observable<RESP> call(Boolean loadCacheSuccess) {
                // The network request runs after the cache stage whatever that stage returned; the
                // page size comes from TDevice.getPageSize().
                if (!isViewAttached()) return null;
                TLog.log(TAG, "Request network data... Key:" + view.getCacheKey());
                ApiService service = view.createApiService();
                return view.getRequestObservable(service, pageNumber, TDevice.getPageSize());
            }
        }).observeOn(Schedulers.newThread()).map(new Func1<RESP, RESP>() {
            @Override
            public RESP call(RESP resp) {
                if (!isViewAttached()) {
                    return null;
                }
                //cache the response data
                if (view.getCacheKey() != null
                        && pageNumber <= 1
                        && view.isNeedCacheData()
                        && resp != null) {
                    TLog.log(TAG, "Save cache data key:" + view.getCacheKey());
                            CacheManager.setCache(view.getCacheKey(), new Gson().toJson(resp).toString().getBytes(), view.getCacheExpire(), view.getCacheType());
                }
                return resp;
            }
        }).observeOn(Schedulers.newThread()).map(new Func1<RESP, RESP>() {
            @Override
            public RESP call(RESP resp) {
                if (!isViewAttached()) {
                    return null;
                }
                //whether to do other things
                if (resp != null) {
                    TLog.log(TAG, "RESP data is not null ,execute generate custom data step .");
                    // The same custom-data step as for the cache, now on the network response; a
                    // failure here reaches onNext as a not-ok response instead of going to
                    // onError.
                    if (resp.getData() != null && resp.getData().isLoaded()) {
                        try {
                            IPagerResult r = view.getGenerateUIData(resp);
                            if (r != null) {
                                TLog.log(TAG, "Found custom generate UI data");
                                resp.setCustomPagerData(r);
                            }
                        } catch (Exception e) {
                            TLog.log(TAG, "execute generate data error:" + e.getMessage());
                            resp.setSuccess(false);
                            resp.setMessage(e.getMessage());
                            resp.setCode(-1001);
                            return resp;
                        }
                    }
                } else {
                    TLog.log(TAG, "RESP data is null.");
                }
                TLog.log(TAG, "Execute default RESP to UI");
                return resp;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RESP>() {
            @Override
            public void onCompleted() {
                TLog.log(TAG, "All done!");
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the request observable or any stage end here. An HTTP error whose
                // body parses into an ErrorResponse reports that error text and code; an empty
                // body, a non-HTTP error or any exception while reading falls through to a generic
                // error with a null message and code -1.
                TLog.log(TAG, "onError:" + e.getMessage());
                if (isViewAttached()) {
                    e.printStackTrace();
                    try {
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            ResponseBody errorResponseBody = exception.response().errorBody();
                            if (errorResponseBody != null) {
                                // An OkHttp response body can be consumed only once, so it is read
                                // into strError and that string serves both the log and the parse.
                                String strError = errorResponseBody.string();
                                TLog.error(TAG, "Request error:"+strError);
                                if (!TextUtils.isEmpty(strError)) {
                                    ErrorResponse errorResponse = new Gson().fromJson(strError,
                                            ErrorResponse.class);
                                    if (errorResponse != null) {
                                        view.executeOnLoadError(errorResponse.getError(), errorResponse.getError_code(), pageNumber, false);
                                        view.executeOnLoadFinish();
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (IOException _e) {
                        e.printStackTrace();
                    } catch (Exception _e) {
                        e.printStackTrace();
                    }
                    TLog.error(TAG, "Execute load network data error :" + e.getMessage());
                    view.executeOnLoadError(null, -1, pageNumber, false);
                    view.executeOnLoadFinish();
                }
            }

            @Override
            public void onNext(RESP resp) {
                TLog.log(TAG, "onNext resp=" + resp);
                if (isViewAttached()) {
                    // A null resp comes from a stage that found the view detached, or from a null
                    // the request emitted; it is shown as an error with code -1.
                    if (resp == null) {
                        TLog.log(TAG, "onNext: resp == null");
                        view.showError(null, -1);
                        view.executeOnLoadFinish();
                    } else if (!resp.isOk()) {
                        TLog.log(TAG, "onNext: resp is not ok !");
                        view.showError(resp.getMessage(), resp.getCode());
                        view.executeOnLoadFinish();
                    } else {
                        TLog.log(TAG, "onNext: resp is ok !");
                        IPagerResult pagerResult = null;
                        if (resp.getCustomPagerData() != null) {
                            pagerResult = resp.getCustomPagerData();
                        } else {
                            pagerResult = resp.getData();
                        }

                        // The empty state is reserved for page 1. For example, page 3 with a
                        // non-null result whose isLoadEmpty() is true goes to executeOnLoadData,
                        // while pageNumber 0 with a null result matches no branch and only
                        // finishes.
                        if (pagerResult == null && pageNumber == 1) {
                            view.showEmpty(view.getListEmpty());
                        } else if (pagerResult != null && pagerResult.isLoadEmpty() && pageNumber == 1) {
                            view.showEmpty(view.getListEmpty());
                        } else if (pagerResult != null) {
                            TLog.log(TAG, "Display the network data.");
                            view.executeOnLoadData(pageNumber, pagerResult, false);
                            //loading finish
                            view.showContent();
                        }
                        // Every attached outcome of onNext and onError ends with
                        // executeOnLoadFinish, so the view gets one finish call for each delivered
                        // result or error.
                        view.executeOnLoadFinish();
                    }
                }
            }
        });
    }

}
