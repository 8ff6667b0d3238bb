/*
 * Uploads feedback pictures: uploadFile posts the raw file and waits on OkHttp's own threads. It
 * then hands the resulting URL, or an error text, back on the main thread. All uploads share one
 * lazily built client.
 */
package com.ixravo.app.model

import android.os.Handler
import android.os.Looper
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Object storage for feedback pictures: the file's bytes are stored under appId/key and the
 * answer names the URL they can be fetched from.
 */
object BDOS {

    /**
     * SendViewModel cancels the uploads of this client when it is cleared.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient()
    }

    /**
     * OkHttp calls back on its worker threads, and callers update views, so both outcomes are
     * posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Both callbacks run on the main thread; a cancelled upload calls neither.
     */
    fun uploadFile(
        file: File,
        appId: String,
        key: String,
        success: (String) -> Unit,
        fail: (String) -> Unit
    ) {
        val request = Request.Builder()
            .url(BaseConstant.backendUrl("https://bdos.service.example/bdos/$appId/$key"))
            .post(file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                eLog(e.toString(), "上传图片")
                // A cancelled call also arrives here, and then it is only logged.
                if (!call.isCanceled()) mainHandler.post { fail("Failed to upload picture") }
            }

            override fun onResponse(call: Call, response: Response) {
                val url = try {
                    // response.use closes the body; a missing body fails parsing and ends in fail.
                    val jsonObject = JSONObject(response.use { it.body?.string() ?: "" })
                    iLog(jsonObject.toString(), "上传图片")
                    // Success is judged by the JSON code field, not the HTTP status: a code of 200
                    // returns data.url. Any other code, a missing field or bad JSON gives null and
                    // the fixed failure text.
                    if (jsonObject.getInt("code") == 200) {
                        jsonObject.getJSONObject("data").getString("url")
                    } else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                mainHandler.post {
                    if (url != null) success(url) else fail("Failed to upload picture")
                }
            }
        })
    }
}
