/*
 * Fixed update settings read by UpdateAgent. Wi-Fi-only, forced, silent, delta and rich modes are
 * off, auto-popup is on, and no version MD5 is ignored.
 */
package com.m1248.android.partner.update;

import android.content.Context;

public class UpdateConfig
{
	public static boolean isSilentDownload()
	{
		return false;
	}

	public static boolean isUpdateOnlyWifi()
	{
		return false;
	}
	
	public static boolean isUpdateForce()
	{
		return false;
	}
	
	public static boolean isUpdateAutoPopup()
	{
		return true;
	}
	
	public static boolean isRichNotification()
	{
		return false;
	}
	
	public static String getIgnoreMd5(Context context)
	{
		return null;
	}
	
	public static boolean isDeltaUpdate()
	{
		return false;
	}
}
