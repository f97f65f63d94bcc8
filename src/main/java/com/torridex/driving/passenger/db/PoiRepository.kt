/*
 * Wraps the DAO for callers and exposes history as LiveData that Room refreshes after each insert
 * or clear.
 */
package com.torridex.driving.passenger.db

import androidx.annotation.WorkerThread

class PoiRepository(private val poiItemDao: PoiItemDao) {
    val allHistory = poiItemDao.getHistoryPoiTems()

    @WorkerThread
    suspend fun insert(poiItemEntity: PoiItemEntity) {
        poiItemDao.insert(poiItemEntity)
    }

    @WorkerThread
    suspend fun clear() {
        poiItemDao.deleteAll()
    }
}
