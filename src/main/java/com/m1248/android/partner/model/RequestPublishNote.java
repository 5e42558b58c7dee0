package com.m1248.android.partner.model;

/**
 * Body of a note to publish, sent as JSON: {"content":..., "productId":..., "thumbnails":...}, the
 * thumbnails being the uploaded image urls joined by commas.
 */
public class RequestPublishNote {
    private String content;
    private long productId;
    private String thumbnails;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }
}
