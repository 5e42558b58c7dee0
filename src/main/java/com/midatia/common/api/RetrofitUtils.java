/*
 * Builds and caches Retrofit clients keyed by base URL, and wraps plain values or files as OkHttp
 * request bodies. createApi looks up the Retrofit for baseApi, builds one if none is cached (Gson
 * converter, RxJava call adapter, the OkHttpUtils client for the given headers), and returns a
 * proxy implementing the requested interface.
 */
package com.midatia.common.api;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    /**
     * One Retrofit per base URL string, filled lazily by createApi and never cleared.
     */
    private static HashMap<String, Retrofit> singletons = new HashMap<>();

    /**
     * Headers only reach the client when the Retrofit for baseApi is first built; a later call
     * with the same baseApi and other headers gets the cached instance.
     */
    public static synchronized <T> T createApi(String baseApi, Class<T> clazz, Map<String, String> headers) {
        Retrofit singleton = singletons.get(baseApi);
        if (singleton == null || !singleton.baseUrl().url().toString().equals(baseApi)) {
            synchronized (RetrofitUtils.class) {
                if (singleton == null) {
                    Retrofit.Builder builder = new Retrofit.Builder()
                            .baseUrl(baseApi)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(OkHttpUtils.getInstance(headers))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
                    singleton = builder.build();
                    singletons.put(baseApi, singleton);
                }
            }
        }
        return singleton.create(clazz);
    }

    public static RequestBody createRequestBody(Object obj){
        // obj + "" turns any value into its string form, so 5 becomes "5" and null becomes "null".
        return RequestBody.create(MediaType.parse("text/plain;"), obj + "");
    }

    public static RequestBody createRequestBody(File file){
        return RequestBody.create(MediaType.parse("image/*;"), file);
    }

    public static RequestBody createRequestBodyGBK(Object obj){
        return RequestBody.create(MediaType.parse("text/plain;charset=gbk"), obj + "");
    }

    public static RequestBody createRequestBody(String code,Object obj){
        // The charset name is appended as given, so "UTF-8" yields "text/plain; charset=UTF-8".
        return RequestBody.create(MediaType.parse("text/plain; charset=" + code), obj + "");
    }

}
