/*
 * Holds one ride order for the passenger side: trip endpoints and coordinates, driver and car
 * details, timing marks, and fare and payment figures, as one immutable value. It is Serializable,
 * so Java serialization writes every field, including the nested payment, which must itself be
 * Serializable whenever it is non-null.
 */
package com.torridex.driving.passenger.bean

import java.io.Serializable

/**
 * Equality, hashing and copy use every constructor property. Coordinates and several amounts are
 * kept as strings, while estimates and totals are doubles, so callers must parse before doing
 * arithmetic. Status, type and call codes are plain ints with no meaning defined here.
 */
data class OrderInfoBean(
    val callType: Int,
    val createTime: String,

   val driverId: String,
  val driverName: String?,
  val driverPhone: String ,
    val endLatitude: String,
    val endLongitude: String,
    val endPlace: String,
    val id: String,
    val isNow: Int,
    val orderStartTime: String,
    val orderStatus: Int,
    val orderType: Int,
    val passengerId: String,
    val passengerPhone: String,
    val startLatitude: String,
    val startLongitude: String,
    val startPlace: String,
    val updateTime: String,
    val useCoupon: Int,
    val wholeJourney: Int,
    val orderDistance: String,
    val driverAvatar: String?,
    val carColour: String?,
    val carModel: String?,
    val licensePlateNumber: String?,
    val serviceIntegral: String?,

    //开始服务时间
        val driverStartTime: String ,
//    等待时长
    val pickUpTime: String ,
    val receiveTime: String,
    //到达指定时间
    val arriveAppointmentTime: String,

    val arriveDestTime: String?,
    val cancelTime: String?,
    val closeTime: String?,

    val payAmount: String,//支付金额
    val payment: PaymentBean?,
    val payType: Int,
    val areaCodes: String,
    val driverStartLatitude: String,
    val driverStartLongitude: String,
    val driverStartPlace: String,
    val orderDistanceEstimate: Double,
    val orderVersion: String,
    val overKilometer: Double,
    val payAmountEstimate: Double,
    val pickUpLatitude: String,
    val pickUpLongitude: String,
    val realPayAmount: Double,
    val region: String,
    val startingPrice: Double,
    val totalAmount: Double,
    val waitingAmount: Double,
    val waitingTime: String,
    val orderCashBackAmount: Double,
    val orderCashBackDiscount: Int,//0:没返现 1:有返现
) : Serializable
