/*
 * Declares the passenger client's HTTP endpoints as a Retrofit interface, for which Retrofit
 * generates the implementation. Every method returns a Deferred, so the Retrofit instance needs a
 * call adapter that produces Deferred, and callers await the result inside a coroutine. Paths are
 * relative and resolve against the builder's base URL. Responses come either as SjsdPayload
 * wrapping a typed data value or as a bare PayloadResult. Form methods send @Field values and GET
 * methods send @Query values, and in both cases a null value leaves that parameter out of the
 * request.
 */
package com.torridex.driving.passenger.net

import com.google.gson.JsonObject
import com.torridex.driving.passenger.bean.AdInfo
import com.torridex.driving.passenger.bean.CancelOrderReasonBean
import com.torridex.driving.passenger.bean.CommonAddressBean
import com.torridex.driving.passenger.bean.ConfigEntity
import com.torridex.driving.passenger.bean.CouponBean
import com.torridex.driving.passenger.bean.CouponImgBean
import com.torridex.driving.passenger.bean.OrderAgentInfo
import com.torridex.driving.passenger.bean.OrderAppraiseBean
import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.QueryChargeBean
import com.torridex.driving.passenger.bean.RidingCoin
import com.torridex.driving.passenger.bean.SafeNoticeBean
import com.torridex.driving.passenger.bean.SerivePhoneBean
import com.torridex.driving.passenger.bean.ShareImgBean
import com.torridex.driving.passenger.bean.SignPageData
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
import com.torridex.driving.passenger.bean.VersionBean
import com.torridex.driving.passenger.bean.WalletBeanData
import com.torridex.driving.passenger.bean.WxPayInfo

import java.util.HashMap

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SjsdService {
    @GET("querySetting")
    fun getConfigInfoAsync(@Query("region") region: String): Deferred<SjsdPayload<ConfigEntity>>

    /**
     * Kotlin defaults apply here, so clientId is always sent, as 0 unless given. The nullable
     * fields mode, passengerId, marketId and areaCode are left out of the form when the caller
     * does not supply them.
     */
    @FormUrlEncoded
    @POST("fast/login")
    fun fastLoginAsync(@Field("token") token: String, @Field("accessToken") accessToken: String,
                       @Field("clientId") clientId: Int = 0, @Field("mode") mode: String? = null,
                       @Field("passengerId") passengerId: String? = null, @Field("marketId") marketId: String? = null,
                       @Field("areaCode") areaCode: String? = null
    ): Deferred<SjsdPayload<String>>

    /**
     * mobileLoginAsync posts to this same path but sends region instead of areaCode and declares
     * its data as nullable, so callers choose the shape by which method they call.
     */
    @FormUrlEncoded
    @POST("mobile/login")
    fun loginAsync(@Field("account") account: String, @Field("smsCode") smsCode: String, @Field("clientId") clientId: Int = 0,
                   @Field("passengerId") passengerId: String? = null, @Field("marketId") marketId: String? = null,
                   @Field("areaCode") areaCode: String? = null
    ): Deferred<SjsdPayload<String>>

    /**
     * Takes the same parameters as loginAsync, except that the optional last field is region
     * rather than areaCode.
     */
    @FormUrlEncoded
    @POST("password/login")
    fun passwordLoginAsync(@Field("account") account: String, @Field("smsCode") smsCode: String, @Field("clientId") clientId: Int = 0,
                           @Field("passengerId") passengerId: String? = null, @Field("marketId") marketId: String? = null,
                           @Field("region") region: String? = null): Deferred<SjsdPayload<String>>

    @GET("user/info")
    fun getUserInfoAsync(): Deferred<SjsdPayload<UserBean>>

    /**
     * Hits the same path as getUserInfoAsync but keeps the data as a raw, possibly null
     * JsonObject, so callers can read fields that UserBean does not map.
     */
    @GET("user/info")
    fun getUserInfoJsonAsync(): Deferred<SjsdPayload<JsonObject?>>

    /**
     * Overloaded with the next method. With no argument it calls order/runtime, and with an
     * orderId it calls order/info.
     */
    @GET("order/runtime")
    fun getOrderInfoAsync(): Deferred<SjsdPayload<OrderInfoBean>>

    /**
     * If orderId is null, Retrofit omits the query parameter and the request goes to order/info
     * with no id.
     */
    @GET("order/info")
    fun getOrderInfoAsync(@Query("orderId") orderId: String?): Deferred<SjsdPayload<OrderInfoBean>>

    /**
     * Each map entry becomes one form field, with its value sent as toString() text. Because the
     * value type is non-null Any, Kotlin callers cannot put null values in the map.
     */
    @FormUrlEncoded
    @POST("order/publish")
    fun orderPublishAsync(@FieldMap map: HashMap<String, Any>
    ): Deferred<SjsdPayload<String>>

    /**
     * reasonType is left out when null, but reasonText is always required.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    fun orderCancelAsync(@Field("orderId") orderId: String?, @Field("reasonType") reasonType: Int?,
                         @Field("reasonText") reasonText: String): Deferred<PayloadResult>

    /**
     * Coordinates travel as Strings, so the caller chooses their format and precision. The
     * nullable msg and orderId are dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("push/nearbyDrivers")
    fun orderPushAsync(@Field("longitude") longitude: String, @Field("latitude") latitude: String, @Field("msg") msg: String?,
                       @Field("orderId") orderId: String?): Deferred<PayloadResult>

    @FormUrlEncoded
    @POST("push/orderCancelToDriver")
    fun orderCancelPushDriversAsync(@Field("longitude") longitude: String, @Field("latitude") latitude: String,
                                    @Field("msg") msg: String?, @Field("orderId") orderId: String?
    ): Deferred<PayloadResult>

    @FormUrlEncoded
    @POST("push/orderCloseToDriver")
    fun orderClosePushDriversAsync(@Field("longitude") longitude: String, @Field("latitude") latitude: String,
                                   @Field("msg") msg: String?, @Field("orderId") orderId: String?
    ): Deferred<PayloadResult>

    /**
     * Unlike the cancel and close pushes above, msg and orderId are non-null here, so every grab
     * push carries both.
     */
    @FormUrlEncoded
    @POST("push/orderGrabToDriver")
    fun orderGrabPushDriversAsync(@Field("longitude") longitude: String, @Field("latitude") latitude: String,
                                  @Field("msg") msg: String, @Field("orderId") orderId: String,
    ): Deferred<PayloadResult>

    /**
     * The Kotlin parameter userId is sent under the form name driverId.
     */
    @FormUrlEncoded
    @POST("push/driver")
    fun pushMessageToDriverAsync(@Field("driverId") userId: String?, @Field("msg") msg: String): Deferred<PayloadResult>

    @FormUrlEncoded
    @POST("sms/sendCode")
    fun getSmsCodeAsync(@Field("mobile") mobile: String): Deferred<SjsdPayload<String>>

    /**
     * Plain POST with no form encoding, so region goes in the URL query string and not in a body.
     */
    @POST("settingManage/getShareInfo")
    fun getShareImgAsync(@Query("region") region: String? = null): Deferred<SjsdPayload<ShareImgBean>>

    /**
     * With type left at null, the request carries no type parameter.
     */
    @GET("getReason")
    fun getReasonAsync(@Query("type") type: Int? = null): Deferred<SjsdPayload<List<CancelOrderReasonBean>>>

    @GET("serviceTel")
    fun getServicePhoneAsync(@Query("region") region: String? = null): Deferred<SjsdPayload<SerivePhoneBean>>

    /**
     * This method and the two after it lack the Async suffix but still return Deferred and must be
     * awaited the same way.
     */
    @FormUrlEncoded
    @POST("order/cancelOrderDrivingAgent")
    fun orderCancelOrderDrivingAgent(@Field("id") id: String? = null): Deferred<SjsdPayload<String>>

    @GET("order/agentInfo")
    fun orderAgentInfo(): Deferred<SjsdPayload<List<OrderAgentInfo>>>

    @FormUrlEncoded
    @POST("order/agent")
    fun orderAgent(@Field("phone") phone: String? = null, @Field("passengerPhone") passengerPhone: String? = null,
                   @Field("startPlace") startPlace: String? = null, @Field("endPlace") endPlace: String? = null,
                   @Field("region") region: String? = null, @Field("longitude") longitude: String? = null,
                   @Field("latitude") latitude: String? = null
    ): Deferred<SjsdPayload<String>>

    /**
     * type is a non-null Int and is always sent. Only place may be omitted.
     */
    @FormUrlEncoded
    @POST("commonAddress/save")
    fun setCommonAddressAsync(@Field("longitude") longitude: String, @Field("latitude") latitude: String,
                              @Field("place") place: String?, @Field("type") type: Int
    ): Deferred<PayloadResult>

    @GET("commonAddress/list")
    fun getCommonAddressAsync(): Deferred<SjsdPayload<List<CommonAddressBean>>>

    @FormUrlEncoded
    @POST("commonAddress/delete")
    fun deleteCommonAddressAsync(@Field("addressId") addressId: String?): Deferred<PayloadResult>

    /**
     * Posts to user/update with birthday as its only field.
     */
    @FormUrlEncoded
    @POST("user/update")
    fun setUserBirthdayAsync(@Field("birthday") birthday: String): Deferred<PayloadResult>

    /**
     * The data comes back as a raw String. type is required, while region and orderId are sent
     * only when given.
     */
    @FormUrlEncoded
    @POST("countDown/forType")
    fun getCountDownConfigAsync(@Field("type") type: Int, @Field("region") region: String? = null,
                                @Field("orderId") orderId: String? = null
    ): Deferred<SjsdPayload<String>>

    /**
     * page is required. startTime and endTime narrow the range only when non-null.
     */
    @GET("amountDetail/list")
    fun getAmountDetailDataAsync(@Query("page") page: Int, @Query("startTime") startTime: String? = null,
                                 @Query("endTime") endTime: String? = null
    ): Deferred<SjsdPayload<WalletBeanData>>

    @GET("order/list")
    fun getOrderListAsync(@Query("page") page: Int, @Query("startTime") startTime: String? = null,
                          @Query("endTime") endTime: String? = null
    ): Deferred<SjsdPayload<List<OrderInfoBean>>>

    /**
     * useStatus and amount are optional filters that are added to the query only when set.
     */
    @GET("coupon/list")
    fun getCouponListAsync(@Query("page") page: Int, @Query("useStatus") useStatus: Int? = null,
                           @Query("amount") amount: String? = null
    ): Deferred<SjsdPayload<List<CouponBean>>>

    /**
     * Returns the city list as an untyped JsonObject that callers parse themselves.
     */
    @GET("region/cityList")
    fun getCityListAsync(): Deferred<SjsdPayload<JsonObject>>

    @FormUrlEncoded
    @POST("wxPay/appPay")
    fun getWxPayInfoAsync(@Field("orderId") orderId: String): Deferred<SjsdPayload<WxPayInfo?>>

    /**
     * Unlike the wxPay endpoint, which yields a WxPayInfo object, this one yields its data as a
     * nullable String.
     */
    @FormUrlEncoded
    @POST("aliPay/appPay")
    fun getZfbPayInfoAsync(@Field("orderId") orderId: String):
            Deferred<SjsdPayload<String?>>

    /**
     * star and evaluate are nullable but have no default, so callers must pass them explicitly.
     * When null, they are left out.
     */
    @FormUrlEncoded
    @POST("comment/save")
    fun appraiseOrderAsync(@Field("orderId") orderId: String, @Field("star") star: Int?,
                           @Field("content") content: String? = null, @Field("evaluate") evaluate: Int?
    ): Deferred<PayloadResult>

    @GET("comment/info")
    fun getOrderAppraiseAsync(@Query("orderId") orderId: String): Deferred<SjsdPayload<OrderAppraiseBean?>>

    /**
     * GET with no parameters that returns only a PayloadResult.
     */
    @GET("coupon/updateCouponStatus")
    fun updateCouponStatusAsync(): Deferred<PayloadResult>

    /**
     * Both arguments must be passed, although either may be null, in which case it is left out of
     * the query.
     */
    @GET("getApp")
    fun updateAppVersionAsync(@Query("type") type: Int?, @Query("os") os: Int?): Deferred<SjsdPayload<VersionBean>>

    /**
     * Sends the passenger id under the snake_case field passenger_id, alongside the same location
     * fields as commonAddress/save plus the record id.
     */
    @FormUrlEncoded
    @POST("commonAddress/update")
    fun updateCommonAddressAsync(@Field("longitude") longitude: String, @Field("latitude") latitude: String,
                                 @Field("place") place: String?, @Field("type") type: Int,
                                 @Field("id") id: String?, @Field("passenger_id") passenger_id: String?
    ): Deferred<PayloadResult>

    /**
     * POST with no parameters.
     */
    @POST("logout")
    fun loginoutAsync(): Deferred<PayloadResult>

    @GET("coupon/showCouponImg")
    fun showCpuponImgAsync(@Query("type") type: Int? = null, @Query("region") region: String? = null
    ): Deferred<SjsdPayload<CouponImgBean>>

    @POST("push/confirm")
    fun confirmSmsAsync(): Deferred<PayloadResult>

    @GET("getAppPic")
    fun getAdConfigInfoAsync(): Deferred<SjsdPayload<AdInfo?>>

    /**
     * Both query values are required. The payload's list itself may be null, so callers must
     * handle a null as well as an empty list.
     */
    @GET("passengerNotice")
    fun getPassengerNoticeAsync(
        @Query("areaCode") areaCode: String,
        @Query("type") type: String
    ): Deferred<SjsdPayload<List<SafeNoticeBean>?>>

    @FormUrlEncoded
    @POST("mobile/login")
    fun mobileLoginAsync(
        @Field("account") account: String, @Field("smsCode") smsCode: String,
        @Field("clientId") clientId: Int = 0, @Field("passengerId") passengerId: String? = null,
        @Field("marketId") marketId: String? = null, @Field("region") region: String? = null
    ): Deferred<SjsdPayload<String?>>

    /**
     * Both accounts are optional. A call with neither set posts an empty form.
     */
    @FormUrlEncoded
    @POST("withdrawalPassenger/bindAccount")
    fun bindWithdrawAccountAsync(@Field("alipay") alipay: String? = null, @Field("wechat") wechat: String? = null):
            Deferred<PayloadResult>

    /**
     * Returns raw String data for the given order. A null orderId drops the query parameter.
     */
    @GET("order/getDriverOrder")
    fun getDriverOrder(@Query("orderId")orderId: String?):
            Deferred<SjsdPayload<String?>>

    @GET("settingManage/queryCharge")
    fun getQueryChargeAsync(@Query("region")region: String? = null):
            Deferred<SjsdPayload<QueryChargeBean?>>

    /**
     * kmStr carries the distance as text. The computed price comes back as a nullable String.
     */
    @FormUrlEncoded
    @POST("calculateMoney")
    fun getOrderFuturePricesAsync(@Field("kmStr")kmStr: String,@Field("region")region: String? = null):
            Deferred<SjsdPayload<String?>>

    @GET("redPacket/sign")
    fun getRedPacketAsync(@Query("areaCode") areaCode: String):
            Deferred<SjsdPayload<String?>>


    /**
     * Takes no parameters and returns a nullable SignPageData.
     */
    @GET("redPacket/signPageData")
    fun getSignRedDetailAsync():
            Deferred<SjsdPayload<SignPageData?>>

    /**
     * This endpoint and redPacket/close are parameterless POSTs that return nullable String data.
     */
    @POST("redPacket/open")
    fun redPacketOpenAsync():
            Deferred<SjsdPayload<String?>>

    @POST("redPacket/close")
    fun redPacketCloseAsync():
            Deferred<SjsdPayload<String?>>

    /**
     * Takes a prebuilt RequestBody instead of form fields, so the caller sets both the content and
     * its media type. The wxPay/transfer endpoint below works the same way.
     */
    @POST("aliPay/transfer")
    fun withdrawToZfbAsync(@Body body: RequestBody):
            Deferred<PayloadResult>

    @POST("wxPay/transfer")
    fun withdrawToWxAsync(@Body body: RequestBody):
            Deferred<PayloadResult>

     /**
      * amount and region are both required, non-null query values. The result is a nullable
      * RidingCoin.
      */
     @GET("order/cashBackAndSwitch")
    fun getRidingCoinAsync(@Query("amount") amount: String,@Query("region") region: String):
            Deferred<SjsdPayload<RidingCoin?>>

}
