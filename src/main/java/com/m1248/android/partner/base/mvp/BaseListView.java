/*
 * Callbacks and settings a list screen provides to BaseListPresenterImpl: cache key, expiry and
 * type, cache parsing, the page request, empty text and optional custom UI data.
 */
package com.m1248.android.partner.base.mvp;

import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;

import rx.Observable;

public interface BaseListView<RESULT extends IPagerResult, RESP extends GetBaseListResultResponse<RESULT>> extends MBaseView {

    void executeOnLoadData(int page, IPagerResult pagerResult, boolean fromCache);

    void executeOnLoadError(String msg, int code, int page, boolean fromCache);

    String getCacheKey();

    long getCacheExpire();

    boolean isNeedCacheData();

    int getCacheType();

    String getListEmpty();

    /**
     * May throw; the presenter logs it and proceeds as if nothing were cached.
     */
    RESP parseCacheData(String cacheData);

    Observable<RESP> getRequestObservable(ApiService service, int page, int pageSize);

    /**
     * A null return keeps the response's own page; an exception marks the response failed with
     * error code -1001.
     */
    IPagerResult getGenerateUIData(RESP resp);
}
