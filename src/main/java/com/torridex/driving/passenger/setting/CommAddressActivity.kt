/*
 * Manages a passenger's saved home and company addresses. It shows the values cached in Store
 * first, then replaces them with the server's list. Picking an address opens
 * SetHomeCompanyAddressActivity for a result. Each pick is sent as a create or an update,
 * depending on whether a server id is already held. A delete clears the id and the cached entry.
 * Each of the four server calls runs in a GlobalScope coroutine on the main dispatcher and keeps
 * its Deferred in a field. That field lets a repeated call, or cancelRequest, cancel the previous
 * call of the same kind. A background location lookup supplies the city that the address picker
 * receives.
 */
package com.torridex.driving.passenger.setting

import android.content.Intent
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.CommonAddressBean
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.search.SetHomeCompanyAddressActivity
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.setVisible
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastSuccess
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.activity_comm_address.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivityForResult

class CommAddressActivity :BaseActivity(), AMapLocationListener{
    /**
     * Only a successful fix with a non-empty city replaces currentCity. Errors, null fixes and
     * blank cities leave the previous value, or the default, in place.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation!=null){
            if (aMapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                aMapLocation?.city?.let {
                    if (it.isNotEmpty())
                        currentCity = it
                }
            }
        }
    }

    /**
     * Passed to the picker as the "current_location" extra. It keeps this fixed default until a
     * location fix arrives.
     */
    private var currentCity = "宣城市"
    private var aMapLocationClient: AMapLocationClient? = null
    /**
     * Each Deferred is stored so that the next call of the same kind, and cancelRequest, can
     * cancel it while it is still running.
     */
    var commAddressAsync: Deferred<PayloadResult>? = null
    var updateCommAddressAsync: Deferred<PayloadResult>? = null
    var commAddressListAsync: Deferred<SjsdPayload<List<CommonAddressBean>>>? = null
    var deleteCommAddresssAsync :  Deferred<PayloadResult>? =null

    /**
     * A null or empty id means no server record is known for that slot. In that case
     * onActivityResult creates a new address instead of updating one.
     */
    var homeAddressId : String?=null
    var companyAddressId : String?= null

    /**
     * Cancels whichever of the four tracked requests are still active. Requests that are null or
     * already finished are skipped.
     */
    override fun cancelRequest() {
        commAddressAsync?.cancelByActive()
        deleteCommAddresssAsync?.cancelByActive()
        updateCommAddressAsync?.cancelByActive()
        commAddressListAsync?.cancelByActive()
    }

    override fun setLayoutId()=R.layout.activity_comm_address

    /**
     * Location starts first so the city can be ready before the user taps. The cached Store
     * addresses fill the rows at once, and getCommonAddress later overwrites them with server
     * data.
     */
    override fun initData(){

        setLocation()
        setHomeAddress()
        setCompanyAddress()
        getCommonAddress()
    }

    /**
     * A cached company entry shows its title. The delete icon appears only when that title is
     * non-empty, and a missing entry blanks the row.
     */
    private fun setCompanyAddress() {
        val poiitem =Store.instance.companyAddress
        if (poiitem!=null){
            tv_company_address?.text = poiitem?.title
            iv_company_delete?.setVisible(poiitem?.title.isNullOrEmpty().not())
        }else{
            tv_company_address?.text = ""

            iv_company_delete?.setVisible(false)
        }
    }

    /**
     * Any earlier list request is cancelled first. The new Deferred is created and awaited on the
     * IO dispatcher, and the result is applied back on Main. Failures are only printed, so the
     * rows keep their cached values.
     */
    fun getCommonAddress(){
        GlobalScope.launch(Dispatchers.Main) {
            try {
                commAddressListAsync?.cancelByActive()
                val response = withContext(Dispatchers.IO) {
                    commAddressListAsync = SjsdApi.fastSjsdService?.getCommonAddressAsync()
                    commAddressListAsync?.await()
                }
                if (response.isOk()) {
                    setCommAddressResult(response?.data)
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null or empty list returns without touching the UI or Store. Type 0 fills the home row,
     * and every other type fills the company row. With entries [type 0, type 1], both rows and
     * both ids are set. If two entries share a type, the later one wins.
     */
    fun setCommAddressResult(data : List<CommonAddressBean>?){
        if (data.isNullOrEmpty())
            return
        for (bean in data){
            if (bean.type==0){//家
               tv_home_address?.text = bean.place

                iv_home_delete?.setVisible(bean.place.isNullOrEmpty().not())
                homeAddressId = bean.id

                // The latitude and longitude strings are parsed to Double, and LatLonPoint takes
                // latitude first. The server id becomes the PoiItem id, and place is used as both
                // title and snippet.
                Store.instance.homeAddress = PoiItem(bean.id, LatLonPoint(bean.latitude!!.toDouble(),
                        bean.longitude!!.toDouble()),bean.place,bean.place)
            }else{//公司
                tv_company_address?.text = bean.place
                iv_company_delete?.setVisible(bean.place.isNullOrEmpty().not())
                companyAddressId = bean.id
                Store.instance.companyAddress = PoiItem(bean.id, LatLonPoint(bean.latitude!!.toDouble(),
                        bean.longitude!!.toDouble()),bean.place,bean.place)

            }
        }
    }

    /**
     * This mirrors setCompanyAddress for the home slot, reading from Store.instance.homeAddress.
     */
    private fun setHomeAddress() {
        val poiitem =Store.instance.homeAddress
        if (poiitem!=null){
            tv_home_address?.text = poiitem?.title

            iv_home_delete?.setVisible(poiitem?.title.isNullOrEmpty().not())
        }else{
            tv_home_address?.text = ""

            iv_home_delete?.setVisible(false)
        }
    }

    /**
     * Runs in high-accuracy mode, with this activity as the listener. onDestroy stops the client
     * and releases it.
     */
    private fun setLocation() {
        aMapLocationClient = AMapLocationClient(this)
        val option = AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

        }
        aMapLocationClient?.setLocationOption(option)
        aMapLocationClient?.setLocationListener(this)

        aMapLocationClient?.startLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping comes before onDestroy, so the client is halted before it is released.
        aMapLocationClient?.stopLocation()
        aMapLocationClient?.onDestroy()
    }

    override fun bindListener() {
        // Delete dialogs use slot codes 1 (home) and 2 (company). These differ from the server's
        // type values of 0 and 1.
        iv_home_delete?.clickWithTrigger {
            showDeleteAddressDialog(getString(R.string.delete_home_address),1)
        }

        iv_company_delete?.clickWithTrigger {
            showDeleteAddressDialog(getString(R.string.delete_company_address),2)
        }

        // Request codes 101 and 102 tell onActivityResult which slot the returned address belongs
        // to.
        cons_home?.clickWithTrigger {
            startActivityForResult<SetHomeCompanyAddressActivity>(101,
                    "hint_name" to getString(R.string.input_home_address),
                    "current_location" to currentCity)
        }

        cons_company?.clickWithTrigger {
            startActivityForResult<SetHomeCompanyAddressActivity>(102,
                    "hint_name" to getString(R.string.input_company_address),
                    "current_location" to currentCity)
        }
    }

    /**
     * Code 1 deletes using homeAddressId and code 2 uses companyAddressId. Any other code does
     * nothing.
     */
    private fun showDeleteAddressDialog(content: String,type: Int) {
        CommDialogUtils.instance.showCommonDialog(this,content,getString(R.string.delete),false,{
            when(type){
                1->deleteCommAddress(homeAddressId,type)
                2->deleteCommAddress(companyAddressId,type)
            }
        })
    }

    /**
     * The loading indicator is shown before launching. A previous delete is cancelled, and the
     * current id (possibly null) is sent. On success, setResultAddress clears local state for the
     * same slot code.
     */
    private fun deleteCommAddress(addressId: String?,type: Int) {
        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                deleteCommAddresssAsync?.cancelByActive()
                val response = withContext(Dispatchers.IO) {
                    deleteCommAddresssAsync = SjsdApi.fastSjsdService?.deleteCommonAddressAsync(addressId)
                    deleteCommAddresssAsync?.await()
                }
                hideProgress()
                if (response.isOk()) {
                    toastSuccess("删除成功~")
                    setResultAddress(type)
                }  else {
                    toastError("删除失败~")
                }
            } catch (e: CancellationException) { e.printStackTrace() }
            catch (e: Throwable) {
                e.printStackTrace()
                // getErrorMessage receives a callback that can start a quick login with the two
                // tokens it supplies. The message it returns is then shown as a toast.
                toastError(e.getErrorMessage {yDToken, accessToken ->  mQuickLoginPresenter.quickLogin(yDToken,accessToken)}.toString())
                hideProgress()
            }
        }
    }

    /**
     * Takes the 1/2 slot codes used by the delete dialogs. Clearing Store and then re-running the
     * setter blanks the row and hides its delete icon.
     */
    fun setResultAddress(type: Int) {
        when(type){
            1->{
                // The server record is gone, so its id is dropped too: the next pick creates a new one.
                homeAddressId = null
                Store.instance.cleanHomeAddress()
                setHomeAddress()
            }
            2->{
                // As with home, the id is dropped, so the next company pick is sent as a create.
                companyAddressId = null
                Store.instance.cleanCompanyAddress()
                setCompanyAddress()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, and cancelled picks change nothing. The row text and delete
        // icon are updated before the server call is made, whether or not that call succeeds.
        if (resultCode == RESULT_OK) {
            when(requestCode){
                101->{//家地址
                    val selectAddress = data?.getParcelableExtra<PoiItem>("select_poiitem")
                    tv_home_address?.text = selectAddress?.title
                    iv_home_delete?.setVisible(true)
                    // On the first home pick with no saved address, homeAddressId is null, so a
                    // create with type 0 is sent. Once getCommonAddress has returned the new id,
                    // later picks go to updateCommAddress instead.
                    if(homeAddressId.isNullOrEmpty()){
                        setCommAddress(selectAddress?.latLonPoint?.longitude,
                                selectAddress?.latLonPoint?.latitude,selectAddress?.title,0,selectAddress)
                    }else{
                        updateCommAddress(selectAddress?.latLonPoint?.longitude,
                                selectAddress?.latLonPoint?.latitude,selectAddress?.title,0,selectAddress)
                    }

                }
                102->{//公司地址
                    val selectAddress = data?.getParcelableExtra<PoiItem>("select_poiitem")
                    tv_company_address?.text = selectAddress?.title
                    iv_company_delete?.setVisible(true)
                    // This uses the same create-or-update choice as home, but with server type 1
                    // for the company slot.
                    if(companyAddressId.isNullOrEmpty()){
                        setCommAddress(selectAddress?.latLonPoint?.longitude,
                                selectAddress?.latLonPoint?.latitude,selectAddress?.title,1,selectAddress)
                    }else{
                        updateCommAddress(selectAddress?.latLonPoint?.longitude,
                                selectAddress?.latLonPoint?.latitude,selectAddress?.title,1,selectAddress)
                    }
                }
            }
        }
    }

    /**
     * The record id is chosen by type: 0 uses the home id and anything else uses the company id.
     * It is sent along with the current user's id, and the coordinates are converted to strings.
     * On success, only the Store cache is updated, because the id stays the same.
     */
    private fun updateCommAddress(longitude: Double?, latitude: Double?, title: String?,type: Int,poiItem: PoiItem?) {
        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                updateCommAddressAsync?.cancelByActive()
                val response = withContext(Dispatchers.IO) {
                    updateCommAddressAsync = SjsdApi.fastSjsdService?.updateCommonAddressAsync(
                            longitude.toString(), latitude.toString(),title, type,if (type==0) homeAddressId else companyAddressId,Store.instance.user?.id)
                    updateCommAddressAsync?.await()
                }
                hideProgress()
                if (response.isOk()) {
                    toastSuccess("修改成功~")
                    when(type){
                        0->Store.instance.homeAddress = poiItem
                        1->Store.instance.companyAddress = poiItem
                    }
                }  else {
                    toastError("修改失败~")
                }
            } catch (e: CancellationException) { e.printStackTrace() }
            catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                toastError(e.getErrorMessage {yDToken, accessToken ->  mQuickLoginPresenter.quickLogin(yDToken,accessToken)}.toString())
            }
        }
    }

    /**
     * Creates a record without an id, so the server assigns one. Coordinates are sent as strings,
     * and type 0 means home while 1 means company.
     */
    private fun setCommAddress(longitude: Double?, latitude: Double?, title: String?,type :Int,poiItem: PoiItem?) {
        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                commAddressAsync?.cancelByActive()
                val response = withContext(Dispatchers.IO) {
                    commAddressAsync = SjsdApi.fastSjsdService?.setCommonAddressAsync(
                            longitude.toString(), latitude.toString(),title, type)
                    commAddressAsync?.await()
                }
                hideProgress()
                if (response.isOk()) {
                    toastSuccess("设置成功~")

                    // Store is updated right away, so the cached value matches the UI even before
                    // the list reload finishes.
                    when(type){
                       0-> Store.instance.homeAddress = poiItem
                       1->Store.instance.companyAddress = poiItem
                    }

                    // The reload is what delivers the new server id into homeAddressId or
                    // companyAddressId. Without it, the next pick for this slot would create a
                    // second record instead of updating this one.
                    getCommonAddress()
                }  else {
                    toastError("设置失败~")
                }
            } catch (e: CancellationException) { e.printStackTrace() }
            catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                toastError(e.getErrorMessage {yDToken, accessToken ->  mQuickLoginPresenter.quickLogin(yDToken,accessToken)}.toString())
            }
        }
    }


}
