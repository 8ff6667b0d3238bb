/*
 * Shows the friend list in a RecyclerView, with one row per UserBean followed by a single
 * add-friend row. The adapter keeps its own copy of the list, which setData replaces and
 * removeItem shrinks. Each row's taps go to optional callbacks set through the function-typed
 * properties or the onX setters. A row equal to HomeViewModel.myselfUserBean hides its see and
 * permission buttons, and its row tap goes to myselfAction instead of itemAction.
 */
package com.ixravo.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.app.R
import com.ixravo.app.activity.OpenMemberActivity
import com.ixravo.app.bean.UserBean
import com.ixravo.app.model.HomeViewModel
import com.ixravo.app.view.MosaicTextView
import com.renlalio.baselibrary.adapter.BaseViewHolder
import com.renlalio.baselibrary.bean.UserInfo

class FriendAdapter(listData: List<UserBean>) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Copied into an ArrayList, so setData and removeItem change only this adapter's list and
     * never the caller's.
     */
    private val listData: ArrayList<UserBean> = ArrayList(listData)

    var itemAction: ((UserBean) -> Unit)? = null
    var reRemarksAction: ((UserBean) -> Unit)? = null
    var settingAction: ((UserBean) -> Unit)? = null
    var seeAction: ((UserBean) -> Unit)? = null
    var myselfAction: ((UserBean) -> Unit)? = null
    var addFriendAction: ((View) -> Unit)? = null
    @JvmName("onReRemarks")
    fun setReRemarksAction(action: (UserBean) -> Unit) { reRemarksAction = action }
    @JvmName("onSetting")
    fun setSettingAction(action: (UserBean) -> Unit) { settingAction = action }
    @JvmName("onSee")
    fun setSeeAction(action: (UserBean) -> Unit) { seeAction = action }
    @JvmName("onMyself")
    fun setMyselfAction(action: (UserBean) -> Unit) { myselfAction = action }
    @JvmName("onAddFriend")
    fun setAddFriendAction(action: (View) -> Unit) { addFriendAction = action }

    /**
     * Read once on first use and then cached, so a later reassignment in HomeViewModel is not seen
     * here.
     */
    private val myselfUserBean by lazy {
        HomeViewModel.myselfUserBean
    }

    fun setData(list: List<UserBean>) {
        listData.clear()
        listData.addAll(list)
        notifyDataSetChanged()
    }

    // One extra trailing item for the "add friend" entry
    override fun getItemCount() = listData.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) BOTTOM_ITEM_TYPE else 0
    }

    companion object {
        private const val BOTTOM_ITEM_TYPE = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = if (viewType == BOTTOM_ITEM_TYPE) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_addfriend, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_friend, parent, false)
        }
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The add-friend row has no UserBean, and its position equals listData.size, so it must
        // return before listData is indexed.
        if (getItemViewType(position) == BOTTOM_ITEM_TYPE) {
            holder.getView(R.id.addFriendView).setOnClickListener {
                addFriendAction?.invoke(it)
            }
            return
        }
        val userBean=listData[position]

        holder.setText(R.id.friendItemName, userBean.remark)
        holder.setText(R.id.friendItemDate, userBean.create_time)
        holder.setText(
            R.id.lastAddress,
            holder.itemView.context.getString(R.string.home_page_last_addr,userBean.address)
        )

        // The listener reads isMosaic at tap time, so the value set below decides. For example, a
        // non-VIP user tapping row 2 opens OpenMemberActivity.
        val lastAddressView = (holder.getView(R.id.lastAddress) as MosaicTextView).apply {
            setOnClickListener {
                if (isMosaic) {
                    OpenMemberActivity.start(it.context)
                }
            }
            // Row 0 is never mosaic, and every other row is mosaic only while UserInfo.isVip is
            // false.
            isMosaic = position != 0 && !UserInfo.isVip
        }


        holder.getView(R.id.friendItemName).setOnClickListener {
            reRemarksAction?.invoke(userBean)
        }
        holder.getView(R.id.friendItemPermission).setOnClickListener {
            settingAction?.invoke(userBean)
        }
        holder.getView(R.id.friendItemSee).setOnClickListener {
            seeAction?.invoke(userBean)
        }
        // Both branches set visibility because holders are recycled, and a holder last used for
        // the user's own row would otherwise keep its buttons hidden.
        if (userBean == myselfUserBean) {
            holder.getView(R.id.friendItemSee).visibility = View.INVISIBLE
            holder.getView(R.id.friendItemPermission).visibility = View.INVISIBLE
        } else {
            holder.getView(R.id.friendItemSee).visibility = View.VISIBLE
            holder.getView(R.id.friendItemPermission).visibility = View.VISIBLE
        }
        // The listener is set again on every bind so that it captures this position's userBean.
        holder.itemView.setOnClickListener {
            if (userBean == myselfUserBean) {
                myselfAction?.invoke(userBean)
            } else {
                itemAction?.invoke(userBean)
            }
        }
    }

    /**
     * Friend rows keep their listData index because the add-friend row comes last. A bean not
     * found by equals is ignored.
     */
    fun notifyItemChanged(userBean: UserBean){
        val indexOf = listData.indexOf(userBean)
        if (indexOf!=-1) {
            notifyItemChanged(indexOf)
        }
    }
    fun removeItem(userBean: UserBean){
        val indexOf = listData.indexOf(userBean)
        if (indexOf!=-1) {
            listData.removeAt(indexOf)
            notifyItemRemoved(indexOf)
        }
    }
}
