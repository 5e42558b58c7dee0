package com.midatia.common.api;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the OkHttp clients that RetrofitUtils uses.
 */
public class OkHttpUtils {

    private static final int TIMEOUT_SECONDS = 30;

    /**
     * A client that adds every entry of headers to each request. The map is read when a request
     * is sent, not copied here, so later changes to it (such as a new access token) reach the
     * requests of this client. A null map adds nothing.
     */
    public static OkHttpClient getInstance(final Map<String, String> headers) {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        if (headers != null) {
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                if (header.getValue() != null) {
                                    builder.header(header.getKey(), header.getValue());
                                }
                            }
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }
}
