/*
 * Maps replies typed as ResultClient to onSuccess or onError using isOk, getCode and getMessage. A
 * 401 code calls signOutByServer first, and failures are reported with code 500 and the same
 * messages as BaseCallback.
 */
package com.m1248.android.partner.api;

import android.text.TextUtils;

import com.m1248.android.partner.Application;
import com.midatia.common.kit.utils.TDevice;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallbackClient<T extends ResultClient> implements Callback<T>{

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T data = response.body();
        if(data != null) {
            // isOk decides success even when the body parsed fine.
            if(data.isOk()) {
                try {
                    onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(500,"出了点问题,请稍后再试~");
                }
            } else {
                if(data.getCode() == 401) {
                    Application.signOutByServer();
                }
                onError(data.getCode(), TextUtils.isEmpty(data.getMessage()) ? "出了点问题,请稍后再试~" : data.getMessage());
            }
        } else {
            // Unlike BaseCallback, the error body is never read, so any non-parsed reply becomes
            // code 500 with an empty message.
            onError(500,"");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(t != null) {
            t.printStackTrace();
            if(t.getCause() instanceof ConnectException){
                onError(500,"无法连接服务器~");
                return;
            }
            if(t.getCause() instanceof SocketTimeoutException){
                onError(500,"无法连接服务器~");
                return;
            }
            if(!TDevice.hasInternet()) {
                onError(500,"没有可用的网络连接");
                return;
            }
        }
        onError(500,(t != null ? "无法连接服务器~" : "Unknown error"));
    }

    /**
     * Exceptions thrown here are caught in onResponse and reported as code 500.
     */
    public abstract void onSuccess(T data);
    public abstract void onError(int code, String error);
}
