/*
 * Sends four POST requests through NetworkUtil and reads each reply as JSON, where code 200 means
 * success and msg carries the server's reason otherwise. The share-link and account-deletion
 * requests report through the success and failure callbacks. Phone binding and nickname change
 * suspend the caller until a reply arrives and return a Result. Each request is kept in a field so
 * a repeat call cancels the earlier one. requestWriteOff, bindPhone and modifyNick share the
 * writeOff field, so starting any of them cancels whichever is still pending, and onCleared
 * cancels everything.
 */
package com.ixravo.app.model

import androidx.lifecycle.ViewModel
import com.android.volley.toolbox.StringRequest
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class MyViewModel : ViewModel() {
    /**
     * Pending request of requestShareLink, cancelled by the next call and by onCleared.
     */
    private var shareLink: StringRequest? = null
    private var writeOff: StringRequest? = null
    // The caller waiting on writeOff; a cancelled request never answers, so it is cancelled with it.
    private var writeOffWaiting: CancellableContinuation<Result<Unit>>? = null

    //获得分享链接
    fun requestShareLink(successAction: (String) -> Unit, failAction: (String) -> Unit) {
        // A Volley request that is cancelled never calls its listeners, so only the newest request
        // can reach the callbacks.
        shareLink?.cancel()
        shareLink = NetworkUtil.sendPost(
            "https://tools.service.example/usercenter/position/getShareUrl", mapOf(
                "user_type" to 10,
            ), {
                iLog(this, it, "获得链接")
                try {
                    val json = JSONObject(it)
                    val msg = json.getString("msg")
                    val code = json.getInt("code")
                    // The data object is read before code is checked, so a reply that lacks data
                    // ends in the catch block with the fixed message rather than with msg.
                    val data = json.getJSONObject("data")
                    if (code == 200) {
                        val url = data.getString("down_url")
                        // The parts are joined as title, a blank line, then content with the URL
                        // right after it: title "A", content "B", down_url "u" gives "A\n\nBu".
                        successAction(data.getString("title") + "\n\n" + data.getString("content") + url)
                    } else {
                        failAction.invoke(msg)
                    }
                } catch (e: Exception) {
                    // Any reply that is not JSON or lacks a key ends here.
                    failAction.invoke("Failed to get link")
                    e.printStackTrace()
                }
            }, {
                // The error listener handles network and HTTP failures.
                failAction.invoke("Failed to get link")
                eLog(this, it, "获得链接")
            }
        )
    }

    //注销
    fun requestWriteOff(userId: Int, successAction: () -> Unit, failAction: (String) -> Unit) {
        writeOff?.cancel()
        // The request cancelled just above belonged to any suspended bindPhone or modifyNick
        // caller, so that caller is cancelled too instead of waiting for ever.
        writeOffWaiting?.cancel()
        writeOff = NetworkUtil.sendPostSecret(
            "https://tools.service.example/Tools/Location/logout", mapOf(
                "user_id" to userId.toString(),
            ), {
                iLog(this, it, "注销")
                try {
                    val json = JSONObject(it)
                    val msg = json.getString("msg")
                    val code = json.getInt("code")
                    if (code == 200) {
                        // The success callback runs before the local user state is cleared by
                        // UserInfo.logOut.
                        successAction()
                        UserInfo.logOut()
                    } else {
                        failAction.invoke(msg)
                    }
                } catch (e: Exception) {
                    failAction.invoke("Logout failed")
                    e.printStackTrace()
                }
            }, {
                failAction.invoke("Logout failed")
                eLog(this, it, "注销")
            }
        )
    }

    /**
     * Shares the writeOff slot with requestWriteOff and modifyNick: starting any of them cancels
     * whichever is still pending, and the caller waiting on it.
     */
    suspend fun bindPhone(userId: Int, phone: String, area_code: String): Result<Unit> {
        // The outer Result.success passed to resumeWith resumes the coroutine normally, and the
        // inner Result is what the caller receives, so server, parse and network failures come
        // back as Result.failure rather than as thrown exceptions.
        return suspendCancellableCoroutine { cont ->
            writeOff?.cancel()
            // The field is not cleared after a resume, and cancelling a continuation that has
            // already resumed has no effect.
            writeOffWaiting?.cancel()
            // Stored so that a later call on the shared slot, or onCleared, can cancel this
            // caller.
            writeOffWaiting = cont
            writeOff = NetworkUtil.sendPostSecret(
                "https://tools.service.example/Tools/Location/addphone", mapOf(
                    "user_id" to userId.toString(),
                    "area_code" to area_code,
                    "mobile" to phone
                ), {
                    try {
                        val json = JSONObject(it)
                        val msg = json.getString("msg")
                        val code = json.getInt("code")
                        if (code == 200) {
                            cont.resumeWith(Result.success(Result.success(Unit)))
                        } else {
                            cont.resumeWith(Result.success(Result.failure(Exception(msg))))
                        }
                    } catch (e: Exception) {
                        cont.resumeWith(Result.success(Result.failure(e)))
                        e.printStackTrace()
                    }
                }, {
                    // The VolleyError's text is appended to the message.
                    cont.resumeWith(Result.success(Result.failure(Exception("Failed to bind phone " + it))))
                }
            )
        }
    }

    /**
     * Works like bindPhone but sends user_nick, and it uses the same shared request slot.
     */
    suspend fun modifyNick(userId: Int, nick: String): Result<Unit> {
        return suspendCancellableCoroutine { cont ->
            writeOff?.cancel()
            writeOffWaiting?.cancel()
            writeOffWaiting = cont
            writeOff = NetworkUtil.sendPostSecret(
                "https://tools.service.example/Tools/Location/modifyInforma", mapOf(
                    "user_id" to userId.toString(),
                    "user_nick" to nick
                ), {
                    try {
                        val json = JSONObject(it)
                        val msg = json.getString("msg")
                        val code = json.getInt("code")
                        if (code == 200) {
                            cont.resumeWith(Result.success(Result.success(Unit)))
                        } else {
                            cont.resumeWith(Result.success(Result.failure(Exception(msg))))
                        }
                    } catch (e: Exception) {
                        cont.resumeWith(Result.success(Result.failure(e)))
                        e.printStackTrace()
                    }
                }, {
                    cont.resumeWith(Result.success(Result.failure(Exception("Failed to modify nickname " + it))))
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        shareLink?.cancel()
        writeOff?.cancel()
        // A caller still suspended in bindPhone or modifyNick ends with a CancellationException.
        writeOffWaiting?.cancel()
    }

}
