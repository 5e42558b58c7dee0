package com.m1248.android.partner.model;

/**
 * The note to publish, as the app sends it to the server in JSON: thumbnails holds the uploaded
 * image URLs separated by commas.
 */
public class RequestPublishNote {
    private String content;
    private long productId;
    private String thumbnails;

    public void setContent(String content) {
        this.content = content;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }
}
