/*
 * Holds one order's data as plain fields with getters and setters, plus integer and string codes
 * for channel, status and payment type. The only derived value is getConsigneeInfo, which parses
 * the consignee JSON with Gson on every call. No other method in the class reads one field to
 * change another, and no setter checks the value it stores.
 */
package com.m1248.android.partner.model;

import com.google.gson.Gson;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class Order{

	/**
	 * Amount fields use mixed types: amount and commissionAmount are int, while logisticsFee,
	 * discountAmount and partnerReward are long, so sums that mix them are computed in long.
	 */
	private int amount;
	private boolean buyerDeleted;
	private long buyerId;
	private String buyerRemark;
	private String buyerUserName;
	private int commissionAmount;
	/**
	 * Stored as a JSON string; getConsigneeInfo parses it on demand.
	 */
	private String consignee;
	private long id;
	private long logisticsFee;
	private String payOrderNumber;
	private ArrayList<OrderGoods> productList;
    private long discountAmount;
	private boolean refunding;
	private long sellerId;
	private String serialNumber;
	private String shopName;
	private long shopId;
	/**
	 * Defaults to 0, the same value as STATUS_ALL, until a status is set.
	 */
	private int status;
	private String title;
	private String updateTime;
	private String logisticsOrderNumber;
	private String deliverTime;
	private String confirmTime;
	private String payTime;
	private String createTime;
	private String buyerNickName;
	private int payType;
	private String shopOpenimUserId;
	private String systemConfirmTime;
	private String productThumbnail;
	private long grouponRecordId;
	private long partnerReward;
	private String shippingAddress;
	private String userNickName;
	private String userAvatar;
	private long outId;
	private int channel;
	private long presaleTeamId; //拼团活动id
	private int presaleTeamStatus;//拼团状态
	private long groupbuyTeamId; //团购活动id
	private int groupbuyTeamStatus;//团购状态

	/**
	 * Values for the channel field. The product code and its multi-sku form differ by one, so code
	 * that treats both alike must test both values.
	 */
	public static final int CHANNEL_WHOLESALE_PRODUCT = 60;
	public static final int CHANNEL_WHOLESALE_PRODUCT_4_MULTI_SKU  = 61;
	public static final int CHANNEL_WHOLESALE_INFO = 70;

	/**
	 * The status codes after STATUS_ALL step by 10, from STATUS_WFK at 10 to STATUS_TKZ at 60.
	 */
	public static final int STATUS_ALL = 0;
	public static final int STATUS_WFK = 10;
	public static final int STATUS_YFK = 20;
	public static final int STATUS_YFH = 30;
	public static final int STATUS_YWC = 40;
	public static final int STATUS_YGB = 50;
	public static final int STATUS_TKZ = 60;

	/**
	 * The PAY_TYPE_ ints and the PAY_METHOD_ strings below use the same numbers. For example,
	 * PAY_TYPE_ALIPAY is 20 and PAY_METHOD_ALIPAY is "20", so String.valueOf(payType) gives the
	 * matching PAY_METHOD_ value.
	 */
	public static final int PAY_TYPE_WALLET = 10;
	public static final int PAY_TYPE_ALIPAY = 20;
	public static final int PAY_TYPE_WECHAT = 30;
	public static final int PAY_TYPE_CREDIT = 40;

	public static final String PAY_METHOD_BALANCE = "10";
	public static final String PAY_METHOD_ALIPAY = "20";
	public static final String PAY_METHOD_WECHAT = "30";
	public static final String PAY_METHOD_CREDIT = "40";

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean isBuyerDeleted() {
		return buyerDeleted;
	}

	public void setBuyerDeleted(boolean buyerDeleted) {
		this.buyerDeleted = buyerDeleted;
	}

	public long getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(long buyerId) {
		this.buyerId = buyerId;
	}
    
	public String getBuyerRemark() {
		return buyerRemark;
	}

	public void setBuyerRemark(String buyerRemark) {
		this.buyerRemark = buyerRemark;
	}

	public String getBuyerUserName() {
		return buyerUserName;
	}

	public void setBuyerUserName(String buyerUserName) {
		this.buyerUserName = buyerUserName;
	}

	public int getCommissionAmount() {
		return commissionAmount;
	}

	public void setCommissionAmount(int commissionAmount) {
		this.commissionAmount = commissionAmount;
	}

	public String getConsignee() {
		return consignee;
	}

	/**
	 * Builds a new Consignee from the JSON on every call, with no caching. Each call costs a
	 * parse, and edits to a returned object are not kept in the order. Only null is
	 * short-circuited; malformed JSON makes Gson throw JsonSyntaxException.
	 */
	public Consignee getConsigneeInfo(){
		return consignee==null?null:new Gson().fromJson(consignee,Consignee.class);
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long  getLogisticsFee() {
		return logisticsFee;
	}

	public void setLogisticsFee(long logisticsFee) {
		this.logisticsFee = logisticsFee;
	}

	public String getPayOrderNumber() {
		return payOrderNumber;
	}

	public void setPayOrderNumber(String payOrderNumber) {
		this.payOrderNumber = payOrderNumber;
	}

	/**
	 * Returns the stored list itself, so a caller that adds or removes items changes this order's
	 * list.
	 */
	public ArrayList<OrderGoods> getProductList() {
		return productList;
	}

	/**
	 * Keeps the caller's list by reference, without copying it.
	 */
	public void setProductList(ArrayList<OrderGoods> productList) {
		this.productList = productList;
	}

	public boolean isRefunding() {
		return refunding;
	}

	public void setRefunding(boolean refunding) {
		this.refunding = refunding;
	}

	public long getSellerId() {
		return sellerId;
	}

	public void setSellerId(long sellerId) {
		this.sellerId = sellerId;
	}

	public long getShopId() {
		return shopId;
	}

	public void setShopId(long shopId) {
		this.shopId = shopId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Stores the value as given; nothing limits it to the STATUS_ constants.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getLogisticsOrderNumber() {
		return logisticsOrderNumber;
	}

	public void setLogisticsOrderNumber(String logisticsOrderNumber) {
		this.logisticsOrderNumber = logisticsOrderNumber;
	}

	public String getDeliverTime() {
		return deliverTime;
	}

	public void setDeliverTime(String deliverTime) {
		this.deliverTime = deliverTime;
	}

	public String getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(String confirmTime) {
		this.confirmTime = confirmTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getShippingAddress() {
		return shippingAddress;
	}


	public void setShippingAddress(String shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

    public long getDiscountAmount() {
        return discountAmount;
    }
    
    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }
    
    public String getBuyerNickName() {
		return buyerNickName;
	}

	public void setBuyerNickName(String buyerNickName) {
		this.buyerNickName = buyerNickName;
	}

	/**
	 * Holds the int form of the code, compared against the PAY_TYPE_ constants rather than the
	 * PAY_METHOD_ strings.
	 */
	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getShopOpenimUserId() {
		return shopOpenimUserId;
	}

	public void setShopOpenimUserId(String shopOpenimUserId) {
		this.shopOpenimUserId = shopOpenimUserId;
	}

	public String getSystemConfirmTime() {
		return systemConfirmTime;
	}

	public void setSystemConfirmTime(String systemConfirmTime) {
		this.systemConfirmTime = systemConfirmTime;
	}

	public long getGrouponRecordId() {
		return grouponRecordId;
	}

	public void setGrouponRecordId(long grouponRecordId) {
		this.grouponRecordId = grouponRecordId;
	}

	/**
	 * The presale team and the groupbuy team each have their own id and status pair. Each pair is
	 * set and read independently, and this class never checks one pair against the other.
	 */
	public long getPresaleTeamId() {
		return presaleTeamId;
	}

	public void setPresaleTeamId(long presaleTeamId) {
		this.presaleTeamId = presaleTeamId;
	}

	public int getPresaleTeamStatus() {
		return presaleTeamStatus;
	}

	public void setPresaleTeamStatus(int presaleTeamStatus) {
		this.presaleTeamStatus = presaleTeamStatus;
	}

	public long getGroupbuyTeamId() {
		return groupbuyTeamId;
	}

	public void setGroupbuyTeamId(long groupbuyTeamId) {
		this.groupbuyTeamId = groupbuyTeamId;
	}

	public int getGroupbuyTeamStatus() {
		return groupbuyTeamStatus;
	}

	public void setGroupbuyTeamStatus(int groupbuyTeamStatus) {
		this.groupbuyTeamStatus = groupbuyTeamStatus;
	}

	public String getProductThumbnail() {
		return productThumbnail;
	}

	public void setProductThumbnail(String productThumbnail) {
		this.productThumbnail = productThumbnail;
	}

	public long getPartnerReward() {
		return partnerReward;
	}

	public void setPartnerReward(long partnerReward) {
		this.partnerReward = partnerReward;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public long getOutId() {
		return outId;
	}

	public void setOutId(long outId) {
		this.outId = outId;
	}

	/**
	 * Returns the raw code. A value other than the three CHANNEL_ constants passes through
	 * unchanged, because setChannel does no checking.
	 */
	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
}
