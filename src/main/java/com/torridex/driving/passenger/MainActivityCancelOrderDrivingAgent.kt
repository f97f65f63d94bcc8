/*
 * Two MainActivity extensions call SjsdApi on the IO dispatcher to cancel or fetch the pending
 * order. Each keeps its in-flight request in an activity field so the next call can cancel it
 * first, and both save successful results to Store before setOrderAgentInfo shows them.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//取消代驾订单
suspend fun MainActivity.cancelOrderDrivingAgent() {
    try {
        orderAgentAsync?.cancelByActive()
        val res = withContext(Dispatchers.IO) {
            orderAgentAsync =
                SjsdApi.fastSjsdService?.orderCancelOrderDrivingAgent(Store.getInstance().orderAgentInfo?.get(0)?.id)

            orderAgentAsync?.await()
        }
        if (res.isOk()) {
            toastSuccess("取消代驾订单成功")
            Store.getInstance().saveOrderAgentInfo(emptyList())
            setOrderAgentInfo()
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        toastError("获取代驾订单出错啦~")
    }
}

//查询未完成的代驾订单，保存后显示在首页
suspend fun MainActivity.getOrderAgentInfo() {
    try {
        orderAgentInfoAsync?.cancelByActive()
        val res = withContext(Dispatchers.IO) {
            orderAgentInfoAsync = SjsdApi.fastSjsdService?.orderAgentInfo()
            orderAgentInfoAsync?.await()
        }
        if (res.isOk()) {
            Store.getInstance().saveOrderAgentInfo(res!!.data)
            setOrderAgentInfo()
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
