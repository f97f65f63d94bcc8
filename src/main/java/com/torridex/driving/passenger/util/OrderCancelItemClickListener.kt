/*
 * Handles a tap on a cancellation-reason row. It marks only the tapped row as checked and redraws
 * the list. It then copies that row's reason into the shared reference and enables the confirm
 * button only when that reason is non-empty.
 */
package com.torridex.driving.passenger.util

import android.view.View
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.jvm.internal.Ref

internal class OrderCancelItemClickListener(
    private val orderCancelAdapter: CommDialogUtils.OrderCancelAdapter,
    private val reason: Ref.ObjectRef<String?>,
    private val btnConfirm: Button
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the clicked reason stays checked; confirm is enabled once a reason is picked
        orderCancelAdapter.data.forEachIndexed { index, bean -> bean.isChecked = index == position }
        orderCancelAdapter.notifyDataSetChanged()
        // If several rows were checked, the last one wins. If position matches no row, nothing is
        // checked and reason keeps its previous value.
        orderCancelAdapter.data.forEach {
            if (it.isChecked) reason.element = it.reason
        }
        btnConfirm.isEnabled = !(reason.element.isNullOrEmpty())
    }
}
