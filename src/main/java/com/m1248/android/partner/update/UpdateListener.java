/*
 * Receives every status the update check delivers, with its response or null.
 */
package com.m1248.android.partner.update;

public interface UpdateListener
{
	void onUpdateReturned(int updateStatus,UpdateResponse resp);
}
