/*
 * Gives UI code the history LiveData plus insert and clear calls run in viewModelScope, so pending
 * work is cancelled when the ViewModel is cleared.
 */
package com.torridex.driving.passenger.db

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torridex.driving.passenger.util.appContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PoiViewModel : ViewModel() {
    private val repository = run {
        val db = PoiDataBase.getDatabase(appContext)
        PoiRepository(db.poiDao())
    }
    val allHistoryData = repository.allHistory

    fun insert(entity: PoiItemEntity) = viewModelScope.launch { repository.insert(entity) }

    fun clearAll() = viewModelScope.launch { repository.clear() }

}
