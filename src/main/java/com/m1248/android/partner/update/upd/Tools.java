package com.m1248.android.partner.update.upd;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Static helpers for permission checks, connectivity state and the app label. Every method needs a
 * non-null Context.
 */
public class Tools
{
    /**
     * Check if a permission is granted
     * 
     * @param context the context to use
     * @param perm the permission to check
     * @return true if permission is granted
     */
    static public boolean hasPermission(Context context, String perm)
    {
        PackageManager pack = context.getPackageManager();
        if (pack.checkPermission(perm, context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Check if we have an Internet connection
     * 
     * @param context the context
     * @return true if we have an Internet connection
     */
    static public boolean hasInternet(Context context)
    {
        // Starts true, so an exception thrown below makes the method report a connection. Only a
        // null or unconnected active network gives false.
        boolean b = true;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A null active network means no connection at all.
            b = info != null ? info.isConnectedOrConnecting() : false;
        }
        catch (Exception ex)
        {
        }
        return b;
    }
    
    /**
     * Get the network info
     * 
     * @param context the context to use
     * @return an array with 2 values<br>
     *         string[0] : the connection type (empty if not connected)<br>
     *         string[1] : the mobile subtype name (empty if not on a mobile network)<br>
     */
    static public String[] getNetworkInfo(Context context)
    {
        // Both slots start as "", so an early exit, a missing permission or an exception leaves
        // empty strings in any slot not set below.
        String[] ret = new String[2];
        ret[0] = "";
        ret[1] = "";
        
        try
        {
            PackageManager pack = context.getPackageManager();
            if (pack.checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) != PackageManager.PERMISSION_GRANTED)
            {
                ret[0] = "";
            }
            else
            {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null)
                {
                    ret[0] = "";
                }
                else
                {
                    NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Wi-Fi is checked first, so when Wi-Fi and mobile are both connected the
                    // result is "Wi-Fi" and slot 1 stays empty.
                    if (wifiInfo.getState() == NetworkInfo.State.CONNECTED)
                    {
                        ret[0] = "Wi-Fi";
                    }
                    else
                    {
                        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        if (mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                        {
                            ret[0] = "2G/3G";
                            ret[1] = mobileInfo.getSubtypeName();
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // All failures end here, including a NullPointerException if either getNetworkInfo
            // call returns null. Whatever was set before the failure is returned.
            ex.printStackTrace();
        }
        
        return ret;
    }
    
    /**
     * Check if the current connection is Wi-Fi
     * 
     * @param context the context to use
     * @return true if the current connection is Wi-Fi
     */
    static public boolean isWifiNetwork(Context context)
    {
        // This depends on the exact label "Wi-Fi" set in getNetworkInfo. Change both together.
        return "Wi-Fi".equals(getNetworkInfo(context)[0]);
    }
    
    static public String getAppLabel(Context context)
    {
       return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
