/*
 * Models a contact relationship that has a location. Remarks and view permissions are stored for
 * both directions of a host/guest pair. Each accessor picks its field by comparing the logged-in
 * user's id with host_user_id and uses the guest side otherwise. The address comes from place_str
 * when set, else from a Geocoder reverse lookup of latitude and longitude.
 */
package com.ixravo.app.bean

import android.location.Geocoder
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.bean.UserInfo

class UserBean {
    var id = 0
    var user_id = 0
    val user_mobile = ""


    //地址相关信息
    var longitude = "0"
    var latitude = "0"
    var create_time = ""

    //我在某人手机里的备注名
    private var host_remark_guest = ""
    //某人在我手机里的备注名
    private var guest_remark_host = ""

    //我给某人的查看权限 1可查看，2不可查看
    var host_look_guest = 0
    //某人给我的查看权限 1可查看，2不可查看
    var guest_look_host = 0
    //主用户id
    private var host_user_id = 0

    //客户id
    private var guest_user_id = 0

    /**
     * 是否有查看另一个人位置的权限
     */
    fun seePermission(): Boolean{
        // A null userId matches no id, so it falls through to the guest_look_host check.
        return if(userId == user_id){
            //我自已，我永远可以查我的位置
            true
        }else{
            //谁是host,用保存的字段判断
            if(userId == host_user_id) host_look_guest == 1 else guest_look_host == 1
        }
    }

    /**
     * 此好友给我的查看权限
     */
    fun friendHavePermission(): Boolean{
        // Reads the opposite field from seePermission, the same one the permission setter writes.
        return if(userId == host_user_id) guest_look_host == 1 else host_look_guest == 1
    }

    /**
     * 设置权限
     */
    var permission: Boolean get() = friendHavePermission()
    set(have){
        val current = if(userId == host_user_id) guest_look_host else host_look_guest
        // If the host user has guest_look_host at 2 and sets true, true xor false is true, so the
        // value becomes 2 % 2 + 1 = 1. A stored 0 set to false needs no update and stays 0.
        val needUpdate = have xor (current == 1)
        if(needUpdate){
            if(userId == host_user_id){
                guest_look_host = current % 2 + 1
            }else{
                host_look_guest = current % 2 + 1
            }
        }
    }

    fun isOneSelf(): Boolean{
        return userId == user_id
    }

    var remark: String get(){
        val remark = if(userId == host_user_id) host_remark_guest else guest_remark_host
        // An empty remark falls back to the id, so user_id 42 shows as "42".
        return if (remark.isEmpty()) user_id.toString() else remark
    }
    set(remark){
        if(userId == host_user_id) host_remark_guest = remark else guest_remark_host = remark
    }

    var place_str: String?= null

    val address: String get(){
        var address = place_str
        if(address == null){
            // The lookup result is not saved into place_str, so the lookup runs again on every
            // read.
            address = toAddress(latitude, longitude)
            if(address == null){
                address = "Unknown"
            }
        }
        return address
    }

    companion object{
        fun toAddress(latitude: String, longitude: String): String?{
            return try {
                val list = Geocoder(BaseConstant.context).getFromLocation(latitude.toDouble(), longitude.toDouble(),1)
                list?.firstOrNull()?.getAddressLine(0)//地址
            }catch (e: Exception){
                null
            }
        }
        val userId: Int?
            get() = UserInfo.getUserInfo()?.user_id
    }

    fun permissionToInt(have: Boolean): Int{
        return if(have) 1 else 2
    }
}
