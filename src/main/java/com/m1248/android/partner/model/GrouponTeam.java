/*
 * Holds one group-buy team record as plain fields with getters and setters, plus two views derived
 * from JSON strings it carries. getConsigneeInfo turns the consignee JSON into a Consignee and
 * keeps it in mConsigneeInfo. getSpecInfo parses specDefine into a cached list of Spec and uses it
 * to render the id pairs in specs as readable text. These two caches are the only state beyond the
 * plain fields. setSpecDefine clears specsList so that the next getSpecInfo call parses the new
 * definition.
 */
package com.m1248.android.partner.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@SuppressWarnings("unused")
public class GrouponTeam {
	 /**
	  * The status values step by 10 and are meant to be compared with the status field; a team
	  * whose status was never set reads 0, which matches none of them.
	  */
	 public final static int STATUS_ZZKT = 10; 			//"正在开团中"
	 public final static int STATUS_KTSB = 20; 			//"开团失败"
	 public final static int STATUS_ZXZ = 30; 				//"拼团中"
	 public final static int STATUS_YCT = 40; 				//"拼团成功"
	 public final static int STATUS_YGQ = 50; 				//"已逾期"
	private long productId;
	private int price;
	private long id;
	private long infoId;
	private String consignee;
	private String endTime;
	private String startTime;
	private String name;
	private String updateTime;
	private String createTime;
	private String successTime;
	private long skuId;
	private int remainedSeconds;
	private int consigneeDisplayType;
	private boolean newGuy;
	private int memberCount;
	private int sellerId;
	private int groupingMinutes;
	private String productThumbnail;
	private String productTitle;
	private int discount;
	private String specDefine;
	private String expiredTime;
	private String teamNumber;
	private int limitTotalQuantity;
	private long leaderId;
	private int limitTotalBuyQuantity; //团总购买限制数量
	private int limitMemberCount; 				//活动成团人数
	private String sellerRemark;
	private int buyQuantity;
	private String specs;
	private int status;

	//自定义
	private List<Spec> specsList;
	private Consignee mConsigneeInfo;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getSuccessTime() {
		return successTime;
	}

	public void setSuccessTime(String successTime) {
		this.successTime = successTime;
	}

	public boolean isNewGuy() {
		return newGuy;
	}

	public void setNewGuy(boolean newGuy) {
		this.newGuy = newGuy;
	}

	public String getConsignee() {
		return consignee;
	}

	/**
	 * Parses lazily: Gson runs only when consignee is non-empty and nothing is cached yet, so
	 * later calls return the same Consignee instance. With a null or empty consignee the method
	 * returns whatever is cached, which is null until a parse has happened. Malformed JSON makes
	 * Gson throw JsonSyntaxException to the caller.
	 */
	public Consignee getConsigneeInfo(){
		if(!TextUtils.isEmpty(consignee) && mConsigneeInfo == null){
			Gson gson = new Gson();
			mConsigneeInfo = gson.fromJson(consignee,Consignee.class);
		}
		return mConsigneeInfo;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getSpecDefine() {
		return specDefine;
	}

	public void setSpecDefine(String specDefine) {
		this.specDefine = specDefine;
		// Drops the parsed list so that getSpecInfo rebuilds it from the new definition instead of
		// matching ids against the old one.
		this.specsList = null;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSkuId() {
		return skuId;
	}

	public void setSkuId(long skuId) {
		this.skuId = skuId;
	}

	public int getRemainedSeconds() {
		return remainedSeconds;
	}

	public void setRemainedSeconds(int remainedSeconds) {
		this.remainedSeconds = remainedSeconds;
	}

	public String getProductThumbnail() {
		return productThumbnail;
	}

	public void setProductThumbnail(String productThumbnail) {
		this.productThumbnail = productThumbnail;
	}

	public int getGroupingMinutes() {
		return groupingMinutes;
	}

	public void setGroupingMinutes(int groupingMinutes) {
		this.groupingMinutes = groupingMinutes;
	}

	public int getConsigneeDisplayType() {
		return consigneeDisplayType;
	}

	public void setConsigneeDisplayType(int consigneeDisplayType) {
		this.consigneeDisplayType = consigneeDisplayType;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public long getInfoId() {
		return infoId;
	}

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

	public String getTeamNumber() {
		return teamNumber;
	}

	public void setTeamNumber(String teamNumber) {
		this.teamNumber = teamNumber;
	}

	public int getLimitTotalQuantity() {
		return limitTotalQuantity;
	}

	public void setLimitTotalQuantity(int limitTotalQuantity) {
		this.limitTotalQuantity = limitTotalQuantity;
	}

	public long getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(long leaderId) {
		this.leaderId = leaderId;
	}

	public String getSellerRemark() {
		return sellerRemark;
	}

	public void setSellerRemark(String sellerRemark) {
		this.sellerRemark = sellerRemark;
	}

	public int getBuyQuantity() {
		return buyQuantity;
	}

	public void setBuyQuantity(int buyQuantity) {
		this.buyQuantity = buyQuantity;
	}

	public String getSpecs() {
		return specs;
	}

	public void setSpecs(String specs) {
		this.specs = specs;
	}

	/**
	 * Renders the chosen options by looking up each specId:valueId pair of specs in the list
	 * parsed from specDefine. Returns null when either string is null or empty.
	 */
	public String getSpecInfo(){
		String specInfo = null;
		if(TextUtils.isEmpty(specDefine) || TextUtils.isEmpty(specs)){
			return specInfo;
		}
		// specDefine must be a JSON array of Spec objects; it is parsed once and reused until
		// setSpecDefine clears the list.
		if(specsList == null){
			Gson gson = new Gson();
			specsList = gson.fromJson(specDefine,new TypeToken<List<Spec>>(){}.getType());
		}
		StringBuffer sb = new StringBuffer();
		// specs holds pairs joined by ##, each pair being specId:valueId. For example, specs
		// "1:11##2:21", with spec 1 named Color having value 11 Red and spec 2 named Size having
		// value 21 L, gives "Color:Red Size:L " with the trailing space kept.
		String[] idAs = specs.split("##");
		for(int i = 0;i<idAs.length;i++){
			// A pair without a colon throws ArrayIndexOutOfBoundsException on ids[1], and a
			// non-numeric id throws NumberFormatException; neither is caught here.
			String[] ids = idAs[i].split(":");
			long specId = Long.valueOf(ids[0]);
			long specValueId = Long.valueOf(ids[1]);
			// The whole list is scanned for each pair, so an unknown specId adds nothing. A spec
			// that matches but has no value with valueId still adds its name and colon, for
			// example "Color:".
			for(Spec spec:specsList){
				if(spec.getSpecId() == specId){
					sb.append(spec.getSpec()).append(":");
					for(SpecItem si:spec.getValues()){
						if(si.getId() == specValueId){
							sb.append(si.getName()).append(" ");
							// Stops at the first value whose id matches.
							break;
						}
					}
				}
			}
		}
		return sb.toString();
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLimitTotalBuyQuantity() {
		return limitTotalBuyQuantity;
	}

	public void setLimitTotalBuyQuantity(int limitTotalBuyQuantity) {
		this.limitTotalBuyQuantity = limitTotalBuyQuantity;
	}

	public int getLimitMemberCount() {
		return limitMemberCount;
	}

	public void setLimitMemberCount(int limitMemberCount) {
		this.limitMemberCount = limitMemberCount;
	}
}
