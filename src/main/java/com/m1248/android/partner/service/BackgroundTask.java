/*
 * Identifies a background job by a string key and a notification id.
 */
package com.m1248.android.partner.service;

public interface BackgroundTask {
        String getKey ();

        int notifyId ();
}
