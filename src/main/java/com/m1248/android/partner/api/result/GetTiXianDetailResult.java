/*
 * Wraps one TiXianRecord from a detail reply in an info field with a plain getter and setter.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.TiXianRecord;

public class GetTiXianDetailResult {
    private TiXianRecord info;

    public TiXianRecord getInfo() {
        return info;
    }

    public void setInfo(TiXianRecord info) {
        this.info = info;
    }
}
