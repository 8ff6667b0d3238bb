/*
 * Binds one UserBean per page as a location card showing its date, remark and address. On every
 * page after the first, the address is marked mosaic for non-VIP users. Taps on the track and
 * add-people views go to toSeeAction and addFriendsAction, and the signed-in user's card passes
 * its address view to myLocationView.
 */
package com.ixravo.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.app.R
import com.ixravo.app.bean.UserBean
import com.ixravo.app.view.MosaicTextView
import com.renlalio.baselibrary.adapter.BaseViewHolder
import com.renlalio.baselibrary.bean.UserInfo

class LocationPagerAdapter2(listData: List<UserBean>) : RecyclerView.Adapter<BaseViewHolder>() {
    private val listData: ArrayList<UserBean> = ArrayList(listData)
    var addFriendsAction: ((UserBean) -> Unit)? = null

    /**
     * Throws for a position outside listData, so callers must pass a current page index.
     */
    fun getCurrentItem(position: Int) = listData[position]


    fun setData(list: List<UserBean>) {
        listData.clear()
        listData.addAll(list)
        notifyDataSetChanged()


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_location_friend_item, parent, false)

        return BaseViewHolder(view)
    }

    var myLocationView: ((TextView) -> Unit)? = null
    var toSeeAction: ((UserBean) -> Unit)? = null
    @JvmName("onAddFriends")
    fun setAddFriendsAction(action: (UserBean) -> Unit) { addFriendsAction = action }
    @JvmName("onMyLocationView")
    fun setMyLocationView(action: (TextView) -> Unit) { myLocationView = action }
    @JvmName("onToSee")
    fun setToSeeAction(action: (UserBean) -> Unit) { toSeeAction = action }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val count = itemCount
        // With exactly one item, the card's scale is reset to 1; with any other count, scaleX and
        // scaleY are left as they are.
        if (count == 1) {
            holder.itemView.apply {
                scaleX = 1f
                scaleY = 1f
            }
        }
        val userBean = listData[position]

        // take(10) keeps at most the first ten characters, and a shorter create_time is shown
        // whole.
        holder.setText(R.id.lastDate, userBean.create_time.take(10))
        holder.setText(R.id.myselfLabel, userBean.remark)

        val currentLocation = holder.getView(R.id.currentLocation) as TextView


        val userInfo = UserInfo.userInfo
        // Runs only when a user is signed in and the ids match, and it runs before the address
        // text is written below.
        if (userInfo != null && userBean.user_id==userInfo.user_id) {
            myLocationView?.invoke(currentLocation)
        }
        currentLocation.text = userBean.address


        (holder.getView(R.id.currentLocation) as MosaicTextView).isMosaic = position != 0 && !UserInfo.isVip


        holder.getView(R.id.myTrack).setOnClickListener {
            toSeeAction?.invoke(userBean)
        }

        holder.getView(R.id.addPeople).setOnClickListener {
            addFriendsAction?.invoke(userBean)
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }
}
