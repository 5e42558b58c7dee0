package com.midatia.common.kit.utils;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {

    /**
     * 比较权限结果
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            // An empty result array counts as denied, so callers never proceed on a request that
            // returned no results.
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
