/*
 * A published note as read from the server. shareCount is the only field with a setter, so the
 * rest stay as received. getThumbnailList turns the comma-separated thumbnails text into a list of
 * URLs, building a new list on every call.
 */
package com.m1248.android.partner.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A diary note a user published, with the product it recommends (productId 0 for none). thumbnails
 * holds the image URLs separated by commas.
 */
public class Note {
    private long id;
    private long userId;
    private String userName;
    private String userAvatar;
    private String content;
    private String thumbnails;
    private String shortUrl;
    private long productId;
    private String productTitle;
    private String productMainThumbnail;
    private int productPrice;
    private int shareCount;
    private String updateTime;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductMainThumbnail() {
        return productMainThumbnail;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * The image URLs of thumbnails, in order; an empty list when there are none.
     */
    public List<String> getThumbnailList() {
        // A fresh list each call, so callers may change it without affecting thumbnails.
        List<String> list = new ArrayList<>();
        if (thumbnails != null) {
            // split drops trailing empty pieces, and the check below skips blank ones in the
            // middle. So "a.jpg, ,b.jpg," gives [a.jpg, b.jpg].
            for (String url : thumbnails.split(",")) {
                if (url.trim().length() > 0) {
                    // Trimmed so spaces around the commas do not end up inside the URLs.
                    list.add(url.trim());
                }
            }
        }
        return list;
    }
}
