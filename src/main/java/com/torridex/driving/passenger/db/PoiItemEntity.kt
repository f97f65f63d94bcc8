/*
 * Describes one stored place row, where poiId as primary key makes a repeated insert overwrite
 * rather than duplicate.
 */
package com.torridex.driving.passenger.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "poi_db")
data class PoiItemEntity(
    @PrimaryKey val poiId: String,
    val title: String,
    val snippet: String,
    val latitude: Double,
    val longitude: Double,
    @ColumnInfo(name = "city_name") val cityName: String,
    @ColumnInfo(name = "ad_name") val adName: String,
    val email: String = "poi_history", // 默认值为 "poi_history"
)
