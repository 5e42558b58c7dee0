package com.m1248.android.partner.api.result;

import com.m1248.android.partner.update.UpdateResponse;

/**
 * The latest version of the app as the server knows it. hasNewVersion tells whether it is newer than
 * the versionCode the app sent; size is in bytes.
 */
public class GetCheckUpdateResult {
    private boolean hasNewVersion;
    private boolean forceUpdate;
    private String versionName;
    private String downloadUrl;
    private String md5;
    private long size;
    private String description;

    /**
     * The same answer in the form UpdateAgent reads: the download is the full package at
     * downloadUrl, never a patch.
     */
    public UpdateResponse toUR() {
        UpdateResponse ur = new UpdateResponse();
        ur.setUpdate(hasNewVersion);
        ur.setForceUpdate(forceUpdate);
        ur.setVersion(versionName);
        ur.setOrigin(downloadUrl);
        ur.setNewMd5(md5);
        ur.setSize(String.valueOf(size));
        ur.setTargetSize(String.valueOf(size));
        ur.setUpdateLog(description);
        ur.setDelta(false);
        return ur;
    }
}
