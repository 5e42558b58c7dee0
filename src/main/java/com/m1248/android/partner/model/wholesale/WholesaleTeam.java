/*
 * Read-only view of a group wholesale batch: title, thumbnail and price in cents describe the
 * product, while soldQuantity, limitGroupedBuyQuantity and remainedSeconds give its progress; for
 * example, 60 sold of 100 needed with 3600 seconds left means 40 more within the hour.
 */
package com.m1248.android.partner.model.wholesale;

/**
 * One batch (teamNumber) of a group wholesale: it succeeds when soldQuantity reaches
 * limitGroupedBuyQuantity before remainedSeconds run out.
 */
public class WholesaleTeam {
    private long id;
    private String title;
    private String productThumbnail;
    private int teamNumber;
    private int price;
    private int limitGroupedBuyQuantity;
    private int soldQuantity;
    /**
     * The count as received; nothing here makes it tick down over time.
     */
    private long remainedSeconds;
    private int status;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public int getTeamNumber() {
        return teamNumber;
    }

    public int getPrice() {
        return price;
    }

    public int getLimitGroupedBuyQuantity() {
        return limitGroupedBuyQuantity;
    }

    public int getSoldQuantity() {
        return soldQuantity;
    }

    public long getRemainedSeconds() {
        return remainedSeconds;
    }

    public int getStatus() {
        return status;
    }
}
