/*
 * Fetches one page of orders for page, startTime and endTime on the IO dispatcher and passes a
 * non-null response to setResultData with isLoadMore. The pending request is kept in
 * orderListAsync, so a new call first cancels the earlier one through cancelByActive. A null
 * response or an error shows a toast and closes the refresh layout's load-more or refresh state,
 * whichever isLoadMore selects.
 */
package com.torridex.driving.passenger.openinvoice

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OpenInvoiceListActivity.getDatas(isLoadMore: Boolean) {
    try {
        orderListAsync?.cancelByActive()
        val response = withContext(Dispatchers.IO) {
            orderListAsync = SjsdApi.fastSjsdService?.getOrderListAsync(
                page,
                startTime,
                endTime
            )
            orderListAsync?.await()
        }
        hideProgress()
        if (response != null) {
            setResultData(response, isLoadMore)
        } else {
            "获取数据失败~".toastError()
            if (isLoadMore) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            } else {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            }
        }
    } catch (e: CancellationException) {
       // Cancellation only logs: progress, toast and the refresh layout are left untouched.
       e.printStackTrace()
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        hideProgress()
        // A callback that runs quickLogin with the two tokens is passed to getErrorMessage.
        throwable.getErrorMessage { yDToken, accessToken ->
            mQuickLoginPresenter.quickLogin(yDToken, accessToken)
        }.toString().toastError()
        if (isLoadMore) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }
    }
}
