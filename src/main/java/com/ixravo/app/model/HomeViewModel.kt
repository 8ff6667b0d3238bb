/*
 * Holds the friend list shown on the home screen and sends the friend-management requests that
 * belong to it. The list lives in userDataModel and starts with the shared myselfUserBean entry,
 * whether the list loads, fails or is reset. Each request kind keeps its last StringRequest in its
 * own field. A new call of that kind cancels the one still pending, and onCleared cancels all of
 * them. The remark, delete, permission and invite calls report back through the caller's success
 * and failure callbacks rather than LiveData, and they treat response code 200 as success.
 */
package com.ixravo.app.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.toolbox.StringRequest
import com.ixravo.app.bean.UserBean
import com.ixravo.app.fragment.LocationFragment
import com.google.gson.Gson
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

class HomeViewModel : ViewModel() {
    /**
     * The companion holds one entry that every HomeViewModel instance shares.
     */
    companion object {
        // Entry for the current user, always placed first in the friend list
        val myselfUserBean by lazy {
            // Location and time are read only once, when myselfUserBean is first used, so later
            // fixes do not change this entry's place, coordinates or create_time.
            val lastLocation = LocationFragment.getLastLocation()
            // Turns the last fix time into year-month-day hours:minutes:seconds text for
            // create_time.
            val lastTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(LocationFragment.getLastLocationTime())
            UserBean().apply {
                // Keeps the user id in sync with the logged-in user
                UserInfo.userInfoData.observeForever {
                    // A null user gives id 0 until a logged-in user is emitted.
                    user_id = it?.user_id ?: 0
                }
                // Without a last location the entry falls back to "Unknown" and to coordinates
                // given as "0" strings.
                place_str = lastLocation?.address ?: "Unknown"
                remark = "Myself"
                latitude = lastLocation?.latitude?.toString() ?: "0"
                longitude = lastLocation?.longitude?.toString() ?: "0"
                create_time = lastTime
            }
        }
    }


    /**
     * Reading this field builds myselfUserBean if nothing has built it yet; until a request
     * completes, the list holds only that entry.
     */
    val userDataModel = MutableLiveData(listOf(myselfUserBean))

    /**
     * Each of these fields keeps the latest request of one kind, so the next call of that kind and
     * onCleared can cancel it.
     */
    private var friendRequest: StringRequest? = null
    private var reRemarks: StringRequest? = null
    private var delete: StringRequest? = null
    private var notSee: StringRequest? = null
    private var addFriend: StringRequest? = null

    private val gson = Gson()

    fun requestFriendList(userId: Int) {
        // Cancelling first means only the newest friend-list response updates userDataModel.
        friendRequest?.cancel()
        friendRequest = NetworkUtil.sendPostSecret(
            "https://api.service.example/Tools/Location/friendList",
            mapOf("user_id" to userId.toString()),
            {
                iLog(it, "好友信息")
                // The list is rebuilt from scratch on each response, with myself first; for data
                // [A, null, B] the result is [myself, A, B].
                val list = ArrayList<UserBean>()
                list.add(myselfUserBean)
                try {
                    val jsonObject = JSONObject(it)
                    val jsonArray = jsonObject.getJSONArray("data")
                    for (index in 0 until jsonArray.length()) {
                        // JSON null entries print as "null" and are skipped, so no null bean
                        // enters the list.
                        if (jsonArray.get(index).toString() == "null")continue
                        list.add(gson.fromJson(jsonArray.getString(index), UserBean::class.java))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A parse error stops the loop but keeps the beans added so far, and that partial
                // list is still published here.
                userDataModel.value = list
            }, {
                // On a network error all friends are dropped and only the myself entry remains.
                val list = ArrayList<UserBean>()
                list.add(myselfUserBean)
                userDataModel.value = list
                eLog(it, "好友信息")
            }
        )
    }

    /**
     * Clears every friend and leaves the list as it was at construction.
     */
    fun resetData() {
        val list = ArrayList<UserBean>()
        list.add(myselfUserBean)
        userDataModel.value = list
    }

    fun requestModifyRemarks(
        userId: Int,
        friendId: Int,
        newRemarks: String,
        successAction: () -> Unit,
        failAction: (String) -> Unit
    ) {
        reRemarks?.cancel()
        reRemarks = NetworkUtil.sendPostSecret(
            "https://api.service.example/Tools/Location/updateMark",
            mapOf(
                "user_id" to userId.toString(),
                "fred_id" to friendId.toString(),
                "remark" to newRemarks
            ),
            {
                iLog(it, "修改备注")
                try {
                    val jsonObject = JSONObject(it)
                    // msg is read before code, so a reply without msg lands in the catch branch
                    // even when code is 200.
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    // Only code 200 counts as success; any other code passes the server's msg to
                    // failAction.
                    if (code == 200) {
                        successAction.invoke()
                    } else {
                        failAction.invoke(msg)
                    }
                } catch (e: Exception) {
                    // Unparsable bodies and missing fields end in this fixed message instead of
                    // the server text.
                    failAction.invoke("Failed to modify comments")
                    e.printStackTrace()
                }
            }, {
                failAction.invoke("Failed to modify comments")
                eLog(it, "修改备注")
            }
        )
    }

    fun requestDeleteFriends(
        userId: Int,
        friendId: Int,
        successAction: () -> Unit,
        failAction: (String) -> Unit
    ) {
        delete?.cancel()
        delete = NetworkUtil.sendPostSecret(
            "https://api.service.example/Tools/Location/deleFriend",
            mapOf(
                "user_id" to userId.toString(),
                "dele_id" to friendId.toString()
            ),
            {
                iLog(it, "删除好友")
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
                    failAction.invoke("Failed to delete friend")
                    e.printStackTrace()
                }
            }, {
                failAction.invoke("Failed to delete friend")
                eLog(it, "删除好友")
            }
        )
    }

    fun requestNotSeeFriends(
        userId: Int,
        friend: UserBean,
        successAction: () -> Unit,
        failAction: (String) -> Unit
    ) {
        notSee?.cancel()
        val friendHavePermission = friend.friendHavePermission()
        // The permit sent is the opposite of the friend's current permission, so each call toggles
        // it.
        val permissionToInt = friend.permissionToInt(!friendHavePermission)
        notSee = NetworkUtil.sendPostSecret(
            "https://api.service.example/Tools/Location/alterPermit",
            mapOf(
                "user_id" to userId.toString(),
                "fred_id" to friend.user_id.toString(),
                "permit" to permissionToInt.toString()
            ),
            {
                iLog(it, "不看他")
                try {
                    val jsonObject = JSONObject(it)
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    if (code == 200) {
                        // The bean changes only after the server confirms, so a failed call leaves
                        // friend.permission as it was.
                        friend.permission = !friendHavePermission
                        successAction.invoke()
                    } else {
                        failAction.invoke(msg)
                    }
                } catch (e: Exception) {
                    failAction.invoke("Failed to set \"Don't look at him\"")
                    e.printStackTrace()
                }
            }, {
                failAction.invoke("Failed to set \"Don't look at him\"")
                eLog(it, "不看他")
            }
        )
    }

    /**
     * Invites a user, given as {area_code, phone} or {fred_id}, to be a friend.
     */
    fun requestAddFriend(
        userId: Int,
        target: Map<String, String>,
        successAction: () -> Unit,
        failAction: (String) -> Unit
    ) {
        addFriend?.cancel()
        addFriend = NetworkUtil.sendPostSecret(
            "https://api.service.example/Tools/Location/invite",
            mapOf("user_id" to userId.toString()) + target,
            {
                iLog(it, "添加好友")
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
                    failAction.invoke("Failed to add friend")
                }
            }, {
                failAction.invoke("Failed to add friend")
                eLog(it, "添加好友")
            }
        )
    }

    /**
     * Cancels every pending request so that no callback runs after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        friendRequest?.cancel()
        reRemarks?.cancel()
        delete?.cancel()
        notSee?.cancel()
        addFriend?.cancel()
    }
}
