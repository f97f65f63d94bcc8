/*
 * Lets the passenger choose a service city from a server-fetched area tree, a keyword search over
 * it, or the AMap-located city, and returns the choice through setResult. initData creates both
 * lists and adapters, then starts the network fetch, location and search watcher. The fetch
 * coroutine flattens the tree's third level into listChildren, which feeds the indexed full list
 * and every later search. The location callback fills currentCity, which the location label's
 * click handler returns. The adapters are lateinit, so initCityDatas must run before anything that
 * touches them.
 */
package com.torridex.driving.passenger.search

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.FixedCityAreaBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastWarn
import com.torridex.driving.passenger.widget.indexbar.DividerItemDecoration
import com.torridex.driving.passenger.widget.indexbar.SuspensionDecoration

import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_select_city.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
*
* 选择服务城市
* */
class SelectCityActivity : BaseActivity(), AMapLocationListener {
    private var aMapLocationClient: AMapLocationClient? = null
    lateinit var selectCityAdapter: SelectCityAdapter
    lateinit var searchCityAdapter: SelectCityAdapter
    /**
     * Starts empty, so the location click handler refuses to return a city until onLocationChanged
     * has set one.
     */
    private var currentCity: String? = ""
    var areaBean:FixedCityAreaBean?=null
    var gson= Gson()
    /**
     * Flat list of third-level area entries. It is cleared and rebuilt on each successful fetch
     * and is the only source for search results.
     */
    private val listChildren= mutableListOf<FixedCityAreaBean.DataBean.ChildrenBeanX.ChildrenBean>()
    /**
     * Kept so cancelRequest and a repeated getCityList can cancel an in-flight request.
     */
    var cityListAsync: Deferred<SjsdPayload<JsonObject>>? = null

    override fun cancelRequest() {
        cityListAsync?.cancelByActive()
    }

    /**
     * Order matters: initCityDatas creates the lateinit adapters that setCityData and the search
     * filter use later.
     */
    override fun initData() {
        initCityDatas()
        getCityList()
        getCurrentLocation()
        initEditSearch()

    }

    private fun initEditSearch() {
        editText.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Any non-empty text hides the indexed list and re-filters on every change. Clearing
            // the text restores the indexed view without touching the search adapter.
            override fun afterTextChanged(s: Editable) {
                if(s.toString().isNotEmpty()){
                    rv_search.visibility=View.VISIBLE
                    lay_view.visibility=View.GONE
                    getSearchData(s.toString())
                }else{
                    rv_search.visibility=View.GONE
                    lay_view.visibility=View.VISIBLE
                }

            }
        })
    }

    /**
     * Case-sensitive substring match over every flattened entry. For example, the keyword "安"
     * keeps every areaName containing it. Before the fetch completes, listChildren is empty, so
     * the result is empty. Each call replaces the search adapter's whole data set.
     */
    private fun getSearchData(keyword: String) {
        val selectDatas= mutableListOf<FixedCityAreaBean.DataBean.ChildrenBeanX.ChildrenBean>()
        for(i in listChildren.indices){
            if(listChildren[i].areaName.contains(keyword)){
                selectDatas.add(listChildren[i])
            }
        }
        searchCityAdapter.setNewInstance(selectDatas)
    }

    /**
     * Runs on the main thread; only the request and await move to IO. CancellationException is
     * caught separately so a cancelled request prints its trace but shows no error toast.
     */
    private fun getCityList(){
        GlobalScope.launch(Dispatchers.Main) {
            try{
                cityListAsync?.cancelByActive()
                val body = withContext(Dispatchers.IO){
                    cityListAsync= SjsdApi.fastSjsdService?.getCityListAsync()
                    cityListAsync?.await()
                }
                if(body.isOk()){
                    // The payload's data field arrives as a raw JsonObject and is mapped onto
                    // FixedCityAreaBean here.
                    areaBean = gson.fromJson(body?.data,FixedCityAreaBean::class.java)
                    setCityData(areaBean)
                }
            }catch (e : CancellationException){
                e.printStackTrace()
            }catch (e : Throwable){
                e.printStackTrace()
                "获取服务城市出错~".toastError()
            }
        }

    }


    /**
     * Flattens three levels by adding every grandchild of every data entry. For example, 2
     * entries, each with 3 children, each with 4 grandchildren, give 24 items. data!! throws when
     * areaBean or its data is null; that throw lands in getCityList's Throwable catch and shows
     * the error toast.
     */
    private fun setCityData(areaBean: FixedCityAreaBean?) {
        if(listChildren.size>0){
            listChildren.clear()
        }
        val data=areaBean?.data
        for(i in data!!.indices){
            val children=data[i].children
            for(j in children.indices){
                val childrenChildren=children[j].children
                for(k in childrenChildren.indices){
                    listChildren.add(childrenChildren[k])
                }
            }
        }
        // listChildren is a MutableList, so this resolves to the list overload rather than
        // recursing.
        setCityData(listChildren)
    }

    private fun setCityData(data: MutableList<FixedCityAreaBean.DataBean.ChildrenBeanX.ChildrenBean>) {
        // An empty list leaves the index bar, header decoration and adapter untouched.
        if (data.isEmpty()) return

        indexBar?.setmSourceDatas(data)?.invalidate()
        // The suspension headers read from the same list the adapter shows, so they stay aligned
        // with the rows.
        rv?.addItemDecoration(SuspensionDecoration(this, data))
        selectCityAdapter.setNewInstance(data)
    }

    //开始高德定位
    private fun getCurrentLocation(){
            // Uses high-accuracy mode with this activity as listener, so results arrive in
            // onLocationChanged.
            aMapLocationClient= AMapLocationClient(this)
            val aMapLocationClientOption= AMapLocationClientOption()
            aMapLocationClientOption.locationMode= AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            aMapLocationClient?.setLocationOption(aMapLocationClientOption)
            aMapLocationClient?.setLocationListener(this)
            aMapLocationClient?.startLocation()
    }

    private fun initCityDatas(){
        val manager= LinearLayoutManager(this)
        val searchManager= LinearLayoutManager(this)
        // The index bar gets the full list's own layout manager so it can scroll that list, and it
        // shows the touched letter in tvSideBarHint.
        indexBar?.setmPressedShowTextView(tvSideBarHint)?.setNeedRealIndex(true)?.setmLayoutManager(manager)
        selectCityAdapter= SelectCityAdapter(R.layout.city_item)
        rv?.layoutManager = manager
        rv?.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        rv?.adapter = selectCityAdapter

        // The search list needs its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView.
        searchCityAdapter= SelectCityAdapter(R.layout.city_item)
        rv_search?.layoutManager = searchManager
        rv_search?.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        rv_search?.adapter = searchCityAdapter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_select_city
    }

    override fun bindListener() {
        super.bindListener()

        // Returns the tapped city's name and code. The code is written to Store only when it
        // differs from the saved one.
        selectCityAdapter.setOnItemClickListener { adapter, view, position ->
            val selectCity =selectCityAdapter.getItem(position).areaName
            val selectCode =selectCityAdapter.getItem(position).areaCode
            val intent = Intent()
            intent.putExtra("select_city", selectCity)
            intent.putExtra("select_code", selectCode)
            if(Store.instance.areaCode!=selectCode){
                Store.instance.saveAreaCode(selectCode)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Same result contract as the full list, using the filtered entry at the tapped position.
        searchCityAdapter.setOnItemClickListener { adapter, view, position ->
            val selectCity =searchCityAdapter.getItem(position).areaName
            val selectCode =searchCityAdapter.getItem(position).areaCode
            val intent = Intent()
            intent.putExtra("select_city", selectCity)
            intent.putExtra("select_code", selectCode)
            if(Store.instance.areaCode!=selectCode){
                Store.instance.saveAreaCode(selectCode)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Selecting the located city returns the located city's name as "select_city", with no
        // "select_code".
        tv_location?.clickWithTrigger{
            // A null or empty city means no successful location yet, so the user gets a warning
            // and the activity stays open.
            if(currentCity.isNullOrEmpty()){
                "获取当前定位城市失败".toastWarn()
                return@clickWithTrigger
            }
            val intent = Intent()
            intent.putExtra("select_city", currentCity)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Both lists use this adapter, which only binds areaName into R.id.city.
     */
    class SelectCityAdapter(layoutId: Int) : BaseQuickAdapter<FixedCityAreaBean.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, item: FixedCityAreaBean.DataBean.ChildrenBeanX.ChildrenBean) {
            holder.setText(R.id.city, item.areaName)
        }
    }

    /**
     * On success, splits the location's toString on "#" and takes the text after the first "=" of
     * each "district=" segment. For example, "district=X" yields "X", which becomes currentCity
     * and the label text. Without "#", it falls back to the city field and leaves the label
     * unchanged. A null location is ignored, and a failure shows a warning.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        aMapLocation?.also {
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                val city= it.toString()
                if(city.contains("#")){
                    city.split("#").also {
                        for(i in it.indices){
                            if(it[i].startsWith("district=")){
                                val indexOf= (it[i].indexOf("=")+1)
                                val city=it[i].substring(indexOf)
                                currentCity=city
                                tv_location?.text="当前定位城市：$currentCity"
                            }
                        }
                    }
                }else{
                    currentCity=it.city
                }
            } else {
                "获取当前位置失败".toastWarn()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the location client so no callback reaches the finished activity.
        aMapLocationClient?.stopLocation()
        aMapLocationClient?.onDestroy()
    }

    companion object{
        val TAG: String = SelectCityActivity::class.java.simpleName
    }

}
