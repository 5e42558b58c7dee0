/*
 * Reduces each Retrofit reply to one of two outcomes: onSuccess when the parsed body has is_ok
 * set, or onError(code, message) otherwise. onResponse looks at the parsed body first, then tries
 * to read the error body as JSON into ErrorResponse with Gson, and falls back to code 500.
 * onFailure turns transport failures into code 500 with a connection or no-network message. A 401
 * code from either kind of body calls Application.signOutByServer before onError. Subclasses
 * implement both abstract methods.
 */
package com.m1248.android.partner.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.response.ErrorResponse;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T extends Result> implements Callback<T>{


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T data = response.body();
        ResponseBody errorBody = response.errorBody();
        // A parsed body alone is not success; the server's is_ok flag decides.
        if(data != null) {
            if(data.is_ok()) {
                try {
                    onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(500,"出了点问题,请稍后再试~");
                }
            } else {
                // signOutByServer runs before onError, so the subclass sees the error after
                // sign-out.
                if(data.getError_code() == 401) {
                    Application.signOutByServer();
                }
                // An empty server message is replaced by the generic message.
                onError(data.getError_code(), TextUtils.isEmpty(data.getError()) ? "出了点问题,请稍后再试~" : data.getError());
            }
        } else if(errorBody != null) {
            try {
                // string() reads the body stream; an IOException here falls through to the generic
                // error below.
                String error = errorBody.string();
                TLog.error("request error:" + error);
                if(!TextUtils.isEmpty(error)) {
                    ErrorResponse result = new Gson().fromJson(error, ErrorResponse.class);
                    if (result != null) {
                        if(result.getError_code() == 401){
                            Application.signOutByServer();
                        }
                        onError(result.getError_code(), result.getError());
                        // Returning here keeps the fallback onError below from firing, so each
                        // response yields exactly one onError.
                        return;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when the error body is empty, parses to null or fails to parse.
            onError(500,"出错啦，请稍后再试~");
        } else {
            // With neither a body nor an error body, the message is empty.
            onError(500,"");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(t != null) {
            t.printStackTrace();
            // Only the cause is checked, so a ConnectException passed directly as t falls through
            // to the network check.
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
        // A null throwable is reported as "Unknown error".
        onError(500,(t != null ? "无法连接服务器~" : "Unknown error"));
    }

    /**
     * Exceptions thrown here are caught by onResponse and reported as code 500.
     */
    public abstract void onSuccess(T result) throws Exception;
    public abstract void onError(int error_code, String error);
}
