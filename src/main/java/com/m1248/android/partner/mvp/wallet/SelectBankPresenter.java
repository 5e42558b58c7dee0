/*
 * Presenter contract for saving bank details: create a new entry, or update the entry with the
 * given id, with type code, region ints and opening bank.
 */
package com.m1248.android.partner.mvp.wallet;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface SelectBankPresenter extends MBasePresenter<SelectBankView> {
    void requestCreateBank(String name, String account, long typeCode, int province, int city, int zone, String openingBank);
    void requestUpdateBank(long id,String code, String user,long typeCode, int province, int city, int zone,String openingBank);
}
