/*
 * Callbacks and settings a list screen supplies to BaseListClientPresenterImpl: cache key, expiry
 * and type, cache parsing, the page request, empty text and optional custom UI data.
 */
package com.m1248.android.partner.base.mvp;

import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;

import rx.Observable;

public interface BaseListClientView<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>> extends MBaseView {

    void executeOnLoadData(int page, IPagerResult pagerResult, boolean fromCache);

    void executeOnLoadError(String msg, int code, int page, boolean fromCache);

    String getCacheKey();

    long getCacheExpire();

    boolean isNeedCacheData();

    int getCacheType();

    String getListEmpty();

    /**
     * May throw; the presenter logs the failure and treats the cache as absent.
     */
    RESP parseCacheData(String cacheData);

    Observable<RESP> getRequestObservable(ApiService service, int page, int pageSize);

    /**
     * Returning null keeps the response's own page; throwing marks the response failed with code
     * -1001.
     */
    IPagerResult getGenerateUIData(RESP resp);
}
