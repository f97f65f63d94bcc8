/*
 * Keeps the passenger's stored settings and cached objects in one process-wide singleton, reading
 * and writing each value through a Preference delegate under a fixed key. Plain values such as the
 * token, phone numbers, flags, area and version codes pass straight through. Objects and lists are
 * turned into JSON with the shared Gson on save and parsed back on read. Every getter wraps its
 * read in a try block and returns a default value or null if the read or the parse throws. The
 * user is also cached in memory, so getUser parses stored JSON only while that cache is empty; the
 * property forms near the top just forward to these methods.
 */
package com.torridex.driving.passenger.util

import android.text.TextUtils
import com.amap.api.services.core.PoiItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torridex.driving.passenger.base.Preference
import com.torridex.driving.passenger.bean.OrderAgentInfo
import com.torridex.driving.passenger.bean.SafeNoticeBean
import com.torridex.driving.passenger.bean.UserBean
import java.util.concurrent.CancellationException
import kotlin.LazyThreadSafetyMode

/**
 * The private constructor means the only Store is the one the companion builds.
 */
class Store private constructor() {

    companion object {
        /**
         * One Gson instance is shared by every save and get in this class, and the internal
         * visibility lets other code in the module reuse it.
         */
        internal val GSON:Gson = Gson()

        /**
         * The instance is built on first access under a lock, so concurrent first callers still
         * share one Store. The JvmName makes Java see this getter as instance().
         */
        @get:JvmName("instance") val instance: Store by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Store()
        }
        /**
         * Returns the same lazily built singleton under a Java-style getter name.
         */
        fun getInstance() = instance
    }

    // Property forms of the getters and setters below, as the screens read them.
    @get:JvmName("userOf") @set:JvmName("userTo") var user get() = getUser(); set(value) = setUser(value)
    @get:JvmName("tokenOf") val token get() = getToken()
    @get:JvmName("areaCodeOf") val areaCode get() = getAreaCode()
    @get:JvmName("cityDistrictOf") val cityDistrict get() = getCityDistrict()
    @get:JvmName("homeAddressOf") @set:JvmName("homeAddressTo") var homeAddress get() = getHomeAddress(); set(value) = setHomeAddress(value)
    @get:JvmName("companyAddressOf") @set:JvmName("companyAddressTo") var companyAddress get() = getCompanyAddress(); set(value) = setCompanyAddress(value)
    /**
     * firstGuide and isFirstGuide both read the same first_guide flag, but only firstGuide can
     * write it.
     */
    @get:JvmName("firstGuideOf") @set:JvmName("firstGuideTo") var firstGuide get() = isFirstGuide(); set(value) = setFirstGuide(value)
    @get:JvmName("isFirstGuideOf") val isFirstGuide get() = isFirstGuide()
    @get:JvmName("isFirstStartOf") val isFirstStart get() = isFirstStart()
    @get:JvmName("inviteMarketIdOf") val inviteMarketId get() = getInviteMarketId()
    @get:JvmName("invitePassengerIdOf") val invitePassengerId get() = getInvitePassengerId()
    @get:JvmName("oftenPhoneOf") val oftenPhone get() = getOftenPhone()
    @get:JvmName("orderAgentInfoOf") val orderAgentInfo get() = getOrderAgentInfo()
    @get:JvmName("servicePhoneOf") val servicePhone get() = getServicePhone()
    @get:JvmName("timeoutOf") val timeout get() = getTimeout()
    @get:JvmName("timeoutPriceOf") val timeoutPrice get() = getTimeoutPrice()
    @get:JvmName("updateVersionCodeOf") val updateVersionCode get() = getUpdateVersionCode()
    @get:JvmName("cancelOrderReasonOf") val cancelOrderReason get() = getCancelOrderReason()

    /**
     * 保存用户信息
     */
    private var spUser by  Preference(UserBean::class.java.simpleName, "")

    /**
     * Uses the same key as spUser, so getUser reads here the JSON that setUser writes into spUser.
     */
    private var jsonUser by Preference(UserBean::class.java.simpleName, "")

    /**
     * In-memory copy of the user. Once it is set or parsed, getUser returns it without reading
     * storage again, until setUser or clearUser replaces it.
     */
    private var _user: UserBean? = null
    /**
     * A null user clears only the memory copy and leaves the stored JSON as it is, so the next
     * getUser parses the earlier record again.
     */
    fun setUser(user: UserBean?) {
        this._user = user
        if (user != null) {
            spUser = GSON.toJson(user)
        }
    }

    /**
     * Empties both the memory copy and the stored JSON, so getUser returns null until setUser is
     * called with a user.
     */
    fun clearUser() {
        this._user = null
        spUser = ""
    }
    /**
     * Parses stored JSON only when the cache is empty. An empty stored string or a parse exception
     * leaves the result null, and a parsed user is kept for later calls.
     */
    fun getUser(): UserBean? {

        try {
            if (_user == null) {
                if (!TextUtils.isEmpty(jsonUser)) {
                    // The anonymous TypeToken subclass captures UserBean as a runtime Type that
                    // Gson can deserialize into.
                    val token = object : TypeToken<UserBean>() {

                    }.type
                    _user = GSON.fromJson(jsonUser, token)
                }
            }
        } catch (e: Exception) {
           e.printStackTrace()
        }
        return _user
    }

    /**
     * 保存家的地址信息
     */
    private var spHomeAddress by Preference("home_address", "")

    /**
     * Uses the same key as spHomeAddress, so this reads what setHomeAddress writes.
     */
    private var jsonHomeAddress by Preference("home_address", "")

    /**
     * Gson writes the text null for a null PoiItem, so passing null stores a non-empty string that
     * getHomeAddress parses back to null.
     */
    fun setHomeAddress(poiItem: PoiItem?) {
        spHomeAddress = GSON.toJson(poiItem)
    }

    /**
     * Returns null when the key is empty, when the stored text is null, or when parsing throws.
     * Any Throwable is caught and printed rather than passed to the caller.
     */
    fun getHomeAddress(): PoiItem? {
        var poiItem: PoiItem? = null
        try {
            if (jsonHomeAddress.isNotEmpty()) {
                val token = object : TypeToken<PoiItem>() {

                }.type
                poiItem = GSON.fromJson(jsonHomeAddress, token)
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return poiItem
    }

    /**
     * Writes an empty string, which getHomeAddress treats as having no home address.
     */
    fun cleanHomeAddress() {
        spHomeAddress = ""
    }

    /**
     * 保存公司的地址信息
     */
    private var spCompanyAddress by Preference("company_address", "")

    /**
     * Uses the same key as spCompanyAddress, so this reads what setCompanyAddress writes.
     */
    private var jsonCompanyAddress by Preference("company_address", "")

    /**
     * As with the home address, a null PoiItem is stored as the JSON text null and read back as
     * null.
     */
    fun setCompanyAddress(poiItem: PoiItem?) {
        spCompanyAddress = GSON.toJson(poiItem)
    }

    /**
     * Follows the same flow as getHomeAddress but reads the company_address key, which
     * cleanCompanyAddress empties.
     */
    fun getCompanyAddress(): PoiItem? {
        var poiItem: PoiItem? = null
        try {
            if (jsonCompanyAddress.isNotEmpty()) {
                // 注意最后加上(),如果没有括号，编译错误
                val token = object : TypeToken<PoiItem?>() {
                }.type
                poiItem = GSON.fromJson(jsonCompanyAddress, token)
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return poiItem
    }

    fun cleanCompanyAddress() {
        spCompanyAddress = ""
    }

    /**
     * 是否登录
     */
    fun checkLogin(): Boolean {
        // The elvis operator binds tighter than &&, so this is (account check ?: false) && token
        // check. A missing user or account gives false, and so does an empty account or an empty
        // token.
        return getUser()?.account?.isNotEmpty() ?: false && getToken().isNotEmpty()
    }

    /**
     * 用户token
     */
    private var spToken by Preference("user_token", "")

    /**
     * Stores the token exactly as given. An empty string makes checkLogin report the user as not
     * logged in.
     */
    fun saveToken(token: String) {
        this.spToken = token
    }
    /**
     * Returns the stored token, or an empty string if the read throws.
     */
    fun getToken(): String {
        var token = ""
        try {
            token = spToken
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return token
    }

    /**
     * After this call, checkLogin returns false whatever user is still stored.
     */
    fun clearToken() {
        spToken = ""
    }

    /**
     * 常用电话
     */
    private var spPhone by Preference("often_phone", "")
    fun saveOftenPhone(phone: String) {
        this.spPhone = phone
    }

    /**
     * Returns the saved phone, or an empty string when nothing is saved or the read throws.
     */
    fun getOftenPhone():String {
        var phone = ""
        try {
            phone = spPhone
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return phone
    }

    /**
     * 保存等待时长
     */
    private var spWaitDuration by Preference("wait_duration", 0)
    /**
     * Writes under the wait_duration key, whose delegate default is 0.
     */
    fun saveWaitDuration(duration:Int) {
        this.spWaitDuration = duration
    }

    /**
     * 是否是第一次启动
     */
    private var spFirstStart by Preference("first_start", true)
    fun setFirstStart(isFirstStart:Boolean) {
        this.spFirstStart = isFirstStart
    }
    /**
     * The default is true both for an unset key and for a failing read, so nothing stored means
     * first start.
     */
    fun isFirstStart():Boolean {
        var isFirstStart = true
        try {
            isFirstStart = spFirstStart
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return isFirstStart
    }

    private var spFirstGuide by Preference("first_guide", true)
    fun setFirstGuide(isFirstGuide:Boolean) {
        this.spFirstGuide = isFirstGuide
    }
    /**
     * Works like isFirstStart, with true as the default for both an unset key and a failing read.
     */
    fun isFirstGuide():Boolean {
        var isFirstGuide = true
        try {
            isFirstGuide = spFirstGuide
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return isFirstGuide
    }

    /**
     * 取消订单原因
     */
    private var spReason by Preference("cancel_reason", "")

    /**
     * Shares cancel_reason with spReason, so it reads the JSON that saveCancelOrderReason writes.
     */
    private var jsonReasons by Preference("cancel_reason", "")
    fun saveCancelOrderReason(data: List<String>) {
        spReason = GSON.toJson(data)
    }

    /**
     * Returns null when nothing is saved or the JSON fails to parse. An empty list, stored as [],
     * comes back as an empty list rather than null.
     */
    fun getCancelOrderReason(): List<String>? {
        var reasons:List<String>? = null
        try {
            if (!TextUtils.isEmpty(jsonReasons)) {
                val token = object : TypeToken<List<String>>() {}.type
                reasons = GSON.fromJson(jsonReasons, token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return reasons
    }


    /**
     * 订单注意事项
     */
    private var spSafe by Preference("notice_safe", "")
    /**
     * Shares notice_safe with spSafe, so it reads what saveNoticeSafe writes.
     */
    private var jsonSafes by Preference("notice_safe", "")
    fun saveNoticeSafe(data: List<SafeNoticeBean>) {
        spSafe = GSON.toJson(data)
    }

    /**
     * Returns null for an empty key or a parse exception, and otherwise the parsed list in its
     * stored order.
     */
    fun getNoticeSafe(): List<SafeNoticeBean>? {
        var safes:List<SafeNoticeBean>? = null
        try {
            if (!TextUtils.isEmpty(jsonSafes)) {
                val token = object : TypeToken<List<SafeNoticeBean>>() {}.type
                safes = GSON.fromJson(jsonSafes, token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return safes
    }

    /**
     * 保存客服电话
     */
    private var spServicePhone by Preference("service_phone", "")
    fun saveServicePhone(servicePhone:String) {
        this.spServicePhone = servicePhone
    }

    /**
     * Returns an empty string when nothing is saved or the read throws.
     */
    fun getServicePhone():String {
        var phone = ""
        try {
            phone = spServicePhone
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return phone
    }


    /**
     * 保存邀请乘客ID和邀请市场ID
     */
    private var spPassengerId by Preference("invite_passengerId", "")
    fun saveInvitePassengerId(passengerId:String) {
        this.spPassengerId = passengerId
    }

    /**
     * Maps an empty stored id to null, so callers can tell an unsaved id from a saved one. For
     * example, saving "" and then reading gives null.
     */
    fun getInvitePassengerId():String? {
        var passengerId:String? = null
        try {
            if (spPassengerId.isNotEmpty()) {
                passengerId = spPassengerId
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return passengerId
    }

    private var spMarketId by Preference("invite_marketId", "")
    fun saveInviteMarketId(marketId:String) {
        this.spMarketId = marketId
    }

    /**
     * Uses the same empty-to-null rule as getInvitePassengerId, applied to the invite_marketId
     * key.
     */
    fun getInviteMarketId():String? {
        var marketId:String? = null
        try {
            if (spMarketId.isNotEmpty()) {
                marketId = spMarketId
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return marketId
    }

    /**
     * 城市区域
     */
    private var spCityDistrict by Preference("city_district", "")

    fun saveCityDistrict(cityDistrict:String) {
        this.spCityDistrict = cityDistrict
    }

    /**
     * Falls back to the fixed district name when nothing is saved or the read throws, so it never
     * returns an empty string.
     */
    fun getCityDistrict():String {
        var cityDistrict = "宣州区"
        try {
            if (spCityDistrict.isNotEmpty()) {
                cityDistrict = spCityDistrict
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return cityDistrict
    }

    /**
     * 区域编码
     */
    private var spAreaCode by Preference("area_code", "")

    fun saveAreaCode(areaCode:String) {
        println("saveAreaCode--------------->"+areaCode)
        spAreaCode = areaCode
    }

    /**
     * Uses the same rule as getCityDistrict with a fixed default code: an empty stored value, or a
     * failing read, yields that default.
     */
    fun getAreaCode():String {
        var areaCode = "341802"
        try {
            if (spAreaCode.isNotEmpty()) {
                areaCode = spAreaCode
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return areaCode
    }

    /**
     * 地址
     */
    private var spAddress by Preference("address", "")

    /**
     * Prints the address to standard output, then stores it under the address key.
     */
    fun saveAddress(address:String) {
        println("saveAddress--------------->"+address)
        spAddress = address
    }

    /**
     * Returns the stored address, or an empty string when nothing is saved or the read throws.
     */
    fun getAddress():String {
        var address = ""
        try {
            if (spAddress.isNotEmpty()) {
                address = spAddress
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return address
    }

    /**
     * 保存公告信息
     */
    private var spAnnunciate by Preference("annunciate_notice", "")
    fun saveAnnunciate(annunciate:String) {
        this.spAnnunciate = annunciate
    }

    /**
     * Returns null rather than an empty string when no notice is saved.
     */
    fun getAnnunciate():String? {
        var annunciate:String? = null
        try {
            if (spAnnunciate.isNotEmpty()) {
                annunciate = spAnnunciate
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return annunciate
    }

    /**
     * Holds the city list as JSON text under city_list.
     */
    private var spCity by Preference("city_list", "")
    fun saveCityDatas(data: List<String>) {
        this.spCity = GSON.toJson(data)
    }

    /**
     * Starts from a two-entry default list and replaces it only when stored JSON parses. An empty
     * key or a parse exception keeps the default, while a stored [] yields an empty list.
     */
    fun getCityDatas(): List<String> {
        var list:List<String> = arrayListOf("宣州区", "广德市")

        try {
            if (!TextUtils.isEmpty(spCity)) {
                val token = object : TypeToken<List<String>>() {}.type
                list = GSON.fromJson(spCity, token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * An unset key reads as GlobalUtil.appVersionCode, the delegate default.
     */
    private var spVersionCode by Preference("update_version_code", GlobalUtil.appVersionCode)
    fun saveUpdateVersionCode(versionCode:Long) {
        this.spVersionCode = versionCode
    }

    /**
     * Returns the saved code, or GlobalUtil.appVersionCode if the read throws.
     */
    fun getUpdateVersionCode(): Long {
        var version = GlobalUtil.appVersionCode
        try {
            version = spVersionCode
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return version
    }

    /**
     * 保存计费规则
     */
    private var spTimeoutPrice by Preference("timeout_price", 0f)
    fun saveTimeoutPrice(timeoutPrice:Float) {
        println("spTimeoutPrice----------------->"+timeoutPrice)
        this.spTimeoutPrice = timeoutPrice
    }

    /**
     * The delegate default is 0f but the local fallback is 1f, so an unset key reads as 0f and
     * only a failing read yields 1f.
     */
    fun getTimeoutPrice(): Float {
        var timeoutPrice = 1f
        try {
            println("spDuration----------------->"+spTimeoutPrice)
            timeoutPrice = spTimeoutPrice
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return timeoutPrice
    }

    private var spTimeout by Preference("timeout", 0)
    fun saveTimeout(timeout:Int) {
        println("spTimeoutPrice----------------->"+timeout)
        this.spTimeout = timeout
    }

    /**
     * Both an unset key and a failing read give 0.
     */
    fun getTimeout(): Int {
        var timeout = 0
        try {
            println("spDuration----------------->"+spTimeout)
            timeout = spTimeout
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return timeout
    }

    /**
     * 保存订单整单代理信息
     */
    private var spOrderAgentInfo by Preference("order_agent_info", "")

    /**
     * Shares order_agent_info with spOrderAgentInfo, so it reads what saveOrderAgentInfo writes.
     */
    private var jsonOrderAgentInfo by Preference("order_agent_info", "")
    fun saveOrderAgentInfo(data: List<OrderAgentInfo>) {
        spOrderAgentInfo = GSON.toJson(data)
    }

    /**
     * Returns null for an empty key or a parse exception, and otherwise the parsed agent list.
     */
    fun getOrderAgentInfo(): List<OrderAgentInfo>? {
        var agentInfos:List<OrderAgentInfo>? = null
        try {
            if (!TextUtils.isEmpty(jsonOrderAgentInfo)) {
                val token = object : TypeToken<List<OrderAgentInfo>>() {}.type
                agentInfos = GSON.fromJson(jsonOrderAgentInfo, token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return agentInfos
    }

    /**
     * 保存倒计时时长
     */
    private var spCountDownDuration by Preference("countdown_duration", 300L)

    fun saveCountDownDuration(duration:Long) {
        this.spCountDownDuration = duration
    }

    /**
     * Both an unset key and a failing read give 300, matching the delegate default.
     */
    fun getCountDownDuration():Long {
        var duration = 300L
        try {
            duration = spCountDownDuration
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return duration
    }

    /**
     * 是否全部授权
     */
    private var spAllGranted by Preference("all_granted", false)

    fun setAllPermissionsAllGranted(allGranted: Boolean) {
        this.spAllGranted = allGranted
    }

    /**
     * An unset key reads as false, the delegate default, but a failing read leaves the local value
     * true.
     */
    fun isAllPermissionsAllGranted(): Boolean {
        var allGranted = true
        try {
            allGranted = spAllGranted
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return allGranted
    }


    private var spOverDate by Preference("OverDate", "")

    fun saveOverDate(overDate:String) {
        this.spOverDate = overDate
    }

    /**
     * Returns the stored string unchanged, or an empty string when the key is unset or the read
     * throws.
     */
    fun getOverDate():String {
        var overDate = ""
        try {
            overDate = spOverDate
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
        return overDate
    }
}
