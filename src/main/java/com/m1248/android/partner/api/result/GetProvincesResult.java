/*
 * Holds the province list of a reply as Address items; the field is package-private but is also
 * read and written through accessors.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Address;

import java.util.List;

public class GetProvincesResult {
    List<Address> provinceList;

    public List<Address> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Address> provinceList) {
        this.provinceList = provinceList;
    }
}
