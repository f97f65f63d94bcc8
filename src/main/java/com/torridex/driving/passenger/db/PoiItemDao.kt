/*
 * Reads, clears and upserts history places, limited to rows whose email is poi_history.
 */
package com.torridex.driving.passenger.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PoiItemDao {
    @Query("select * from poi_db where email = 'poi_history' order by rowid desc")
    fun getHistoryPoiTems(): LiveData<List<PoiItemEntity>>

    @Query("delete from poi_db where email = 'poi_history'")
    suspend fun deleteAll()

    /**
     * REPLACE swaps out a row with the same poiId, and the new row then sorts first as newest.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: PoiItemEntity)
}
