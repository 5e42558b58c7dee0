package com.m1248.android.partner.base;

import android.os.Environment;

import com.m1248.android.partner.Application;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App-wide settings: storage folders, the base URLs of the shop's two services and the headers
 * that authenticate calls to the api service.
 */
public class Constants {

    /**
     * Cached images and other temporary files; on external storage so other apps can read shared
     * pictures.
     */
    public static final String CACHE_DIR = new File(Environment.getExternalStorageDirectory(), "m1248/partner/cache").getAbsolutePath();

    /**
     * Pictures the user saves, where the gallery finds them.
     */
    public static final String PIC_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "m1248").getAbsolutePath();

    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_UID = "uid";

    private static final Map<String, String> sApiCommonHeaders = new ConcurrentHashMap<>();

    /**
     * Base URL of the api service (ApiService); the system property partner.api.url overrides it.
     */
    public static String getApiUrl() {
        return System.getProperty("partner.api.url", "https://api.shop.example/");
    }

    /**
     * Base URL of the client service (ApiServiceClient); the system property partner.client.url
     * overrides it.
     */
    public static String getClientUrl() {
        return System.getProperty("partner.client.url", "https://client.shop.example/");
    }

    /**
     * The headers for api service calls. The same map is returned every time and refreshed on each
     * call with the current access token and user id; without a token no token header is sent.
     */
    public static Map<String, String> getApiCommonHeaders() {
        String token = Application.getAccessToken();
        if (token == null || token.isEmpty()) {
            sApiCommonHeaders.remove(HEADER_TOKEN);
        } else {
            sApiCommonHeaders.put(HEADER_TOKEN, token);
        }
        sApiCommonHeaders.put(HEADER_UID, String.valueOf(Application.getUID()));
        return sApiCommonHeaders;
    }
}
