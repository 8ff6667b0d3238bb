/*
 * Handles the emergency-contact operations: listing, adding and deleting contacts and sending a
 * help message, each as a POST through NetworkUtil.sendPostSecret. Each operation keeps its
 * returned StringRequest in its own field. Starting an operation cancels the previous request of
 * the same kind, so at most one of each kind is pending, and onCleared cancels all four. All
 * replies are handled the same way. A code of 200 means success. Any other code passes the
 * server's "msg" to failAction. Parse errors and request errors give a fixed English message
 * instead.
 */
package com.ixravo.app.model

import androidx.lifecycle.ViewModel
import com.android.volley.toolbox.StringRequest
import com.ixravo.app.bean.UrgentBean
import com.google.gson.Gson
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog
import org.json.JSONObject

class UrgentViewModel : ViewModel() {

    /**
     * One Gson instance is reused for every list element.
     */
    private val gson = Gson()

    /**
     * Each request field is null until its operation first runs, and afterwards holds the most
     * recent request of that kind.
     */
    private var getUrgentList: StringRequest? = null

    private var addUrgent: StringRequest? = null

    private var deleteUrgent: StringRequest? = null

    private var sendHelp: StringRequest? = null

    fun requestGetUrgentList(
        userId: Int,
        successAction: (urgentList: List<UrgentBean>) -> Unit,
        failAction: (error: String) -> Unit,
    ) {

        // Volley delivers no response for a cancelled request, so a slower, older list reply
        // cannot overwrite a newer one.
        getUrgentList?.cancel()
        getUrgentList = NetworkUtil.sendPostSecret(
            "https://backend.example/Tools/Location/fastLinkmanList",
            mapOf(
                "user_id" to userId.toString()
            ),
            { s ->
                iLog(s, "紧急联系人列表")
                try {
                    val jsonObject = JSONObject(s)
                    // "msg" is read before "code". A reply without "msg" therefore throws even
                    // when code is 200, and it ends in failAction.
                    val msg = jsonObject.getString("msg")
                    // getInt also accepts a numeric string such as "200"; a non-numeric code
                    // throws and is caught below.
                    val code = jsonObject.getInt("code")
                    if (code == 200) {
                        val urgentList = ArrayList<UrgentBean>()
                        // "data" must be a JSON array. Each element is turned back into a string
                        // and parsed by Gson, so a data array of two objects yields two UrgentBean
                        // items. An empty array calls successAction with an empty list.
                        val jsonArray = jsonObject.getJSONArray("data")
                        val size = jsonArray.length()
                        for (i in 0 until size) {
                            urgentList.add(gson.fromJson(jsonArray.getString(i), UrgentBean::class.java))
                        }
                        successAction(urgentList)
                    } else {
                        failAction(msg)
                    }
                } catch (e: Exception) {
                    // Because successAction runs inside the try, an exception thrown by the
                    // caller's own callback also lands here and triggers failAction after success
                    // was already reported.
                    failAction("Failed to get emergency contact list")
                    iLog("紧急联系人列表失败:${e.stackTraceToString()}")
                }
            },
            {
                // Request-level errors from NetworkUtil end here, without a server message.
                failAction("Failed to get emergency contact list")
                eLog(it, "紧急联系人列表")
            })
    }

    fun requestAddUrgent(
        userId: Int,
        regionCode: String,
        phoneNumber: String,
        successAction: () -> Unit,
        failAction: (error: String) -> Unit,
    ) {

        addUrgent?.cancel()
        // The phone number is sent as "fred_phone" and the region code as "area_code".
        addUrgent = NetworkUtil.sendPostSecret(
            "https://backend.example/Tools/Location/addFastLinkman",
            mapOf(
                "user_id" to userId.toString(),
                "fred_phone" to phoneNumber,
                "area_code" to regionCode
            ),
            { s ->
                iLog(s, "增加紧急联系人")
                try {
                    val jsonObject = JSONObject(s)
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    if (code == 200) {
                        successAction()
                    } else {
                        failAction(msg)
                    }
                } catch (e: Exception) {
                    // Same handling as the list request: parse failures, missing fields and
                    // exceptions from successAction all end here.
                    failAction("Failed to add emergency contact")
                    e.printStackTrace()
                }
            },
            {
                failAction("Failed to add emergency contact")
                eLog(it, "增加紧急联系人")
            })
    }

    fun requestDeleteUrgent(
        userId: Int,
        phoneNumber: String,
        successAction: () -> Unit,
        failAction: (error: String) -> Unit,
    ) {

        deleteUrgent?.cancel()
        // The contact to delete is identified by user id and phone number only; no region code is
        // sent.
        deleteUrgent = NetworkUtil.sendPostSecret(
            "https://backend.example/Tools/Location/deleFastLinkman",
            mapOf(
                "user_id" to userId.toString(),
                "fred_phone" to phoneNumber
            ),
            { s ->
                iLog(s, "删除紧急联系人")
                try {
                    val jsonObject = JSONObject(s)
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    if (code == 200) {
                        successAction()
                    } else {
                        failAction(msg)
                    }
                } catch (e: Exception) {
                    failAction("Failed to delete emergency contact")
                    e.printStackTrace()
                }
            },
            {
                failAction("Failed to delete emergency contact")
                eLog(it, "删除紧急联系人")
            })
    }

    fun requestSendHelp(
        userId: Int,
        successAction: () -> Unit,
        failAction: (error: String) -> Unit,
    ) {
        // Cancelling first means two quick taps leave only the second help request pending.
        sendHelp?.cancel()
        sendHelp = NetworkUtil.sendPostSecret(
            "https://backend.example/Tools/Location/sendHelpMessage",
            mapOf(
                "user_id" to userId.toString(),
                "user_type" to 10.toString()
            ),
            { s ->
                iLog(s, "发送求助")
                try {
                    val jsonObject = JSONObject(s)
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    if (code == 200) {
                        successAction()
                    } else {
                        failAction(msg)
                    }
                } catch (e: Exception) {
                    failAction("Failed to send help")
                    e.printStackTrace()
                }
            },
            {
                failAction("Failed to send help")
                eLog(it, "发送求助")
            })
    }

    /**
     * Each field is cancelled only if it was set. Cancelling an already finished request has no
     * further effect in Volley.
     */
    override fun onCleared() {
        super.onCleared()
        getUrgentList?.cancel()
        addUrgent?.cancel()
        deleteUrgent?.cancel()
        sendHelp?.cancel()
    }
}
