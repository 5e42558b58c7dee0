package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Bank;

import java.util.List;

/**
 * The banks a partner can withdraw to.
 */
public class GetBankListResult {
    private List<Bank> list;

    public List<Bank> getList() {
        return list;
    }
}
