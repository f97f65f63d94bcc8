/*
 * Lets the user pick an address by typing a keyword, running an AMap POI keyword search limited to
 * the city passed in the intent, and returning the tapped result to the caller. Each text change
 * in the search field starts an asynchronous search. The activity itself receives the callback and
 * fills the list only when the response belongs to the latest query. The `currentCity` and `query`
 * fields are shared across these steps. `initData` must run before `bindListener`, because it
 * creates the adapter that the item-click listener is attached to.
 */
package com.torridex.driving.passenger.search

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.setVisible
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.widget.indexbar.DividerItemDecoration

class SetHomeCompanyAddressActivity : BaseActivity(), PoiSearch.OnPoiSearchListener {


    //表示当前城市
    private var currentCity: String? = null

    //搜索结果
    private lateinit var addressAdapter: SetHomeCompanyAdapter

    override fun setLayoutId(): Int = R.layout.activity_set_address


    override fun initData() {
        findViewById<EditText>(R.id.et_destination)?.requestFocus()
        val editText = findViewById<EditText>(R.id.et_destination)
        editText?.hint = intent?.getStringExtra("hint_name")
        // Stays null when the caller passes no "current_location" extra; typing then only shows an
        // error toast and no search is started.
        currentCity = intent?.getStringExtra("current_location")
        findViewById<TextView>(R.id.tv_city)?.text = currentCity
        initRecycler()
    }

    /**
     * Builds the adapter behind the `lateinit` field, so any access to `addressAdapter` before
     * this runs throws.
     */
    private fun initRecycler() {
        addressAdapter = SetHomeCompanyAdapter(R.layout.item_search_result)
        val rvContent = findViewById<RecyclerView>(R.id.recycler_view)
        rvContent?.apply {
            layoutManager = LinearLayoutManager(this@SetHomeCompanyAddressActivity)
            addItemDecoration(DividerItemDecoration(this@SetHomeCompanyAddressActivity, LinearLayoutManager.VERTICAL))
            adapter = addressAdapter
        }
    }


    override fun bindListener() {
        val search = findViewById<EditText>(R.id.et_destination)
        search?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Checked before the text, so with no city even clearing the field leaves the old
                // list and delete icon as they were.
                if (currentCity == null) {
                    toastError("获取城市信息失败~~")
                } else if (s!!.toString().trim().isEmpty()) {
                    // A search still pending for the cleared text no longer matches and is dropped.
                    query = null
                    addressAdapter.setNewInstance(null)
                    // Clears any progress indicator when the field becomes blank.
                    hideProgress()
                    findViewById<ImageView>(R.id.iv_delete).setVisible(false)
                } else {
                    findViewById<ImageView>(R.id.iv_delete).setVisible(true)
                    // Non-blank text is searched untrimmed, and every keystroke starts a new
                    // request; typing "ab" then "abc" issues two searches.
                    getSearchData(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<ImageView>(R.id.iv_delete)?.clickWithTrigger() {
            // Emptying the field fires `onTextChanged` with blank text, which clears the list,
            // drops the pending query and hides this icon.
            findViewById<EditText>(R.id.et_destination)?.setText("")
        }

        findViewById<TextView>(R.id.tv_cancel)?.clickWithTrigger() {
            finish()
        }

        // The position indexes the adapter's current data, so the returned item is whatever the
        // latest accepted search put there.
        addressAdapter.setOnItemClickListener { _, _, position ->
            val data = addressAdapter.data[position]
            setResult(Activity.RESULT_OK, Intent().apply {
                // The caller reads the chosen `PoiItem` back from the result intent under
                // "select_poiitem".
                putExtra("select_poiitem", data)
            })
            finish()
        }
    }

    // 查询
    private var query: PoiSearch.Query? = null

    private fun getSearchData(words: String) {

        if (currentCity == null) {
            toastError("获取城市信息失败~~")
            return
        }
        // Replacing the field marks every earlier in-flight search as stale, because
        // `onPoiSearched` applies only a response whose query equals this one. The category
        // argument is left empty.
        query =
            PoiSearch.Query(words, "", currentCity).apply {
                pageSize = 20// 设置每页最多返回多少条poiitem
            }

        // A fresh `PoiSearch` is created for each keyword, and the activity is set as its
        // listener.
        val poiSearch = PoiSearch(this@SetHomeCompanyAddressActivity, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {

    }

    /**
     * Checks run in order: a failure code is toasted as its number; a missing query shows "no
     * result"; a stale query is ignored silently.
     */
    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            toastError(rCode.toString())
            return
        }
        if (poiResult?.query == null) {
            toastError(R.string.no_result)
            return
        }
        // After "ab" then "abc", a late response for "ab" fails this test, so it cannot overwrite
        // the "abc" results.
        if (poiResult.query == query) {
            //获取poiItems
            val poiItems: ArrayList<PoiItem> = poiResult.pois
            //获取城市提示
            val suggestionCities: List<SuggestionCity> = poiResult.searchSuggestionCitys
            // POIs take priority; suggested cities are only looked at when no POI matched.
            // No POI for this keyword clears the previous keyword's list.
            if (poiItems.isEmpty()) addressAdapter.setNewInstance(null)
            // Matching POIs replace the whole list rather than adding to it.
            if (poiItems.isNotEmpty()) {
                addressAdapter.setNewInstance(poiItems)
            } else if (suggestionCities.isNotEmpty()) {
                showSuggestCity(suggestionCities)
            } else {
                toastError(R.string.no_result)
            }
        }
    }


    private fun showSuggestCity(cities: List<SuggestionCity>) {

        // Starts with a header line, then appends, for each suggested city, its name, city code
        // and adcode on a line of its own.
        var infomation = "推荐城市\n"
        for (city in cities) {
            infomation += """
               城市名称:${city.cityName}城市区号:${city.cityCode}城市编码:${city.adCode}
                
            """.trimIndent()
        }
    }


    override fun cancelRequest() {

    }


    /**
     * Each row shows the POI's title and snippet in the `item_search_result` layout.
     */
    class SetHomeCompanyAdapter(resLayout: Int) :
        BaseQuickAdapter<PoiItem, BaseViewHolder>(resLayout) {
        override fun convert(holder: BaseViewHolder, item: PoiItem) {
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_snippet, item.snippet)
        }
    }

}
