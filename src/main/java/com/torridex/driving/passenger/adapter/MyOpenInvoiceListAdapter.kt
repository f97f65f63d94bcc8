/*
 * Shows a list of orders for invoicing, each row with a selection checkbox, and broadcasts the
 * current selection over EventBus. Selection state lives in map, keyed by adapter position and
 * filled with false for every item at construction. A tap on a row or its checkbox flips that
 * position's entry, rebuilds selectedList from all true entries and posts a SelectEvent carrying
 * it. Setting invoiceStatus or hashMap triggers a full rebind, so hiding checkboxes or swapping
 * the selection redraws every row. Long presses go to an optional ItemClickListener.
 */
package com.torridex.driving.passenger.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.bean.SelectEvent
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.getString

import org.greenrobot.eventbus.EventBus

/**
 * A null mItems leaves an empty list; eventBus receives a SelectEvent on every selection change.
 */
class MyOpenInvoiceListAdapter(mItems: List<OrderInfoBean>?, eventBus: EventBus) : RecyclerView.Adapter<MyOpenInvoiceListAdapter.ItemViewHolder>() {
    private var eventBus: EventBus
    private var items: List<OrderInfoBean>
    private var mItemClickListener: ItemClickListener? = null

    /**
     * Maps position to selected; every key set to true must index into items, since selection
     * rebuilds read items[key].
     */
    var map: HashMap<Int, Boolean>

    /**
     * One list instance, cleared and refilled on each change and posted in every SelectEvent, so a
     * receiver holding it sees later contents too.
     */
    private var selectedList: ArrayList<OrderInfoBean>
    /**
     * 为1时隐藏选择框
     */
    var invoiceStatus = 0
        set(value) {
            // Rebinding all rows lets each bound checkbox pick up the new visibility.
            field = value
            notifyDataSetChanged()
        }
    var hashMap: HashMap<Int, Boolean>
        get() = map
        set(value) {
            // Replaces the whole selection state; selectedList is not rebuilt until the next
            // click.
            map = value
            notifyDataSetChanged()
        }

    init {
        map = HashMap()
        selectedList = ArrayList()
        items = ArrayList()
        this.eventBus = eventBus
        if (mItems != null) {
            items = mItems
        }
        init()
    }

    private fun init() {
        if (items != null && items.size > 0) {
            var i = 0
            val length = items.size
            // For 3 items this yields {0=false, 1=false, 2=false}; an empty list leaves map empty,
            // and clicks then add keys as needed.
            while (i < length) {
                map.put(i, false)
                i++
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_open_invoice, parent, false)
        return ItemViewHolder(itemView)
    }


    /**
     * Counts true entries and, as a side effect, refills selectedList in the map's key iteration
     * order rather than click order.
     */
    private fun getSelectedSize(map: HashMap<Int, Boolean>): Int {
        selectedList.clear()
        var selectSize = 0
        for (key in map.keys) {
            if (map[key] == true) {
                selectSize++
                selectedList.add(items[key])
            }
        }
        return selectSize
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (null != items && items.size > 0) {
            val bean = items[position]
            if (invoiceStatus == 1) {
                holder.checkBox.visibility = View.GONE
            } else {
                holder.checkBox.visibility = View.VISIBLE
            }
            holder.tv_type.text = if (bean.orderType == 0) getString(R.string.fast_car) else getString(R.string.special_car)
            // Status 9 shows the cancel time, 10 the close time, any other status the arrival
            // time.
            holder.tv_date.text = DateUtil.formatOrderDate(when (bean.orderStatus) {
                9 -> bean.cancelTime
                10 -> bean.closeTime
                else -> bean.arriveDestTime
            })
            holder.tv_start.text = bean.startPlace
            holder.tv_end.text = bean.endPlace
            // For example, status 5 shows not paid, 9 or 10 shows closed, and 8 shows completed.
            holder.tv_completed.text = if (bean.orderStatus > 6) {
                if (bean.orderStatus == 9 || bean.orderStatus == 10) getString(R.string.close) else getString(R.string.completed)
            } else {
                getString(R.string.not_pay)
            }
            // The click handlers read these tags back to know which position was tapped.
            holder.checkBox.tag = position
            holder.itemView.tag = position
            if (map != null) {
                // A position missing from map counts as unselected.
                holder.checkBox.isChecked = map.get(position) == true
            } else {
                holder.checkBox.isChecked = false
            }
            holder.checkBox.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val i = v.tag as Int
                    if (map == null) return
                    // The CheckBox toggles its own checked state on click, so this handler only
                    // updates map and posts the rebuilt selection; e.g. with {0=false, 1=true},
                    // tapping row 1 clears it and posts an empty list.
                    if (map.get(position) == true) {
                        map.put(position, false)
                        selectedList.clear()
                        for (key in map.keys) {
                            if (map[key] == true) {
                                selectedList.add(items[key])
                            }
                        }
                        eventBus.post(SelectEvent(selectedList))
                    } else {
                        map.put(i, true)
                        selectedList.clear()
                        for (key in map.keys) {
                            if (map[key] == true) {
                                selectedList.add(items[key])
                            }
                        }
                        eventBus.post(SelectEvent(selectedList))
                    }
                }
            })
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val i = v.tag as Int
                    if (null == map) return
                    // Same toggle as the checkbox handler, reached by tapping anywhere on the row.
                    if (map.get(position) == true) {
                        map.put(position, false)
                        selectedList.clear()
                        for (key in map.keys) {
                            if (map[key] == true) {
                                selectedList.add(items[key])
                            }
                        }
                        eventBus.post(SelectEvent(selectedList))
                    } else {
                        map.put(i, true)
                        selectedList.clear()
                        for (key in map.keys) {
                            if (map[key] == true) {
                                selectedList.add(items[key])
                            }
                        }
                        eventBus.post(SelectEvent(selectedList))
                    }
                    // A row tap does not toggle the checkbox itself, so its checked state is set
                    // from map after the update.
                    if (map.get(position) == true) {
                        holder.checkBox.isChecked = true
                    } else {
                        holder.checkBox.isChecked = false
                    }
                }
            })
            holder.itemView.setOnLongClickListener {
                // Without a listener a long press does nothing.
                mItemClickListener?.onItemLongClick(holder, holder.adapterPosition)
                true
            }
        }
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        mItemClickListener = listener
    }

    /**
     * 监听item的点击和长按事件
     */
    interface ItemClickListener {

        fun onItemLongClick(holder: RecyclerView.ViewHolder, position: Int)

        fun onItemClick(holder: RecyclerView.ViewHolder, position: Int)
    }

    /**
     * Looks up each child view once per inflated row, so rebinding only sets their contents.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        var tv_type : TextView = itemView.findViewById(R.id.tv_type)
        var tv_date : TextView = itemView.findViewById(R.id.tv_date)
        var tv_start: TextView = itemView.findViewById(R.id.tv_start)
        var tv_end: TextView = itemView.findViewById(R.id.tv_end)
        var tv_completed: TextView = itemView.findViewById(R.id.tv_completed)
    }

}
