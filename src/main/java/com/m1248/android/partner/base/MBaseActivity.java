package com.m1248.android.partner.base;

import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.base.mvp.MBasePresenter;
import com.m1248.android.partner.base.mvp.MBaseView;
import com.midatia.common.api.RetrofitUtils;
import com.midatia.common.base.BaseLceActivity;

/**
 * Base of the app's screens: a BaseLceActivity whose API services point at the shop's servers.
 */
public abstract class MBaseActivity<V extends MBaseView, P extends MBasePresenter<V>> extends BaseLceActivity<V, P> implements MBaseView {

    @Override
    public ApiService createApiService() {
        return createApiService(ApiService.class);
    }

    /**
     * Every mode gets the same service: its client sends the current token whenever there is one.
     */
    @Override
    public ApiService createApiService(int authMode) {
        return createApiService();
    }

    /**
     * ApiService talks to the api service, every other interface (ApiServiceClient) to the client
     * service; both send the common headers.
     */
    @Override
    public <API> API createApiService(Class<API> clz) {
        String baseUrl = clz == ApiService.class ? Constants.getApiUrl() : Constants.getClientUrl();
        return RetrofitUtils.createApi(baseUrl, clz, Constants.getApiCommonHeaders());
    }
}
