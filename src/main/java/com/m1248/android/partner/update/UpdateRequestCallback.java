package com.m1248.android.partner.update;

//you need to set UpdateRequestCallback first
public interface UpdateRequestCallback
{
	UpdateResponse requestUpdateInfo();
}
