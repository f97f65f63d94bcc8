/*
 * City or area record linked to its parent by parentId.
 */
package com.torridex.driving.passenger.bean

import com.torridex.driving.passenger.widget.indexbar.BaseIndexPinyinBean

data class CityAreaBean(
    val id: Int,
    val name: String,
    val parentId: Int,
    val adCode: String,
    val type: Int,
    val fullName: String
) : BaseIndexPinyinBean() {
    /**
     * Supplies fullName, not name, as the base class target.
     */
    override fun getTarget(): String {
        return fullName
    }
}
