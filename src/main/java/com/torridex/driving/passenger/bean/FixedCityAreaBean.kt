package com.torridex.driving.passenger.bean

import com.torridex.driving.passenger.widget.indexbar.BaseIndexPinyinBean

/**
 * region/cityList: 大区 → 省 → 城市, three levels of areas.
 */
class FixedCityAreaBean(
    val data: List<DataBean>
) {
    class DataBean(
        val children: List<ChildrenBeanX>
    ) {
        class ChildrenBeanX(
            val children: List<ChildrenBean>
        ) {
            class ChildrenBean(
                val areaName: String,
                val areaCode: String
            ) : BaseIndexPinyinBean() {
                override fun getTarget(): String {
                    return areaName
                }
            }
        }
    }
}
