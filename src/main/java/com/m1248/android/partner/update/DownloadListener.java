/*
 * Receives download start, progress updates, and the end result with a file path.
 */
package com.m1248.android.partner.update;

public interface DownloadListener
{
	void OnDownloadStart();
	void OnDownloadUpdate(int progress);
	void OnDownloadEnd(int result,String file);
}
