package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.Coupon;
import com.m1248.android.partner.model.settlementcenter.SCShopItem;
import com.m1248.android.partner.model.wholesale.WholesaleProduct;
import com.m1248.android.partner.model.wholesale.WholesaleTeam;

import java.util.List;

/**
 * What the settlement center shows before an order is placed: the consignee, the shops with their
 * items, the coupons and the server's time. teamId is 0 unless the order joins a team, whose leader
 * then receives the goods.
 */
public class GetSettlementCenterResult {
    private Consignee consignee;
    private String consigneeName;
    private String consigneeMobile;
    private int consigneeDisplayType;
    private long teamId;
    private String leaderName;
    private String leaderMobile;
    private String currentTime;
    private List<Coupon> itemCouponRecordList;
    private List<SCShopItem> shopList;
    private WholesaleProduct wholesaleProduct;
    private WholesaleTeam team;

    public Consignee getConsignee() {
        return consignee;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public int getConsigneeDisplayType() {
        return consigneeDisplayType;
    }

    public long getTeamId() {
        return teamId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getLeaderMobile() {
        return leaderMobile;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public List<Coupon> getItemCouponRecordList() {
        return itemCouponRecordList;
    }

    public List<SCShopItem> getShopList() {
        return shopList;
    }

    public WholesaleProduct getWholesaleProduct() {
        return wholesaleProduct;
    }

    public WholesaleTeam getTeam() {
        return team;
    }
}
