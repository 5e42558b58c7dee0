package com.m1248.android.partner.api;

import com.m1248.android.partner.api.response.CreateOrderResultClientResponse;
import com.m1248.android.partner.api.response.EmptyResultClientResponse;
import com.m1248.android.partner.api.response.GetBaseListResultClientResponse;
import com.m1248.android.partner.api.response.GetCloseOrderReasonResultResponse;
import com.m1248.android.partner.api.response.GetLogisticsDetailResultResponse;
import com.m1248.android.partner.api.response.GetOrderDetailResultResponse;
import com.m1248.android.partner.api.response.GetPayCheckInfoResponse;
import com.m1248.android.partner.api.response.GetPayInfoResultResponse;
import com.m1248.android.partner.api.response.GetRefundReasonsResultResponse;
import com.m1248.android.partner.api.response.GetRegResultResponse;
import com.m1248.android.partner.api.response.GetSettlementCenterResultClientResponse;
import com.m1248.android.partner.api.response.GetWholesaleCenterResultClientResponse;
import com.m1248.android.partner.api.response.GetWholesaleInfoDetailResultResponse;
import com.m1248.android.partner.api.response.GetWholesaleProductDetailResultResponse;
import com.m1248.android.partner.api.response.GetWholesaleTeamDetailResultResponse;
import com.m1248.android.partner.api.response.SubmitRefundResultResponse;
import com.m1248.android.partner.api.response.UploadImageResultClientResponse;
import com.m1248.android.partner.api.response.VerifyChangePwdCodeResultResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResultV2;
import com.m1248.android.partner.model.Order;
import com.m1248.android.partner.model.wholesale.WholesaleInfo;
import com.m1248.android.partner.model.wholesale.WholesaleProduct;
import com.m1248.android.partner.model.wholesale.WholesaleRecord;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiServiceClient {

    /**
     * Alipay payment. This is a form-encoded POST, so payOrderNumbers, token and uid travel in the
     * request body.
     */
    @FormUrlEncoded
    @POST("pay/paidByAlipay")
    Call<GetPayInfoResultResponse> payByAlipay(@Field("payOrderNumbers") String payOrderNumbers,@Field("token") String token,@Field("uid")long uid);

    /**
     * Unlike the other payment calls this is a GET. payOrderNumbers, which_app, token and uid all
     * become part of the URL query string. which_app is passed through exactly as given.
     */
    @GET("pay/paidByWeixin")
    Call<GetPayInfoResultResponse> payByWechat(@Query("payOrderNumbers") String payOrderNumbers,
                                               @Query("which_app") String which_app,
                                               @Query("token") String token,@Query("uid")long uid);

    /**
     * Credit payment: the name payByLess does not match the path paidByCredit, so trace it by
     * path. The payment password is sent as a form field. EmptyResultClientResponse carries only
     * success or failure.
     */
    @FormUrlEncoded
    @POST("pay/paidByCredit")
    Call<EmptyResultClientResponse> payByLess(@Field("payOrderNumbers") String payOrderNumbers,
                                              @Field("password") String password,
                                              @Field("token") String token,@Field("uid")long uid);

    /**
     * Balance payment. It takes the same fields as payByLess but posts to paidByBalance, and on
     * success there is no payment data to read.
     */
    @FormUrlEncoded
    @POST("pay/paidByBalance")
    Call<EmptyResultClientResponse> payByBalance(@Field("payOrderNumbers") String payOrderNumbers,@Field("password") String password,@Field("token") String token,@Field("uid")long uid);
    /**
     * 订单列表
     * @param status 订单状态:与订单详情OrderStatus同
     */
    @GET("order/list")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Order>>> getOrderList(
            @Query("status") int status, @Query("channel") int typeApi,
            @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize,
            @Query("token") String token, @Query("uid") long uid);

    /**
     * 订单模块-订单取消理由列表
     * @return 取消理由列表
     */
    @GET("order/closeReasons")
    Call<GetCloseOrderReasonResultResponse> getOrderCloseReasons();

    /**
     * 订单模块-关闭订单
     * @param baseOrderNumber 订单id号
     * @param reason 关闭理由的id号,根据关闭订单接口返回的id传入
     * @param token 登录token
     * @param uid 用户id
     * @return 通用返回码
     */
    @FormUrlEncoded
    @POST("order/close")
    Call<EmptyResultClientResponse> closeOrder(@Field("serialNumber") String baseOrderNumber, @Field("reason") int reason, @Field("token") String token, @Field("uid") long uid);


    /**
     * 删除订单
     * @param baseOrderNumber 订单号
     */
    @FormUrlEncoded
    @POST("order/delete")
    Call<EmptyResultClientResponse> deleteOrder(@Field("serialNumber") String baseOrderNumber, @Field("token") String token, @Field("uid") long uid);

    /**
     * Getting logis detail from server.
     * @param serialNumber Order number
     * @param token Login token
     * @param uid Login user id
     * @return Logis detail call.
     */
    @GET("order/logisDetail")
    Call<GetLogisticsDetailResultResponse> getLogisDetail(@Query("serialNumber") String serialNumber, @Query("token") String token, @Query("uid") long uid);

    /**
     * 确认收货
     * @param baseOrderNumber 订单id号
     * @param password  支付密码
     * @param token 登录token
     * @param uid   登录用户
     * @return 通用返回码
     */
    @FormUrlEncoded
    @POST("pay/confirmDelivery")
    Call<EmptyResultClientResponse> confirmDelivery(@Field("serialNumber") String baseOrderNumber, @Field("password") String password, @Field("token") String token, @Field("uid") long uid);

    /**
     * 获取支付功能的配置信息
     * @param payOrderNumber 支付订单编号
     * @param token 登录token
     * @param uid 登录用户
     * @return 支付返回信息
     */
    @GET("pay/checkout")
    Call<GetPayCheckInfoResponse> getPayCheckInfo(@Query("payOrderNumbers") String payOrderNumber, @Query("token") String token, @Query("uid") long uid);


    /**
     * 店铺货列表
     * @param pageNumber 页码
     * @param pageSize 分页条数
     * @param token 登录token
     * @param uid  登录用户
     * @return 店铺货列表
     */
    @GET("wholesale/infoList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleInfo>>> getPHListHP(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("token") String token, @Query("uid") long uid);

    /**
     * 上传图片
     */
    @Multipart
    @POST("image/upload")
    Call<UploadImageResultClientResponse> commonUploadImage(@Part("imageFile\"; filename=\"imageFile.png\" ") RequestBody reqFile, @Part("target") RequestBody target, @Part("token") RequestBody token, @Part("uid") RequestBody uid);



    /**
     * 结算中心(单品手批)
     * @param productId 宝贝id
     * @param consigneeId 地址id
     * @param quantity  数量
     * @return 结算中心
     */
    @GET("wholesaleProduct/orderConfirm")
    Call<GetSettlementCenterResultClientResponse> wholesaleProductConfirmOrder(@Query("id") long productId, @Query("consigneeId") long consigneeId, @Query("quantity") long quantity, @Query("token") String token, @Query("uid") long uid);

    /**
     * 结算中心（多规格宝贝）
     */
    @GET("/wholesaleGoods/orderConfirm")
    Call<GetSettlementCenterResultClientResponse> wholesaleProductConfirmOrder4MultiSKU(@Query("id") long productId, @Query("goodsSkuId") long goodsSkuId,  @Query("consigneeId") long consigneeId, @Query("quantity") long quantity, @Query("token") String token, @Query("uid") long uid);

    /**
     * 结算中心(拼货类型)
     * @param orderParty 拼货id
     * @param consigneeId 地址id
     * @param quantity 数量
     * @return 拼货下单
     */
    @GET("wholesale/orderConfirm")
    Call<GetSettlementCenterResultClientResponse> wholesaleTeamConfirmOrder(@Query("teamId") long orderParty, @Query("consigneeId") long consigneeId, @Query("quantity") long quantity, @Query("token") String token, @Query("uid") long uid);

    /**
     * 批货(单货)下单
     * @param productId 单品货id
     * @param consigneeId 地址id
     * @param quantity 订单数量
     * @param orderInfoList 下单详情
     * @return 下单返回码
     */
    @FormUrlEncoded
    @POST("wholesaleProduct/orderCreate")
    Call<CreateOrderResultClientResponse> wholesaleProductCreateOrder(@Field("id") long productId, @Field("consigneeId") long consigneeId, @Field("quantity") long quantity, @Field("orders") String orderInfoList, @Field("token") String token, @Field("uid") long uid);

    /**
     * 批货(多规格)下单
     */
    @FormUrlEncoded
    @POST("/wholesaleGoods/orderCreate")
    Call<CreateOrderResultClientResponse> wholesaleProductCreateOrder4MultiSKU(@Field("id") long productId, @Query("goodsSkuId") long goodsSkuId, @Field("consigneeId") long consigneeId, @Field("quantity") long quantity, @Field("orders") String orderInfoList, @Field("token") String token, @Field("uid") long uid);
    /**
     * 批货(拼货)下单
     * @param teamId 拼货id
     * @param consigneeId 地址id
     * @param quantity 订单数量
     * @param orderInfoList 下单详情
     * @return 下单返回码
     */
    @FormUrlEncoded
    @POST("wholesale/orderCreate")
    Call<CreateOrderResultClientResponse> wholesaleTeamCreateOrder(@Field("teamId") long teamId, @Field("consigneeId") long consigneeId, @Field("quantity") long quantity, @Field("orders") String orderInfoList, @Field("token") String token, @Field("uid") long uid);


    /**
     * 店铺货信息
     * @param token 登录token
     * @param uid 登录用户
     * @return 店铺货信息
     */
    @GET("wholesale/index")
    Call<GetWholesaleCenterResultClientResponse> getWholesaleCenterInfo(@Query("token") String token, @Query("uid") long uid);


    /**
     * 提交退款信息
     * @param reasonId 退款理由id
     * @param orderId 订单商品id
     * @param amount 退款金额
     * @param description 描述文字
     * @param images 图片信息
     * @param type 退款类型
     * @param token 登录token
     * @param uid   用户id
     * @return 退款提交结果
     */
    @FormUrlEncoded
    @POST("order/refundSubmit")
    Call<SubmitRefundResultResponse> submitRefund(@Field("reason") int reasonId, @Field("orderProductId") long orderId, @Field("fee") long amount, @Field("comment") String description, @Field("images") String images, @Field("type") int type, @Field("token") String token, @Field("uid") long uid);


    /**
     * 修改退款申请
     * @param refundNumber  退款单号
     * @param reasonId 理由id
     * @param amount 金额
     * @param description 描述文本
     * @param images 图片信息
     * @param type  退款类型
     * @param token 登录token
     * @param uid 登录用户
     */
    @FormUrlEncoded
    @POST("order/refundModify")
    Call<SubmitRefundResultResponse> updateRefund(@Field("refundNumber") String refundNumber, @Field("reason") int reasonId, @Field("fee") long amount, @Field("comment") String description, @Field("images") String images, @Field("type") int type, @Field("token") String token, @Field("uid") long uid);


    /**
     * 修改密码短信验证接口
     * @param code 短信验证码
     * @param token  登录token
     * @param uid 登录用户
     * @return 验证结果
     */
    @FormUrlEncoded
    @POST("pay/pwdModify/smsCodeValidate")
    Call<VerifyChangePwdCodeResultResponse> verifyChangePayPwdCode(@Field("code") String code, @Field("token") String token, @Field("uid") long uid);


    /**
     * 修改密码验证码获取接口
     */
    @GET("pay/pwdModify/smsCodeGet")
    Call<GetRegResultResponse> getVerifyChangePayPwdSmsCode(@Query("mobile") String mobile, @Query("type") String type, @Query("channel") String channel, @Query("token") String token, @Query("uid") long uid);


    /**
     * 修改密码接口
     * @param k 短信验证后返回值
     * @param newPassword 新密码
     * @param token 登录token
     * @param uid 登录用户
     * @return 修改密码返回结果
     */
    @FormUrlEncoded
    @POST("pay/pwdModify/passwordReset")
    Call<EmptyResultClientResponse> changePayPwd(@Field("k") String k, @Field("newPassword") String newPassword, @Field("token") String token, @Field("uid") long uid);


    /**
     * 退款详情
     * @param refundNumberApi 退款单号
     * @param tokenApi 登录token
     * @param uid  登录用户
     * @return 退款详情
     */
    @GET("order/refundDetail")
    Call<SubmitRefundResultResponse> getRefundDetail(@Query("refundNumber") String refundNumberApi, @Query("token") String tokenApi, @Query("uid") long uid);


    /**
     * 获取退款理由清单
     * @param type  退款理由类型
     * @param token 登录token
     * @param uid 登录用户
     * @return 退款理由清单
     */
    @GET("order/refundReasons")
    Call<GetRefundReasonsResultResponse> getRefundReasons(@Query("type") int type, @Query("token") String token, @Query("uid") long uid);

    /**
     * 取消退款申请
     * @param refundNumber 退款单号
     */
    @FormUrlEncoded
    @POST("order/refundCancel")
    Call<EmptyResultClientResponse> cancelRefund(@Field("refundNumber") String refundNumber, @Field("token") String token, @Field("uid") long uid);


    /**
     * 获取货物拼货详情
     * @param party_id 拼货id
     * @param token 登录token
     * @param uid 登录用户
     * @return 拼货返回详情
     */
    @GET("wholesale/teamDetail")
    Call<GetWholesaleTeamDetailResultResponse> getWholesaleTeamDetail(@Query("id") long party_id, @Query("outId") long outId, @Query("token") String token, @Query("uid") long uid);


    /**
     * 获取单品的详情
     * @param product_id 宝贝id
     * @param token 登录token
     * @param uid 登录用户
     * @return 单品详情
     */
    @GET("wholesaleProduct/detail")
    Call<GetWholesaleProductDetailResultResponse> getWholesaleProductDetail(@Query("id") long product_id, @Query("outId") long outId, @Query("token") String token, @Query("uid") long uid);

    /**
     * 获取单品详情(多规格商品)
     */
    @GET("/wholesaleGoods/detail")
    Call<GetWholesaleProductDetailResultResponse> getWholesaleProductDetailMultiSKU(@Query("id") long product_id, @Query("outId") long outId, @Query("token") String token, @Query("uid") long uid);

    /**
     * 我的拼货列表
     */
    @GET("wholesale/userRecordList")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleRecord>>> getWholesaleInfoRecordList(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("token") String token, @Query("uid") long uid);


    /**
     * Fetches one wholesale info entry by id for the logged-in user. It is a single Call, unlike
     * the paged Observable lists around it.
     */
    @GET("wholesale/infoDetail")
    Call<GetWholesaleInfoDetailResultResponse> getWholesaleInfoDetail(@Query("id") long id, @Query("token") String token, @Query("uid") long uid);


    /**
     * 获取代批货物列表
     * @param pageNumber 页数
     * @param pageSize 单页分页数
     * @param token 登录token
     * @param uid 登录用户
     * @return 货物列表
     */
    @GET("wholesaleGoods/list")
    Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<WholesaleProduct>>> getPHListZP(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("token") String token, @Query("uid") long uid);

    /**
     * 获取订单详情
     * @param order_number 订单号
     * @param token 登录token
     * @param uid 登录用户
     * @return 订单详情
     */
    @GET("order/detail")
    Call<GetOrderDetailResultResponse> getOrderDetail(@Query("serialNumber") String order_number, @Query("token") String token, @Query("uid") long uid);


}
