package com.m1248.android.partner.model;

/**
 * One tracking step of a shipment.
 */
public class LogisticsTrack {
    private String context;
    private String time;

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }
}
