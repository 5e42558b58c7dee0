package com.m1248.android.partner.api.result;

/**
 * Where an uploaded image can be fetched.
 */
public class UploadImageResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
