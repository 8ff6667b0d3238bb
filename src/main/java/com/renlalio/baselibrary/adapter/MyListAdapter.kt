/*
 * Feeds a RecyclerView from its own LinkedList copy of the given items, inflating one layout for
 * every row and handing binding to the bindView callback. addItem, removeItem and changeItem edit
 * that copy and send per-row notifications, while setData replaces it and refreshes every row.
 */
package com.renlalio.baselibrary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

open class MyListAdapter<T>(private val layoutId: Int, listData: List<T>) :
    RecyclerView.Adapter<BaseViewHolder>() {
    //保存真实的数据源
    protected var listData: LinkedList<T>

    init {
        this.listData = LinkedList(listData)
    }

    open fun setData(listData: List<T>) {
        this.listData = LinkedList(listData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return BaseViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // With bindView unset, rows keep their inflated layout unchanged.
        bindView?.invoke(holder, listData[position])
    }

    var bindView: ((BaseViewHolder, T) -> Unit)? = null


    open fun addItem(item: T) {
        listData.add(item)
        notifyItemInserted(listData.size - 1)
    }

    open fun removeItem(item: T) {
        // indexOf matches by equals, so only the first equal element is removed. An absent item is
        // ignored without notifying.
        val indexOf = listData.indexOf(item)
        if (indexOf == -1) return
        listData.removeAt(indexOf)
        notifyItemRemoved(indexOf)
    }

    open fun changeItem(item: T) {
        // Nothing is replaced here; the row of the first equal element is only rebound.
        val indexOf = listData.indexOf(item)
        if (indexOf == -1) return
        notifyItemChanged(indexOf)
    }
}
