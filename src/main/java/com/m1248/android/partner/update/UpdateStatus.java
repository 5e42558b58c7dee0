/*
 * Integer codes for update-check results, dialog choices, download outcomes and display styles.
 */
package com.m1248.android.partner.update;

public class UpdateStatus
{
	public static final int Yes = 0;
	public static final int No = 1;
	public static final int NoneWifi = 2;
	public static final int Timeout = 3;
	public static final int IsUpdate = 4;
	public static final int Update = 5;
	public static final int NotNow = 6;
	public static final int Ignore = 7;
	/**
	 * The download codes reuse values from the status codes (0 is both Yes and
	 * DOWNLOAD_COMPLETE_FAIL), so compare them only within their own group.
	 */
	public static final int DOWNLOAD_COMPLETE_FAIL = 0;
	public static final int DOWNLOAD_COMPLETE_SUCCESS = 1;
	public static final int DOWNLOAD_NEED_RESTART = 3;


	public static final int STYLE_DIALOG = 0;
	public static final int STYLE_NOTIFICATION = 1;
}
