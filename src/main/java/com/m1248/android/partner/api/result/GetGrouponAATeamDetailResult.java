/*
 * Holds a group-buy team detail reply (info, team, member records, more group-buys, share link and
 * two record fields) and derives views from it. Team-level limits override the info's limits when
 * nonzero, and getMaxStock combines them with the team's bought quantity to cap a purchase. Paid
 * and lottery records are filtered from recordList by status 20; the paid list is cached on its
 * first call and the lottery list is rebuilt on each call. record and userRecord each fall back to
 * the other when null.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.GrouponInfo;
import com.m1248.android.partner.model.GrouponRecord;
import com.m1248.android.partner.model.GrouponTeam;

import java.util.ArrayList;
import java.util.List;

public class GetGrouponAATeamDetailResult {
    private GrouponInfo info;

    private GrouponTeam team;

    private ArrayList<GrouponRecord> recordList;

    /**
     * Lazily built cache of paid records; null means it has not been built yet, and setRecordList
     * does not reset it.
     */
    private ArrayList<GrouponRecord> mPaidRecordList = null;

    private List<GrouponInfo> moreInfoList;

    private GrouponRecord record;

    private String sharedLink;

    private GrouponRecord userRecord;

    public GrouponInfo getInfo() {
        return info;
    }

    public void setInfo(GrouponInfo info) {
        this.info = info;
    }

    public GrouponTeam getTeam() {
        return team;
    }

    public void setTeam(GrouponTeam team) {
        this.team = team;
    }

    public ArrayList<GrouponRecord> getRecordList() {
        return recordList;
    }

    /**
     * Keeps the records whose status is 20, in list order; an absent or empty recordList yields a
     * cached empty list.
     */
    public ArrayList<GrouponRecord> getPaidRecordList() {
        if (mPaidRecordList == null) {
            mPaidRecordList = new ArrayList<>();
            if (recordList != null && recordList.size() > 0) {
                for (GrouponRecord record : recordList) {
                    if (record.getStatus() == 20) {
                        mPaidRecordList.add(record);
                    }
                }
            }
        }
        return mPaidRecordList;
    }

    public void setRecordList(ArrayList<GrouponRecord> recordList) {
        this.recordList = recordList;
    }

    public List<GrouponInfo> getMoreInfoList() {
        return moreInfoList;
    }

    public void setMoreInfoList(List<GrouponInfo> moreInfoList) {
        this.moreInfoList = moreInfoList;
    }

    /**
     * With no per-member limit, a zero total limit with a nonzero member count gives the info's
     * SKU stock, and otherwise the total limit minus what the team has bought. With a per-member
     * limit, each of those two cases is capped by it. For example, total 50, team bought 45 and
     * member limit 10 give min(5, 10) = 5; total 0, member count 3, stock 8 and member limit 10
     * give 8.
     */
    public long getMaxStock() {
        long max;
        if (info.getLimitMemberBuyQuantity() == 0) {
            if (getLimitTotalQuantity() == 0 && getLimitMemberCount() != 0) {
                max = info.getSkuStock();
            } else {
                max = getLimitTotalQuantity() - team.getBuyQuantity();
            }
        } else {
            if ((getLimitTotalQuantity() == 0 && getLimitMemberCount() != 0)) {
                max = info.getSkuStock() > info.getLimitMemberBuyQuantity() ? info.getLimitMemberBuyQuantity() : info.getSkuStock();
            } else {
                int left = getLimitTotalQuantity() - team.getBuyQuantity();
                max = left > info.getLimitMemberBuyQuantity() ? info.getLimitMemberBuyQuantity() : left;
            }

        }
        return max;
    }

    public String getSharedLink() {
        return sharedLink;
    }

    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    /**
     * Returns the record whose user id equals the team's leader id, or null when there is no list
     * or no match.
     */
    public GrouponRecord getLeaderRecord() {
        ArrayList<GrouponRecord> list = getRecordList();
        if (list == null || list.size() <= 0) {
            return null;
        }
        for (GrouponRecord record : list) {
            if (record.getUserId() == team.getLeaderId()) {
                return record;
            }
        }
        return null;
    }

    /**
     * A nonzero team value wins; 0 falls back to the group-buy info's value.
     */
    public int getLimitMemberCount() {
        return team.getLimitMemberCount() != 0 ? team.getLimitMemberCount() : info.getLimitMemberCount();
    }

    /**
     * Same team-first fallback as the member count, applied to the total buy quantity.
     */
    public int getLimitTotalQuantity() {
        return team.getLimitTotalBuyQuantity() != 0 ? team.getLimitTotalBuyQuantity() : info.getLimitTotalQuantity();
    }

    /**
     * Rebuilt on every call from the records whose lottery status is 20, in list order.
     */
    public List<GrouponRecord> getLotteryRecordList() {
        ArrayList<GrouponRecord> list = getRecordList();
        ArrayList<GrouponRecord> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (GrouponRecord record : list) {
                if (record.getLotteryStatus() == 20) {
                    newList.add(record);
                }
            }
        }
        return newList;
    }

    /**
     * Builds the winner banner. With up to three winners, all names are joined by "、" and followed
     * by "中奖啦". With more than three, only the first three names are listed, followed by "等", the
     * total and "人中奖啦". For example, winners A, B, C and D give "恭喜A、B、C等4人中奖啦", and no winners
     * give an empty string.
     */
    public String getLotteryNames() {
        StringBuffer sb = new StringBuffer("");
        List<GrouponRecord> ls = getLotteryRecordList();
        int c = 0;
        if (ls != null && ls.size() > 0) {
            sb.append("恭喜");
            if (ls.size() > 3) {
                for (GrouponRecord r : ls) {
                    if (c < 3) {
                        sb.append(r.getUserName());
                        if (c < 2) {
                            sb.append("、");
                        }
                        c++;
                    } else {
                        sb.append("等").append(ls.size()).append("人");
                        sb.append("中奖啦");
                        break;
                    }
                }
            } else {
                for (GrouponRecord r : ls) {
                    sb.append(r.getUserName());
                    if (c < ls.size() - 1) {
                        sb.append("、");
                    }
                    c++;
                }
                sb.append("中奖啦");
            }
        }
        return sb.toString();
    }

    /**
     * Falls back to record when userRecord is null; getRecord does the reverse, so either getter
     * returns whichever one is set.
     */
    public GrouponRecord getUserRecord() {
        return userRecord == null ? record : userRecord;
    }

    public void setUserRecord(GrouponRecord userRecord) {
        this.userRecord = userRecord;
    }

    public GrouponRecord getRecord() {
        return record == null ? userRecord : record;
    }

    public void setRecord(GrouponRecord record) {
        this.record = record;
    }
}
