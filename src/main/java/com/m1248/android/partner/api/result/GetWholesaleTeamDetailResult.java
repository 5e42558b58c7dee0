/*
 * Holds the reply for one wholesale team. It carries the team, the wholesale info it refers to,
 * the current user's own record, every join record and a list of further recommended infos, plus a
 * share link, deposit and credit. Every field is set and read through plain accessors; getMaxStock
 * alone derives a value, from the info's SKU stock.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.wholesale.WholesaleInfo;
import com.m1248.android.partner.model.wholesale.WholesaleRecord;
import com.m1248.android.partner.model.wholesale.WholesaleTeam;

import java.util.List;

public class GetWholesaleTeamDetailResult {
    private String sharedLink;

    private int deposit;

    private WholesaleTeam team;
    private int credit;

    public String getSharedLink() {
        return sharedLink;
    }

    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public WholesaleTeam getTeam() {
        return team;
    }

    public void setTeam(WholesaleTeam team) {
        this.team = team;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public WholesaleRecord getUserRecord() {
        return userRecord;
    }

    public void setUserRecord(WholesaleRecord userRecord) {
        this.userRecord = userRecord;
    }

    public WholesaleInfo getInfo() {
        return info;
    }

    public void setInfo(WholesaleInfo info) {
        this.info = info;
    }

    //用户本人的拼团记录
    private WholesaleRecord userRecord;


    /**
     * The wholesale info that this team belongs to; getMaxStock reads its SKU to report stock.
     */
    private WholesaleInfo info;

    public List<WholesaleInfo> getMoreInfoList() {
        return moreInfoList;
    }

    public void setMoreInfoList(List<WholesaleInfo> moreInfoList) {
        this.moreInfoList = moreInfoList;
    }

    //推荐拼团信息列表
    private List<WholesaleInfo> moreInfoList;

    public List<WholesaleRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<WholesaleRecord> recordList) {
        this.recordList = recordList;
    }

    //参加拼团的记录
    private List<WholesaleRecord> recordList;

    /**
     * Reads through info and its SKU with no null test, so info must be set before this is called.
     */
    public long getMaxStock() {
        return info.getSku().getStock();
    }
}
