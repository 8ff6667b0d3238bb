/*
 * Shows MessageBean rows in four layouts chosen from each message's type and status: system,
 * urgent, and friend requests that are either handled or still open. getItemViewType maps each
 * message to a LayoutType code, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the layout and restyles friend rows from the view types of their
 * neighbours. Open requests sent by someone else show agree and reject buttons that call
 * agreeAction and rejectAction.
 */
package com.ixravo.app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.app.R
import com.ixravo.app.bean.MessageBean
import com.renlalio.baselibrary.adapter.BaseViewHolder

class MessageAdapter(listData: List<MessageBean>) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * setData replaces this reference with the given list itself rather than copying it.
     */
    private var listData: List<MessageBean> = listData

    fun setData(data: List<MessageBean>) {
        listData = data
        notifyDataSetChanged()
    }

    /**
     * Finds the message by equals, and a message not in the list is ignored.
     */
    fun itemChange(message: MessageBean) {
        val indexOf = listData.indexOf(message)
        if (indexOf != -1) {
            notifyItemChanged(indexOf)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 splits by status: status 1 gives friendUnhandled (-3) and any other status gives
        // friendHandled (-2). Type 2 gives urgent and type 3 gives sys. Any other type, or a
        // position out of range, gives 0, which matches no LayoutType.
        if (position in listData.indices) {
            return when (listData[position].type) {
                1 -> {
                    if (listData[position].status == 1) LayoutType.friendUnhandled.type else LayoutType.friendHandled.type
                }
                2 -> {
                    LayoutType.urgent.type
                }
                3 -> LayoutType.sys.type
                else -> 0
            }
        }
        return 0
    }

    /**
     * All type codes are negative, so none collides with the 0 returned for unknown messages. Both
     * onCreateViewHolder and onBindViewHolder look up entries by this code.
     */
    enum class LayoutType(val type: Int, val layout: Int) {
        sys(-1, R.layout.item_message_type1),
        friendHandled(-2, R.layout.item_message_type2),
        friendUnhandled(-3, R.layout.item_message_type3),
        urgent(-4, R.layout.item_message_type4),
    }

    var agreeAction: ((MessageBean) -> Unit)? = null
    var rejectAction: ((MessageBean) -> Unit)? = null
    @JvmName("onAgree")
    fun setAgreeAction(action: (MessageBean) -> Unit) { agreeAction = action }
    @JvmName("onReject")
    fun setRejectAction(action: (MessageBean) -> Unit) { rejectAction = action }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = LayoutType.values().find {
            it.type == viewType
        }?.layout
        // View type 0 matches no entry, so an empty View is created and onBindViewHolder binds
        // nothing to it.
        val view = if (layout == null) View(parent.context)
        else
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val type = LayoutType.values().find {
            it.type == getItemViewType(position)
        }

        val messageBean = listData[position]
        if (type == LayoutType.friendHandled || type == LayoutType.friendUnhandled) {

            // At position 0 the lookup above uses -1, and at the last position the lookup below
            // uses listData.size. Both are out of range, so they give 0 and then null, which the
            // contains checks treat as not special.
            val typeAbove = LayoutType.values().find {
                it.type == getItemViewType(position - 1)
            }
            val typeBelow = LayoutType.values().find {
                it.type == getItemViewType(position + 1)
            }

            // Friend messages bordering a system/urgent message get rounded corners on that side
            val types = arrayOf(LayoutType.sys, LayoutType.urgent)
            val layoutParams =
                holder.itemView.layoutParams as? androidx.recyclerview.widget.RecyclerView.LayoutParams
            if (types.contains(typeBelow)) {
                val context = holder.itemView.context

                // Converts 18 dp to pixels, for example 36 px at density 2.0. With no context the
                // margin becomes 0.
                val margin = (context?.resources?.displayMetrics?.density ?: 0f) * 18
                layoutParams?.bottomMargin = margin.toInt()
                holder.getView(R.id.friendBottomLine).visibility = View.INVISIBLE

            } else {
                // A recycled holder may carry another row's margin and hidden line.
                layoutParams?.bottomMargin = 0
                holder.getView(R.id.friendBottomLine).visibility = View.VISIBLE
            }
            // Setting the params back on the view makes the new margin take effect.
            layoutParams?.let {
                holder.itemView.layoutParams = it
            }

            // Both neighbours special gives shape_msg_friend3, only the one above gives
            // shape_msg_friend1, only the one below gives shape_msg_friend2, neither gives plain white.
            if (types.contains(typeAbove) && types.contains(typeBelow)) {
                holder.getView(R.id.messageContentView)
                    .setBackgroundResource(R.drawable.shape_msg_friend3)
            } else if (types.contains(typeAbove)) {
                holder.getView(R.id.messageContentView)
                    .setBackgroundResource(R.drawable.shape_msg_friend1)
            } else if (types.contains(typeBelow)) {
                holder.getView(R.id.messageContentView)
                    .setBackgroundResource(R.drawable.shape_msg_friend2)
            } else {
                // The layout's plain white, which a recycled holder may have lost.
                holder.getView(R.id.messageContentView).setBackgroundColor(Color.WHITE)
            }
        }


        when (type) {
            LayoutType.sys -> {
                holder.setText(R.id.sysMsgContent, messageBean.textContent)
            }
            LayoutType.friendHandled -> {
                holder.setText(R.id.messageContent, messageBean.textContent)
                holder.setText(R.id.messageDate, messageBean.create_time)
                holder.getView(R.id.friendMessageResult).apply {
                    (this as TextView).text = messageBean.statusResult ?: ""
                    // isSelected follows isAgree, and a null statusResult shows as empty text.
                    isSelected = messageBean.isAgree
                }
            }
            LayoutType.friendUnhandled -> {
                holder.setText(R.id.messageContent, messageBean.textContent)
                holder.setText(R.id.messageDate, messageBean.create_time)
                // Requests the user sent hide both buttons. For all other requests the buttons are
                // shown and their listeners are rebound to this message.
                if (messageBean.isMySelfSend) {
                    holder.getView(R.id.rejectBtn).visibility = View.GONE
                    holder.getView(R.id.agreeBtn).visibility = View.GONE
                } else {
                    holder.getView(R.id.rejectBtn).visibility = View.VISIBLE
                    holder.getView(R.id.agreeBtn).visibility = View.VISIBLE
                    holder.getView(R.id.rejectBtn).setOnClickListener {
                        rejectAction?.invoke(messageBean)
                    }
                    holder.getView(R.id.agreeBtn).setOnClickListener {
                        agreeAction?.invoke(messageBean)
                    }
                }

            }
            LayoutType.urgent -> {
                holder.setText(R.id.urgentContent, messageBean.textContent)
            }
            // Null occurs for view type 0, whose empty View has nothing to fill.
            null -> {}


        }

    }

    override fun getItemCount(): Int {
        return listData.size
    }
}
