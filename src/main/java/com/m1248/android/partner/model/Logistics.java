package com.m1248.android.partner.model;

import java.util.List;

/**
 * The shipment of an order and its tracking steps, newest first.
 */
public class Logistics {
    private String expressName;
    private String expressNumber;
    private List<LogisticsTrack> trackList;

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public List<LogisticsTrack> getTrackList() {
        return trackList;
    }
}
