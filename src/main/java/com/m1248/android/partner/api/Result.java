/*
 * Holds a server reply: an is_ok flag, an error_code and error text for failures, a payload of
 * type D, and a _t value.
 */
package com.m1248.android.partner.api;

public class Result<D> {
    public static final int CODE_CLIENT = -1001;
    private boolean is_ok;
    private long _t;
    /**
     * Stays 0 if never set; BaseCallback treats only 401 specially.
     */
    private int error_code;
    private D data;
    private String error;

    /**
     * BaseCallback calls this to choose between onSuccess and onError.
     */
    public boolean is_ok() {
        return is_ok;
    }

    public void setIs_ok(boolean is_ok) {
        this.is_ok = is_ok;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public long get_t() {
        return _t;
    }

    public void set_t(long _t) {
        this._t = _t;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
