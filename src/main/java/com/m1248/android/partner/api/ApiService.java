/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method pairs an HTTP verb and a
 * root-relative path with the request parameters to send and the response class the body is parsed
 * into. Calls go to user, login and WeChat binding, region lookup, consignee addresses, goods and
 * notes, group-buy and presale orders, partner dashboards and members, and wallet, bank,
 * withdrawal, loan and deposit endpoints. Methods returning Call are run by the caller with
 * execute or enqueue. Methods returning an rx Observable need an RxJava call adapter registered on
 * the Retrofit builder. Most methods take a "_t" reqTimestamp value that the caller supplies.
 */
package com.m1248.android.partner.api;

import com.m1248.android.partner.api.response.ApplyPartnerResultResponse;
import com.m1248.android.partner.api.response.CreateDepositOrderResponse;
import com.m1248.android.partner.api.response.CreateGroupBuyingTeamResultResponse;
import com.m1248.android.partner.api.response.CreateOrderResultResponse;
import com.m1248.android.partner.api.response.EmptyResultResponse;
import com.m1248.android.partner.api.response.GetApplyPartnerResultResultResponse;
import com.m1248.android.partner.api.response.GetBankInfoResultResponse;
import com.m1248.android.partner.api.response.GetBankListResultResponse;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.response.GetCheckUpdateResultResponse;
import com.m1248.android.partner.api.response.GetCitiesResultResponse;
import com.m1248.android.partner.api.response.GetConsigneeListResultResponse;
import com.m1248.android.partner.api.response.GetDistrictResultResponse;
import com.m1248.android.partner.api.response.GetGoodsDetailResultResponse;
import com.m1248.android.partner.api.response.GetGroupBuyingDetailResultResponse;
import com.m1248.android.partner.api.response.GetGrouponAADetailResultResponse;
import com.m1248.android.partner.api.response.GetGrouponAATeamDetailResultResponse;
import com.m1248.android.partner.api.response.GetHasFollowWechatResultResponse;
import com.m1248.android.partner.api.response.GetIndexResultResponse;
import com.m1248.android.partner.api.response.GetInviteMemberResultResponse;
import com.m1248.android.partner.api.response.GetIsBindWechatResultResponse;
import com.m1248.android.partner.api.response.GetMeInfoResultResponse;
import com.m1248.android.partner.api.response.GetMemberResultResponse;
import com.m1248.android.partner.api.response.GetPartnerStatusResultResponse;
import com.m1248.android.partner.api.response.GetProvincesResultResponse;
import com.m1248.android.partner.api.response.GetRegCodeResultResponse;
import com.m1248.android.partner.api.response.GetSettlementCenterResultResponse;
import com.m1248.android.partner.api.response.GetShopAddressListPageResultResponse;
import com.m1248.android.partner.api.response.GetTiXianDetailResultResponse;
import com.m1248.android.partner.api.response.GetWalletBalanceResultResponse;
import com.m1248.android.partner.api.response.SaveConsigneeResultResponse;
import com.m1248.android.partner.api.response.SearchGoodsResultResponse;
import com.m1248.android.partner.api.response.SignUpResultResponse;
import com.m1248.android.partner.api.response.TiXianResultResponse;
import com.m1248.android.partner.api.response.UploadImageResultResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResult;
import com.m1248.android.partner.api.result.GetBaseListResult;
import com.m1248.android.partner.api.result.GetZJGoodsListResult;
import com.m1248.android.partner.api.result.SearchOrderResult;
import com.m1248.android.partner.model.ArmyMember;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.model.GroupBuying;
import com.m1248.android.partner.model.GrouponRecord;
import com.m1248.android.partner.model.Member;
import com.m1248.android.partner.model.Note;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.WithDraw;
import com.m1248.android.partner.model.wholesale.RepaymentOrder;
import com.m1248.android.partner.model.wholesale.WholesaleBill;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    //获取版本更新信息
    @GET("/rc/appUpgrade/getLastVersion")
    Call<GetCheckUpdateResultResponse> checkUpdate(@Query("packageName") String packageName, @Query("versionCode") int versionCode, @Query("os") int os, @Query("channel") String channel);

    //获取手机注册验证码
    @GET("/uc/user/smsReg")
    Call<GetRegCodeResultResponse> verifySmsReg(@Query("mobile") String mobile, @Query("type") String type, @Query("channel") String channel);

    //注册
    @FormUrlEncoded
    @POST("/uc/user/registerService")
    Call<SignUpResultResponse> signUp(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);
    
    //登录
    @FormUrlEncoded
    @POST("/uc/oauth/loginService")
    Call<SignUpResultResponse> signIn(@Field("loginName") String loginName, @Field("password") String password);

    //获取短信验证码
    @FormUrlEncoded
    @POST("/partner/user/partner/getPartnerCode")
    Call<GetRegCodeResultResponse> verifySmsPartner(@Field("mobile") String mobile, @Field("type") String type, @Field("channel") String channel);

    //判断是否绑定微信
    @GET("/uc/user/isBindWechat")
    Call<GetIsBindWechatResultResponse> hasBindWechat(@Query("_t") String reqTimestamp);

    //判断绑定者是否关注了公众号
    @GET("/uc/user/hasAttentedWechat")
    Call<GetHasFollowWechatResultResponse> hasFollowWechat(@Query("_t") String reqTimestamp);
    
    //微信授权登录
    @FormUrlEncoded
    @POST("/uc/oauth/doBind")
    Call<SignUpResultResponse> wechatOauth(@Field("access_token") String accessToken, @Field("openid") String openid);

    //绑定微信账号
    @FormUrlEncoded
    @POST("/uc/user/bindWechat")
    Call<EmptyResultResponse> bindWechat(@Field("access_token") String accessToken, @Field("openid") String openid, @Field("_t") String reqTimestamp);


    //绑定手机号，密码
    @FormUrlEncoded
    @POST("/uc/user/bindMobileCommit")
    Call<EmptyResultResponse> bindMobile(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code, @Field("_t") String reqTimestamp);

    //获取绑定手机验证码
    @GET("/uc/user/bindMobileCodeGet")
    Call<GetRegCodeResultResponse> getBindCode(@Query("mobile") String mobile, @Query("type") String type, @Query("channel") String channel, @Query("_t") String reqTimestamp);


    //获取区域信息
    @GET("/rc/area/getProvinces")
    Call<GetProvincesResultResponse> getProvinces(@Query("_t") String reqTimestamp);

    //获取市区信息
    @GET("/rc/area/getCities")
    Call<GetCitiesResultResponse> getCities(@Query("provinceId") int provinceId, @Query("_t") String reqTimestamp);

    //获取区县信息
    @GET("/rc/area/getDistricts")
    Call<GetDistrictResultResponse> getDistricts(@Query("cityId") int cityId, @Query("_t") String reqTimestamp);

    //联系人列表
    @GET("/lc/consignee/list")
    Call<GetConsigneeListResultResponse> getConsigneeList(@Query("_t") String reqTimestamp);

    //图片上传
    @Multipart
    @POST("/rc/image/upload")
    Observable<UploadImageResultResponse> uploadImage(@Part MultipartBody.Part file, @Query("target") int target, @Query("_t") String reqTimestamp);

    //添加或修改联系人，修改时ID参数
    @FormUrlEncoded
    @POST("/lc/consignee/save")
    Call<SaveConsigneeResultResponse> saveConsignee(
            @Field("consignee.id") long id,
            @Field("consignee.name") String name,
            @Field("consignee.provinceId") int provinceID,
            @Field("consignee.cityId") int cityID,
            @Field("consignee.districtId") int districtID,
            @Field("consignee.address") String detailAddress,
            @Field("consignee.zipCode") String zipCode,
            @Field("consignee.mobile") String mobile,
            @Field("consignee.defaulted") boolean defaulted,
            @Field("_t") String reqTimestamp);

    /**
     * Form-posts a presale order. The "orders" field is a plain String, so the caller must
     * serialize any order list before passing it in. createGrouponAAOrderFree further down sends
     * the same nine fields to "/presale/presale/createFree" and returns the same
     * CreateOrderResultResponse. Which endpoint is hit therefore depends only on which method the
     * caller picks, so changes to one field list usually need the same change in the other. A
     * returned Call can be executed or enqueued once; a retry needs clone() or a fresh call.
     */
    @FormUrlEncoded
    @POST("/presale/presale/create")
    Call<CreateOrderResultResponse> createGrouponAAOrder(
            @Field("infoId") long infoId,
            @Field("consigneeId") long consigneeId,
            @Field("orders") String orders,
            @Field("quantity") long quantity,
            @Field("teamId") long teamId,
            @Field("consigneeName") String consigneeName,
            @Field("consigneeMobile") String consigneeMobile,
            @Field("consigneeDisplayType") int displayType,
            @Field("_t") String reqTimestamp);


    @GET("/presale/presale/infoDetail")
    Call<GetGrouponAADetailResultResponse> getGrouponAADetail(
            @Query("id") long productId,
            @Query("_t") String reqTimestamp);

    /**
     * Parses into GetGrouponAATeamDetailResultResponse, the same class used by
     * getGroupBuyingTeamDetailV2 for "/groupbuy/groupbuy/teamDetail". Both team-detail endpoints
     * therefore share one parser. A change to that response class affects presale and group-buy
     * screens alike, and both endpoints must keep returning JSON that fits it. The team id is sent
     * under the key "id", not "teamId", unlike the paged record list, which uses "teamId".
     */
    @GET("/presale/presale/teamDetail")
    Call<GetGrouponAATeamDetailResultResponse> getGrouponAATeamDetail(
            @Query("id") long teamId,
            @Query("_t") String reqTimestamp);

    //新增地址联系人
    @FormUrlEncoded
    @POST("/lc/consignee/save")
    Call<SaveConsigneeResultResponse> saveConsignee(
            @Field("consignee.name") String name,
            @Field("consignee.provinceId") int provinceID,
            @Field("consignee.cityId") int cityID,
            @Field("consignee.districtId") int districtID,
            @Field("consignee.address") String detailAddress,
            @Field("consignee.zipCode") String zipCode,
            @Field("consignee.mobile") String mobile,
            @Field("consignee.defaulted") boolean defaulted,
            @Field("_t") String reqTimestamp);

    //商品明细
    @GET("/ic/product/detail")
    Call<GetGoodsDetailResultResponse> getGoodsDetail(
            @Query("isSpecProduct") boolean isSpecProduct,
            @Query("id") long shopId,
            @Query("_t") String reqTimestamp);

    //商品添加日志
    @FormUrlEncoded
    @POST("/fd/farmerDiary/save")
    Call<EmptyResultResponse> publishNote(
            @Field("farmerDiary") String diaryJson,
            @Field("_t") String reqTimestamp);

    //获取商品评论列表
    @GET("/fd/farmerDiary/list")
    Observable<GetBaseListResultResponse<GetBaseListPageResult<Note>>> getNoteList(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("productId") long productId,
            @Query("_t") String reqTimestamp
    );

    //获取评论列表
    @GET("/fd/farmerDiary/list")
    Observable<GetBaseListResultResponse<GetBaseListPageResult<Note>>> getNoteList(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("_t") String reqTimestamp
    );

    /**
     * Hits the same "/fd/farmerDiary/list" endpoint as both getNoteList overloads; the filter is
     * chosen only by which extra query key is present. This method sends "userId", the
     * four-argument getNoteList sends "productId", and the three-argument one sends neither. Its
     * parameter types (int, int, long, String) match the productId overload exactly, so it needs
     * its own name. Renaming it to getNoteList would not compile. Each subscription to the
     * returned Observable performs a new request.
     */
    @GET("/fd/farmerDiary/list")
    Observable<GetBaseListResultResponse<GetBaseListPageResult<Note>>> getMyNoteList(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("userId") long userId,
            @Query("_t") String reqTimestamp
    );

    //删除评论
    @FormUrlEncoded
    @POST("/fd/farmerDiary/delete")
    Call<EmptyResultResponse> deleteNote(
            @Field("id") long id,
            @Field("_t") String reqTimestamp);


    //获取已保存的地址联系人信息列表
    @GET("/ec/store/list")
    Call<GetShopAddressListPageResultResponse> getShopConsigneeList(
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("name") String name,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("_t") String reqTimestamp);

    //将一个用户增加到某个门店的地址联系人列表中
    @FormUrlEncoded
    @POST("/lc/consignee/saveStoreConsignee")
    Call<EmptyResultResponse> saveShopAddressContact(
            @Field("storeId") long shopId,
            @Field("userConsigneeStore.name") String name,
            @Field("userConsigneeStore.mobile") String mobile,
            @Field("_t") String reqTimestamp);

    //将一个用户从某个门店的地址联系人列表中删除
    @FormUrlEncoded
    @POST("/lc/consignee/deleteStoreConsignee")
    Call<EmptyResultResponse> deleteShopAddressContact(
            @Field("storeId") long shopId,
            @Field("_t") String reqTimestamp);

    //商品的分享评级+1
    @FormUrlEncoded
    @POST("/fd/farmerDiary/addShareCount")
    Call<EmptyResultResponse> addShareNoteCount(
            @Field("id") long noteId,
            @Field("_t") String reqTimestamp);

    //获取合伙人状态
    @GET("/partner/user/partner/partnerAccountStatus")
    Call<GetPartnerStatusResultResponse> getPartnerStatus(@Query("_t") String reqTimestamp);
    
    //提交申请加盟合伙人
    @FormUrlEncoded
    @POST("/partner/user/partner/commitBecomePartner")
    Call<ApplyPartnerResultResponse> submitApplyPartner(
            @Field("partnerName") String partnerName,
            @Field("mobile") String mobile,
            @Field("verifyCode") String verifyCode,

            @Field("provinceId") int provinceID,
            @Field("cityId") int cityID,
            @Field("districtId") int districtID,
            @Field("detailAddr") String detailAddress,
            @Field("inviteCode") String inviteCode,
            @Field("_t") String reqTimestamp);


    //获取申请结果
    @GET("/partner/user/partner/applyResult")
    Call<GetApplyPartnerResultResultResponse> getApplyPartnerResult(@Query("_t") String reqTimestamp);


    //获取我的合伙人主页信息
    @GET("/partner/user/partner/index")
    Observable<GetIndexResultResponse> getIndexList(@Query("_t") String reqTimestamp);
    
    //获取合伙人信息
    @GET("/partner/user/partner/partnerIndex")
    Call<GetMeInfoResultResponse> getMeInfo(@Query("_t") String reqTimestamp,@Query("inviteCode") String inviteCode);

    //获取邀请合伙的面板内容
    @GET("/partner/user/partner/inviteMember")
    Call<GetInviteMemberResultResponse> getInviteMemberInfo(@Query("_t") String reqTimestamp);

    //获取合伙人列表
    @GET("/partner/user/partner/myMember")
    Observable<GetBaseListResultResponse<GetBaseListResult<Member>>> getMemeberList(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("_t") String reqTimestamp);


    //根据合伙人信息
    @GET("/partner/user/partner/memberView")
    Call<GetMemberResultResponse> getMemberInfo(
            @Query("mUid") int mUid,
            @Query("_t") String reqTimestamp);
    

    //余额
    @GET("/pc/purse/balance")
    Call<GetWalletBalanceResultResponse> getWalletBalance(@Query("_t") String reqTimestamp);
    
    //获取合伙人提现的银行
    @GET("/pc/purse/withdrawBankList")
    Call<GetBankListResultResponse> getBankList(@Query("_t") String reqTimestamp);

    //用户更改密码时的验证码获取
    @GET("/uc/user/codeGet")
    Call<GetRegCodeResultResponse> findPwdGetCode(@Query("mobile") String mobile, @Query("type") String type, @Query("channel") String channel, @Query("_t") String reqTimestamp);

    //密码重置
    @FormUrlEncoded
    @POST("/uc/user/reset")
    Call<EmptyResultResponse> findPwdReset(@Field("mobile") String mobile,
                                           @Field("newPassword") String newPassword,
                                           @Field("code") String code,
                                           @Field("type") int type,
                                           @Query("_t") String reqTimestamp);

    //重置密码获取验证码
    @GET("/uc/user/resetCodeGet")
    Call<GetRegCodeResultResponse> findPwdResetGetCode(@Query("mobile") String mobile, @Query("type") String type, @Query("channel") String channel, @Query("_t") String reqTimestamp);

    //获取合伙人订单列表
    @GET("/partner/user/partner/ajaxPartnerOrderDetails")
    Observable<GetBaseListResultResponse<GetBaseListResult<Order>>> getOrderList(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("stated") int stated,
            @Query("uid") long uid,
            @Query("_t") String reqTimestamp
    );


    //订单搜索
    @GET("/partner/user/partner/partnerOrderDoSearch")
    Observable<GetBaseListResultResponse<SearchOrderResult>> searchOrder(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("serialNumber") String serialNumber,
            @Query("_t") String reqTimestamp
    );

    
    

    //分享商品分页
    @GET("/partner/user/partner/ajaxNproductShareDetails")
    Observable<GetBaseListResultResponse<GetBaseListResult<Goods>>> getShareGoodsList(
            @Query("_t") String reqTimestamp,
            @Query("uid") long uid,
            @Query("pageNumber") int page,
            @Query("pageSize") int pageSize);

    //分享团购分页
    @GET("/partner/user/partner/ajaxGroupbuyShareDetails")
    Observable<GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> getShareGroupBuyingList(
            @Query("_t") String reqTimestamp,
            @Query("status") int status,
            @Query("uid") long uid,
            @Query("pageNumber") int page,
            @Query("pageSize") int pageSize);

    //根据状态分享接龙记录
    @GET("/partner/user/partner/ajaxPresaleShareDetails")
    Observable<GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> getShareGrouponList(
            @Query("_t") String reqTimestamp,
            @Query("status") int status,
            @Query("uid") long uid,
            @Query("pageNumber") int page,
            @Query("pageSize") int pageSize);

    //推荐商品
    @GET("/partner/user/partner/specProductShare")
    Observable<GetBaseListResultResponse<GetBaseListResult<Goods>>> getTJGoodsList(
            @Query("_t") String reqTimestamp,
            @Query("pageNumber") int page,
            @Query("pageSize") int pageSize);

    //正价商品获取
    @GET("/partner/user/partner/nomalProductShare")
    Observable<GetBaseListResultResponse<GetZJGoodsListResult>> getZJGoodsList(
            @Query("_t") String reqTimestamp,
            @Query("categoryId") int categoryId,
            @Query("pageNumber") int page,
            @Query("pageSize") int pageSize);

    //本地化特产商品搜索
    @FormUrlEncoded
    @POST("/partner/user/partner/nomalProductDoSearch")
    Observable<SearchGoodsResultResponse> searchZJGoods(
            @Field("pageNumber") int pageNumber,
            @Field("pageSize") int pageSize,
            @Field("kw") String keyword,
            @Field("_t") String reqTimestamp);
    
    
    
    //分享的团购商品获取
    @GET("/partner/user/partner/ajaxGroupbuyShare")
    Observable<GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> getShareGroupBuyingListV2(
            @Query("_t") String reqTimestamp,
            @Query("pageNumber") int page,
            @Query("pageSize") int pageSize
    );

    //分享的接龙商品获取
    @GET("/partner/user/partner/ajaxPresaleShare")
    Observable<GetBaseListResultResponse<GetBaseListResult<GroupBuying>>> getShareGrouponListV2(
            @Query("_t") String reqTimestamp,
            @Query("pageNumber") int page,
            @Query("pageSize") int pageSize
    );


    //根据门店ID获取商品列表
    @GET("/ic/product/list")
    Observable<GetBaseListResultResponse<GetBaseListPageResult<Goods>>> getGoodsListByShop(
            @Query("shopId") long shopId,
            @Query("pageNumber") int page,
            @Query("pageSize") int pageSize,
            @Query("_t") String reqTimestamp);

    //团购活动详情
    @GET("/groupbuy/groupbuy/infoDetail")
    Call<GetGroupBuyingDetailResultResponse> getGroupBuyingDetail(
            @Query("id") long infoId,
            @Query("_t") String reqTimestamp);

    //团购活动的团详情
    @GET("/groupbuy/groupbuy/teamDetail")
    Call<GetGrouponAATeamDetailResultResponse> getGroupBuyingTeamDetailV2(
            @Query("id") long teamId,
            @Query("_t") String reqTimestamp);

    //团购活动的参团记录分页
    @GET("/groupbuy/groupbuy/teamRecordList")
    Observable<GetBaseListResultResponse<GetBaseListPageResult<GrouponRecord>>> getGroupBuyingMemberList(
            @Query("teamId") long teamId,
            @Query("pageNumber") int page,
            @Query("pageSize") int pageSize,
            @Query("_t") String reqTimestamp);

    //团购支付成功的回调
    @FormUrlEncoded
    @POST("/groupbuy/groupbuy/createFree")
    Call<CreateGroupBuyingTeamResultResponse> createGroupBuyingFree(
            @Field("infoId") long infoId,
            @Field("_t") String reqTimestamp);

    //开团
    @FormUrlEncoded
    @POST("/presale/presale/confirmFree")
    Call<GetSettlementCenterResultResponse> confirmGrouponAA(
            @Field("infoId") long infoId,
            @Field("quantity") long quantity,
            @Field("teamId") long teamId,
            @Field("consigneeId") long consigneeId,
            @Field("consigneeName") String consigneeName,
            @Field("consigneeMobile") String consigneeMobile,
            @Field("_t") String reqTimestamp);

    //0元开团
    @FormUrlEncoded
    @POST("/presale/presale/createFree")
    Call<CreateOrderResultResponse> createGrouponAAOrderFree(
            @Field("infoId") long infoId,
            @Field("consigneeId") long consigneeId,
            @Field("orders") String orders,
            @Field("quantity") long quantity,
            @Field("teamId") long teamId,
            @Field("consigneeName") String consigneeName,
            @Field("consigneeMobile") String consigneeMobile,
            @Field("consigneeDisplayType") int displayType,
            @Field("_t") String reqTimestamp);

    //删除联系人
    @FormUrlEncoded
    @POST("/lc/consignee/delete")
    Call<EmptyResultResponse> deleteConsignee(
            @Field("consigneeId") long consigneeId,
            @Field("id") long id,
            @Field("_t") String reqTimestamp);
    
    

    //批发贷API-----------------------------------------------------------------------------

    //提现验证码获取
    @GET("/pc/purse/withdrawCodeGet")
    Call<GetRegCodeResultResponse> getTiXianCode(@Query("mobile") String mobile, @Query("type") String type, @Query("channel") String channel, @Query("_t") String reqTimestamp);

    //获取提现详情
    @GET("/pc/purse/withdrawInfo")
    Call<GetTiXianDetailResultResponse> getTiXianDetail(@Query("serialNumber") String serialNumber, @Query("_t") String reqTimestamp);

    //获取分给合伙人的提现记录
    @GET("/pc/purse/withdrawList")
    Observable<GetBaseListResultResponse<GetBaseListPageResult<WithDraw>>> getTiXianRecordList(@Query("_t") String reqTimestamp, @Query("pageNumber") int page, @Query("pageSize") int pageSize);

    //提交合伙人提现申请，打款
    @FormUrlEncoded
    @POST("/pc/purse/withdrawCommitFromPartner")
    Call<TiXianResultResponse> submitTiXian(
            @Field("amount") long cash,
            @Field("remark") String mark,
            @Field("code") String code,
            @Field("balancingType") int balancingType,
            @Field("_t") String reqTimestamp);

    //更新银行信息
    @FormUrlEncoded
    @POST("/pc/purse/userBalancingBankSave")
    Call<GetBankInfoResultResponse> updateBankInfo(
            @Field("balancingBank.id") long bankId,
            @Field("balancingBank.bankId") long bankCityId,
            @Field("balancingBank.name") String bankName,
            @Field("balancingBank.account") String bankAccount,
            @Field("balancingBank.branchName") String bankBranchName,
            @Field("balancingBank.provinceId") long bankProvinceId,
            @Field("balancingBank.cityId") long bankCityCityId,
            @Field("balancingBank.districtId") long bankCityDistrictId,
            @Field("_t") String reqTimestamp);

    //保存银行信息
    @FormUrlEncoded
    @POST("/pc/purse/userBalancingBankSave")
    Call<GetBankInfoResultResponse> saveBankInfo(
            @Field("balancingBank.bankId") long bankCityId,
            @Field("balancingBank.name") String bankName,
            @Field("balancingBank.account") String bankAccount,
            @Field("balancingBank.branchName") String bankBranchName,
            @Field("balancingBank.provinceId") long bankProvinceId,
            @Field("balancingBank.cityId") long bankCityCityId,
            @Field("balancingBank.districtId") long bankCityDistrictId,
            @Field("_t") String reqTimestamp);

    /**
     * Pages the loan log into GetBaseListPageResult of WholesaleBill, the same wrapper
     * getRepaymentOrderList uses. The member and share lists use GetBaseListResult instead. The
     * wrapper chosen for each endpoint must match the JSON that endpoint returns, so swapping them
     * breaks parsing. Nothing here checks pageNumber or pageSize; whatever the caller passes, such
     * as pageNumber=1 and pageSize=20, is appended as-is. The Observable is cold, so subscribing
     * twice issues two requests.
     */
    @GET("/fc/loan/logList")
    Observable<GetBaseListResultResponse<GetBaseListPageResult<WholesaleBill>>> getWholesaleBillList(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("_t") String reqTimestamp);

    //还款订单列表
    @GET("/fc/loan/orderList")
    Observable<GetBaseListResultResponse<GetBaseListPageResult<RepaymentOrder>>> getRepaymentOrderList(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("_t") String reqTimestamp);

    //获取银行卡详情
    @GET("/pc/purse/userBalancingBank")
    Call<GetBankInfoResultResponse> getBankInfo(@Query("_t") String reqTimestamp);

    /**
     * Unlike getMemeberList, this call puts pageNumber and pageSize before the timestamp, so
     * callers must pass arguments in the declared order. For example, (1, 20, ts) yields
     * "pageNumber=1&pageSize=20&_t=ts". It parses into GetBaseListResult of ArmyMember, the
     * non-page wrapper also used by the partner member and share lists.
     */
    @GET("/ac/legion/myLegionMembers")
    Observable<GetBaseListResultResponse<GetBaseListResult<ArmyMember>>> getArmyMemberList(
            @Query("pageNumber") int page,
            @Query("pageSize") int pageSize,
            @Query("_t") String reqTimestamp);
    
    @FormUrlEncoded
    @POST("/fc/deposit/orderCreate")
    Call<CreateDepositOrderResponse> createDepositOrder(@Field("_t") String reqTimestamp);
}
