/*
 * Lets the passenger pick a destination and returns it to the caller as a PoiItem under
 * "select_poiitem" with RESULT_OK. Typing runs an AMap keyword POI search limited to currentCity
 * and shows the results; clearing the text shows the saved history list that PoiViewModel
 * delivers. Home and company shortcuts come from Store.instance and the server; when one is unset,
 * SetHomeCompanyAddressActivity is opened, and its result is stored locally and uploaded through
 * setCommAddress. The query field ties each search callback to the newest search, and poiItemDatas
 * is the one history list that the adapter is handed back whenever the text is cleared.
 * bindListener uses the adapter created in initData, so it must run after initData.
 */
package com.torridex.driving.passenger.search

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.CommonAddressBean
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.db.PoiItemEntity
import com.torridex.driving.passenger.db.PoiViewModel
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.setVisible
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastSuccess
import com.torridex.driving.passenger.util.toastWarn
import com.torridex.driving.passenger.widget.indexbar.DividerItemDecoration

import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_select_destination.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivityForResult

/**
 * 输入地点页面
 */
class SelectDestinationActivity : BaseActivity(), PoiSearch.OnPoiSearchListener {

    /**
     * The newest search query. onPoiSearched compares the result's query with it, so only results
     * for the latest keyword reach the list.
     */
    private var query: PoiSearch.Query? = null
    /**
     * Created in initRecycler. Any use before initData runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectPointAdapter: SelectPointAdapter
    private lateinit var poiViewModel: PoiViewModel
    /**
     * The history list. Because the adapter is given this same instance with setNewInstance,
     * refilling it changes what the adapter holds whenever history is showing.
     */
    private val poiItemDatas = mutableListOf<PoiItem>()
    /**
     * City name used as the search region. While it is null, typing only shows an error toast and
     * no search runs. It is replaced by the SelectCityActivity result.
     */
    private var currentCity: String? = null
    /**
     * Kept so that cancelRequest, or a new upload, can cancel a request that is still running.
     */
    private var commAddressAsync: Deferred<PayloadResult>? = null
    private var commAddressListAsync: Deferred<SjsdPayload<List<CommonAddressBean>>>? = null

    override fun setLayoutId(): Int = R.layout.activity_select_destination

    /**
     * Cancels whichever of the two requests exist. Null deferreds are skipped.
     */
    override fun cancelRequest() {
        if (commAddressAsync != null) {
            cancelByActive(commAddressAsync!!)
        }
        if (commAddressListAsync != null) {
            cancelByActive(commAddressListAsync!!)
        }
    }

    /**
     * The view model must exist before initRecycler, because getHistoryPoiDatas observes it.
     * Cached Store addresses are shown first, and getCommonAddress overwrites them if the server
     * answers.
     */
    override fun initData() {
        //UI 用ViewModel 的方式 与View进行交互
        poiViewModel = ViewModelProvider(this).get(PoiViewModel::class.java)
        et_destination.requestFocus()
        currentCity = intent?.getStringExtra("current_location")
        tv_city?.text = currentCity
        initRecycler()
        setHomeAndCompanyAddress()
        getCommonAddress()
        tv_city?.clickWithTrigger {
            // Request code 1004 is matched in onActivityResult, which reads "select_city".
            startActivityForResult<SelectCityActivity>(1004)
        }
    }

    /**
     * Runs on the main thread and awaits the request on IO. It cancels any earlier fetch first, so
     * only one is active. Results are applied only when isOk holds. Any error is only printed, so
     * the cached home and company texts stay on screen.
     */
    private fun getCommonAddress() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                commAddressListAsync?.let { cancelByActive(it) }
                val httpResult = withContext(Dispatchers.IO) { //获取常用地址
                    commAddressListAsync = SjsdApi.getFastSjsdService()?.getCommonAddressAsync()
                    commAddressListAsync?.await()//调用await阻塞获取 异步执行结果
                }
                if (httpResult.isOk()) {//请求结果处理
                    setCommAddressResult(httpResult?.data)
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Type 0 fills home and every other type fills company. A later entry of the same kind
     * overwrites an earlier one: for [0:A, 1:B, 2:C], home is A and company is C. The place text
     * serves as both title and snippet. A null or non-numeric coordinate throws, which the
     * caller's Throwable catch prints, leaving any entries already applied in place.
     */
    fun setCommAddressResult(addressList: List<CommonAddressBean>?) {
        if (addressList.isNullOrEmpty()) return
        addressList.forEach {
            if (it.type == 0) {
                tv_home_address?.text = it.place
                Store.instance.homeAddress = PoiItem(
                    it.id,
                    LatLonPoint(it.latitude?.toDouble()!!, it.longitude?.toDouble()!!),
                    it.place,
                    it.place
                )
            } else {
                tv_company_address?.text = it.place
                Store.instance.companyAddress = PoiItem(
                    it.id,
                    LatLonPoint(it.latitude?.toDouble()!!, it.longitude?.toDouble()!!),
                    it.place,
                    it.place
                )
            }
        }
    }

    /**
     * Shows only non-empty cached titles. A null or empty title leaves the text from the layout.
     */
    private fun setHomeAndCompanyAddress() {
        val homeAddress = Store.instance.homeAddress
        val companyAddress = Store.instance.companyAddress
        if (homeAddress?.title?.isNotEmpty() == true) {
            tv_home_address?.text = homeAddress?.title
        }
        if (companyAddress?.title?.isNotEmpty() == true) {
            tv_company_address?.text = companyAddress?.title
        }
    }

    /**
     * The divider and the linear manager make a vertical list that is backed by the single adapter
     * shared by history and search results.
     */
    private fun initRecycler() {
        selectPointAdapter = SelectPointAdapter(R.layout.item_search_result)
        recycler_view?.apply {
            layoutManager = LinearLayoutManager(this@SelectDestinationActivity)
            addItemDecoration(DividerItemDecoration(this@SelectDestinationActivity, LinearLayoutManager.VERTICAL))
            adapter = selectPointAdapter
        }
        //获取历史记录
        getHistoryPoiDatas()
        // The adapter is given poiItemDatas before the history observer has run. The observer
        // fills that list later and refreshes the adapter.
        selectPointAdapter.setNewInstance(poiItemDatas)
    }

    /**
     * The observer is bound to this activity's lifecycle, so it stops when the activity is
     * destroyed.
     */
    private fun getHistoryPoiDatas() {
        poiViewModel.allHistoryData.observe(this, Observer { list ->
            // Each emission is the whole history again, so the shown list is rebuilt from it.
            poiItemDatas.clear()
            if (list.size > 15) {
                // Only the first 15 rows are kept; the DAO returns them newest first. With 20
                // rows, indices 0 to 14 are read.
                for (i in 0 until 15) {
                    list[i].let {
                        poiItemDatas.add(
                            PoiItem(
                                it.poiId,
                                LatLonPoint(it.latitude, it.longitude),
                                it.title,
                                it.snippet
                            ).apply {
                                email = it.email
                            }
                        )
                    }
                }
            } else {
                if (list.size > 0) {
                    // With 15 or fewer rows, every row is added, newest first. An empty list adds
                    // nothing.
                    for (i in list.indices) {
                        list[i].let {
                            poiItemDatas.add(
                                PoiItem(
                                    it.poiId,
                                    LatLonPoint(it.latitude, it.longitude),
                                    it.title,
                                    it.snippet
                                ).apply {
                                    email = it.email
                                }
                            )
                        }
                    }
                }
            }
            // This refreshes whatever list the adapter holds. If search results are showing,
            // updated history only appears after the text is cleared and poiItemDatas is set
            // again.
            selectPointAdapter.notifyDataSetChanged()
        })
    }

    override fun bindListener() {
        et_destination?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The city check comes first. With no city, even clearing the text only shows the
                // toast and leaves the list and the delete icon unchanged.
                when {
                    currentCity == null -> {
                        toastError("获取城市信息失败~~")
                    }
                    // Trimming only decides emptiness; the untrimmed text is searched, so "  park"
                    // is sent with its spaces. Every keystroke with content starts a new search.
                    s?.toString()?.trim()?.isNotEmpty()!! -> {
                        iv_delete.setVisible(true)
                        getSearchData(s.toString())
                    }
                    else -> {//没有查询内容 默认展示历史选择的地址
                        // A search still pending for the cleared text no longer matches and is dropped.
                        query = null
                        // Hands back the history list in place of any search results.
                        selectPointAdapter.setNewInstance(poiItemDatas)
                        hideProgress()
                        iv_delete.setVisible(false)
                    }
                }
            }
        })
        // Setting empty text fires onTextChanged, which takes the else branch and restores
        // history.
        iv_delete?.clickWithTrigger { et_destination?.setText("") }
        tv_cancel?.clickWithTrigger { finish() }
        // A search result is saved into history before it is returned. An item already marked
        // "poi_history" is not inserted again. The chosen item is returned as a parcelable extra.
        selectPointAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.data[position] as PoiItem).let { poiItem ->
                if (poiItem.email != "poi_history") {
                    poiViewModel.insert(
                        PoiItemEntity(
                            poiItem.poiId,
                            poiItem.title,
                            poiItem.snippet,
                            poiItem.latLonPoint.latitude,
                            poiItem.latLonPoint.longitude,
                            poiItem.cityName ?: "",
                            poiItem.adName ?: ""
                        )
                    )
                }
                // These prints write the picked item's fields to standard output and do not affect
                // the result.
                println("poiItem.adName------------------------->${poiItem.adName}")
                println("poiItem.cityName------------------------->${poiItem.cityName}")
                println("poiItem.email------------------------->${poiItem.email}")
                println("poiItem.businessArea------------------------->${poiItem.businessArea}")
                println("poiItem.toString()------------------------->${poiItem.toString()}")
                println("poiItem.title------------------------->${poiItem.title}")
                setResult(RESULT_OK, Intent().apply {
                    putExtra("select_poiitem", poiItem)
                })
                finish()
            }
        }
        // With no home address stored, the setup screen opens with request code 101, a hint and
        // the current city. Otherwise the stored home item is returned at once.
        cons_home?.clickWithTrigger {
            if (Store.instance.homeAddress == null) {
                startActivityForResult<SetHomeCompanyAddressActivity>(
                    101,
                    "hint_name" to getString(R.string.input_home_address),
                    "current_location" to currentCity
                )
            } else {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("select_poiitem", Store.instance.homeAddress)
                })
                finish()
            }
        }
        // Same as home, using request code 102 and the stored company address.
        cons_company?.clickWithTrigger {
            if (Store.instance.companyAddress == null) {
                startActivityForResult<SetHomeCompanyAddressActivity>(
                    102,
                    "hint_name" to getString(R.string.input_company_address),
                    "current_location" to currentCity
                )
            } else {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("select_poiitem", Store.instance.companyAddress)
                })
                finish()
            }
        }
    }

    /**
     * Checks the city again, because this can be called without passing through the TextWatcher
     * guard.
     */
    private fun getSearchData(keyword: String?) {
        if (currentCity == null) {
            toastError("获取城市信息失败~~")
            return
        }
        // Replacing the field before searching means that callbacks from earlier searches no
        // longer match the query and are ignored.
        query = PoiSearch.Query(keyword, "", currentCity)
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，
        //第三个参数表示POI搜索区域，这里传城市名称
        if (query != null) {
            // Only the first page of up to 20 items is requested; no further pages are fetched.
            query!!.pageSize = 20 //设置每页最多返回多少条poiitem
        }
        // A new PoiSearch is made for each keystroke, and this activity receives its callback.
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()//异步搜索
    }

    /**
     * Results for an outdated query are dropped silently. A null result, or one without a query,
     * shows the no-result warning.
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // Only code 1000 is handled as success. Any other code is shown as the raw AMap result code.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.query != null) {  // 搜索poi的结果
                if (result.query == query) {  // 是否是同一条
                    val mResultPOIs = result.pois // 取得poiitem数据
                    // Holds the cities that contain the keyword, used when no POI matches.
                    val mResultCitys = result.searchSuggestionCitys//当搜索不到poiItem数据时，会返回含有搜索关键字的城市信息
                    // No POI for this keyword clears the previous keyword's list.
                    if (mResultPOIs.isEmpty()) selectPointAdapter.setNewInstance(null)
                    if (mResultPOIs.isNotEmpty()) {
                        selectPointAdapter.setNewInstance(mResultPOIs)
                    } else if (mResultCitys.isNotEmpty()) {
                        // Reached only when there are no POIs but some suggested cities.
                        showSuggestCity(mResultCitys)
                    } else {
                        toastWarn(getString(R.string.no_result))
                    }
                }
            } else {
                toastWarn(getString(R.string.no_result))
            }
        } else {
            toastError(rCode.toString())
        }
    }

    /**
     * poi没有搜索到数据，返回一些推荐城市的信息
     *
     * @param cities
     */
    private fun showSuggestCity(cities: List<SuggestionCity>) {
        var infomation = "推荐城市\n"
        // Adds one block per city with its name, city code and ad code after the heading line.
        for (i in cities.indices) {
            infomation += """
                城市名称:${cities[i].cityName}城市区号:${cities[i].cityCode}城市编码:${cities[i].adCode}
                
                """.trimIndent()
        }
    }

    /**
     * Required by the listener interface. Single-item lookups are never started here, so there is
     * nothing to handle.
     */
    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {}
    /**
     * Only RESULT_OK is handled; a cancelled child screen changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1004 -> {
                    if (data != null) {
                        // A missing extra sets the city to null, which blocks searches until
                        // another city is picked.
                        currentCity = data.getStringExtra("select_city")
                        tv_city?.text = currentCity
                    }
                }
                101 -> {
                    // The home pick is stored before the upload, so a failed upload still leaves
                    // it set locally. Type 0 matches the home branch in setCommAddressResult. If
                    // the extra is missing, the home text and the stored home address become null.
                    val poiItem = data?.getParcelableExtra<PoiItem>("select_poiitem")
                    tv_home_address?.text = poiItem?.title
                    Store.instance.homeAddress = poiItem
                    setCommAddress(
                        poiItem?.latLonPoint?.longitude,
                        poiItem?.latLonPoint?.latitude,
                        poiItem?.title,
                        0
                    )
                }
                102 -> {
                    // Company counterpart of the home case, uploaded with type 1, which
                    // setCommAddressResult treats as company.
                    val poiItem = data?.getParcelableExtra<PoiItem>("select_poiitem")
                    tv_company_address?.text = poiItem?.title
                    Store.instance.companyAddress = poiItem
                    setCommAddress(
                        poiItem?.latLonPoint?.longitude,
                        poiItem?.latLonPoint?.latitude,
                        poiItem?.title,
                        1
                    )
                }
            }
        }
    }

    /**
     * Uploads one common address. The coordinates are sent as strings through toString, so a
     * missing point sends the text null. An earlier upload that is still running is cancelled
     * first.
     */
    private fun setCommAddress(
        longitude: Double?,
        latitude: Double?,
        title: String?,
        type: Int
    ) {
        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                commAddressAsync?.let { cancelByActive(it) }
                val httpResult = withContext(Dispatchers.IO) { //设置常用地址
                    commAddressAsync = SjsdApi.getFastSjsdService()
                        ?.setCommonAddressAsync(longitude.toString(), latitude.toString(), title, type)
                    commAddressAsync?.await()//调用await阻塞获取 异步执行结果
                }
                // Progress is hidden before checking the result, so both the success and failure
                // toasts appear after loading ends.
                hideProgress()
                if (httpResult.isOk()) {//请求结果处理
                    toastSuccess("设置成功~")
                } else {
                    toastError("设置失败~")
                }

            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                // Other failures hide progress and show the text built by getErrorMessage. The
                // callback passed to it runs quickLogin with the two tokens.
                e.printStackTrace()
                hideProgress()
                toastError(
                    e.getErrorMessage { yDToken, accessToken ->
                        mQuickLoginPresenter.quickLogin(yDToken, accessToken)
                    }.toString()
                )
            }
        }
    }

    /**
     * Binds title and snippet. Exactly one of the two icons shows: the history icon when email is
     * "poi_history", the location icon otherwise.
     */
    class SelectPointAdapter(layoutId: Int) : BaseQuickAdapter<PoiItem, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, item: PoiItem) {
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_snippet, item.snippet)
            holder.setVisible(R.id.iv_history, item.email == "poi_history")
            holder.setVisible(R.id.iv_location, item.email != "poi_history")
        }
    }

}
