package com.m1248.android.partner.api;

/**
 * Response envelope of the client service (ApiServiceClient): success alone decides success; code
 * and message matter only when it is false. A code of 401 makes BaseCallbackClient sign the user
 * out.
 */
public class ResultClient<D> {
    private boolean success;
    private int code;
    private String message;
    private D data;

    public boolean isOk() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }
}
