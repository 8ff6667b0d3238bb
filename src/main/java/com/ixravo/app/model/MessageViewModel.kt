/*
 * Loads the user's message list and answers friend invites from it. Each answer is a POST whose
 * JSON reply counts as success only when code is 200. Results go straight to the caller's
 * callbacks, and nothing is kept in LiveData. Each request kind keeps its last StringRequest, so a
 * repeat call cancels the one still pending, and onCleared cancels all three.
 */
package com.ixravo.app.model

import androidx.lifecycle.ViewModel
import com.android.volley.toolbox.StringRequest
import com.ixravo.app.bean.MessageBean
import com.google.gson.Gson
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog
import org.json.JSONObject

class MessageViewModel : ViewModel() {
    /**
     * Each field keeps the latest request of its kind, so a repeat call or onCleared can cancel
     * it.
     */
    private var getMessageList: StringRequest? = null
    private var agree: StringRequest? = null
    private var reject: StringRequest? = null
    private val gson = Gson()
    fun requestGetMessage(
        userId: Int,
        successAction: (List<MessageBean>) -> Unit,
        failAction: (String) -> Unit
    ) {
        getMessageList?.cancel()
        getMessageList = NetworkUtil.sendPostSecret(
            "https://api.service.example/Tools/Location/messageList",
            mapOf("user_id" to userId.toString(), "category" to 1.toString()),
            {
                iLog(it, "获得消息列表")
                try {
                    val jsonObject = JSONObject(it)
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    if (code == 200) {
                        val list = ArrayList<MessageBean>()
                        // Messages sit under data.lists, one level below data.
                        val jsonArray = jsonObject.getJSONObject("data").getJSONArray("lists")
                        for (index in 0 until jsonArray.length()) {
                            // Any entry that fails to parse aborts the whole list: failAction runs
                            // and no partial list reaches successAction.
                            list.add(gson.fromJson(jsonArray.getString(index), MessageBean::class.java))
                        }
                        successAction.invoke(list)
                    } else {
                        failAction.invoke(msg)
                    }
                } catch (e: Exception) {
                    failAction.invoke("Failed to get message list")
                    e.printStackTrace()
                }
            }, {
                failAction.invoke("Failed to get message list")
                eLog(it, "获得消息列表")
            }
        )
    }

    fun requestAgree(
        userId: Int,
        messageId: Int,
        sendout_user_id: Int,
        successAction: () -> Unit,
        failAction: (String) -> Unit
    ) {
        agree?.cancel()
        agree = NetworkUtil.sendPostSecret(
            "https://api.service.example/Tools/Location/allowInvite",
            mapOf("user_id" to userId.toString(), "fred_id" to sendout_user_id.toString(), "message_id" to messageId.toString()),
            {
                iLog(it, "同意添加好友")
                try {
                    val jsonObject = JSONObject(it)
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    // Success carries no data; the caller must reload the message list itself to
                    // see the change.
                    if (code == 200) {
                        successAction.invoke()
                    } else {
                        failAction.invoke(msg)
                    }
                } catch (e: Exception) {
                    failAction.invoke("Failed to send")
                    e.printStackTrace()
                }
            }, {
                failAction.invoke("Failed to send")
                eLog(it, "同意添加好友")
            }
        )
    }

    fun requestReject(
        userId: Int,
        messageId: Int,
        successAction: () -> Unit,
        failAction: (String) -> Unit
    ) {
        reject?.cancel()
        reject = NetworkUtil.sendPostSecret(
            "https://api.service.example/Tools/Location/refuseInvite",
            mapOf("user_id" to userId.toString(), "message_id" to messageId.toString()),
            {
                iLog(it, "拒绝添加好友")
                try {
                    val jsonObject = JSONObject(it)
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    if (code == 200) {
                        successAction.invoke()
                    } else {
                        failAction.invoke(msg)
                    }
                } catch (e: Exception) {
                    failAction.invoke("Failed to send")
                    e.printStackTrace()
                }
            }, {
                failAction.invoke("Failed to send")
                eLog(it, "拒绝添加好友")
            }
        )
    }

    /**
     * Cancels any pending load, accept or reject, so no callback reaches a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        getMessageList?.cancel()
        agree?.cancel()
        reject?.cancel()
    }
}
