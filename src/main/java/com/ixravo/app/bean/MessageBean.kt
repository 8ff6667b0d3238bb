/*
 * Holds one message between two users and turns its numeric type and status into display text.
 * Which phone number it shows depends on whether the logged-in user sent the message. The agree
 * and reject calls change status, which in turn changes textContent, statusResult and isAgree.
 */
package com.ixravo.app.bean

import com.ixravo.app.R
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.bean.UserInfo

//消息
class MessageBean {
    var id = 0
        private set
    //接受消息的用户id
    var receive_user_id = 0
        private set
    //接受消息的用户注册手机号
    var receive_phone = ""
    //发出消息的用户id
    var sendout_user_id = 0
        private set
    //发出消息的用户注册手机号
    var sendout_phone = ""
    //文本消息内容
    val content = ""
    //消息状态  1未处理 2已同意 3已拒绝
    var status = 0
    //消息类型  1系统消息  2位置求助  3文本消息
    var type = 0
        private set
    val create_time = ""

    val isMySelfSend: Boolean get() {
        // With no logged-in user the left side is null, so the message counts as received.
        return UserInfo.getUserInfo()?.user_id == sendout_user_id
    }

    /**
     * 根据当前用户id。选择展示发出消息的人 或者 接收消息的人的手机号
     */
    val textContent: String get() {
        return when (type){
            1 -> {
                when(status){
                    // For example, type 1 with status 2 shows message_sys_content3 with
                    // receive_phone to the sender, and message_sys_content4 with sendout_phone to
                    // anyone else.
                    1 -> if(isMySelfSend) BaseConstant.context.getString(R.string.message_sys_content1, receive_phone)else BaseConstant.context.getString(R.string.message_sys_content2, sendout_phone)
                    2 -> if(isMySelfSend) BaseConstant.context.getString(R.string.message_sys_content3, receive_phone)else BaseConstant.context.getString(R.string.message_sys_content4, sendout_phone)
                    3 -> if(isMySelfSend) BaseConstant.context.getString(R.string.message_sys_content5, receive_phone)else BaseConstant.context.getString(R.string.message_sys_content6, sendout_phone)
                    else -> ""
                }
            }
            2 -> {
                // Location requests show the sender message_sys_content7 with no argument and show
                // others message_sys_content8 with the sender's phone.
                if(isMySelfSend) BaseConstant.context.getString(R.string.message_sys_content7) else BaseConstant.context.getString(R.string.message_sys_content8, sendout_phone)
            }
            3 -> content
            else -> ""
        }
    }
    val statusResult: String? get() {
        return when(status){
            1 ->{
                "Unhandled"
            }
            2 ->{
                "Agreed"
            }
            3 ->{
                "Rejected"
            }
            else -> null
        }
    }

    val isAgree: Boolean get() {
        return status == 2
    }
    fun agree(){
        status = 2
    }
    fun reject(){
        status = 3
    }
}
