/*
 * Fetches one friend's track between two times and hands the parsed fixes or an error text to the
 * caller's callbacks. Only one track request is kept: a new call cancels the previous one, and
 * clearing the view model cancels the last.
 */
package com.ixravo.app.model

import androidx.lifecycle.ViewModel
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.ixravo.app.bean.PathBean
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog
import org.json.JSONObject

class FriendTrackViewModel : ViewModel() {

    private val gson = Gson()

    /**
     * The request in flight, kept only so it can be cancelled.
     */
    private var friendTracks: StringRequest? = null

    /**
     * The fixes of friendId between the two times (epoch ms), oldest first. userId is the one
     * asking, which the server checks against the friend's permission.
     */
    fun requestGetFriendTracks(
        userId: Int,
        friendId: Int,
        startTime: Long,
        endTime: Long,
        success: (List<PathBean>) -> Unit,
        fail: (String) -> Unit
    ) {
        // Cancelling first means that, after a quick change of time range, only the latest answer
        // is delivered.
        friendTracks?.cancel()
        friendTracks = NetworkUtil.sendPostSecret(
            "https://api.service.example/Tools/Location/track",
            mapOf(
                "user_id" to userId.toString(),
                "fred_id" to friendId.toString(),
                "start_time" to startTime.toString(),
                "end_time" to endTime.toString()
            ),
            {
                iLog(it, "好友轨迹")
                try {
                    val jsonObject = JSONObject(it)
                    // msg is read before code, so a body without msg ends in the generic failure
                    // even when code is 200.
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    if (code == 200) {
                        val data = jsonObject.getJSONArray("data").toString()
                        // The data array is parsed into PathBean items in the order the server
                        // sent them.
                        success(gson.fromJson(data, Array<PathBean>::class.java).toList())
                    } else {
                        fail(msg)
                    }
                } catch (e: Exception) {
                    fail("Failed to get track")
                    e.printStackTrace()
                }
            }, {
                fail("Failed to get track")
                eLog(it, "好友轨迹")
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        friendTracks?.cancel()
    }
}
