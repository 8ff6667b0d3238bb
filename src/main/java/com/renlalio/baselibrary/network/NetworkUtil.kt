/*
 * The four-argument sendPostSecret and sendPost both end in the five-argument sendPostSecret,
 * which builds the request and queues it. A plain four-argument call picks the onSuccess/onFailure
 * overload, because Kotlin prefers a candidate that needs no default values.
 */
package com.renlalio.baselibrary.network

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.renlalio.baselibrary.BaseConstant

/**
 * Form-encoded POSTs through the shared Volley queue. Every URL goes through
 * BaseConstant.backendUrl; Volley delivers both callbacks on the main thread.
 */
object NetworkUtil {

    fun sendPostSecret(
        url: String, params: Map<String, String>,
        response: (String) -> Unit, error: (String) -> Unit,
        extra: Map<String, String> = emptyMap()
    ): StringRequest {
        // A Volley error without a message reaches the caller as "Network error".
        val request = object : StringRequest(Request.Method.POST, BaseConstant.backendUrl(url),
            Response.Listener<String> { response(it) },
            Response.ErrorListener { error(it.message ?: "Network error") }) {
            // Sent as the form body; when a key is in both maps, the value from extra wins.
            override fun getParams(): Map<String, String> = params + extra
        }
        BaseConstant.volley.add(request)
        // Returned so a caller can keep the queued request, for example to cancel it.
        return request
    }

    // The same call for callers that name the callbacks onSuccess/onFailure
    fun sendPostSecret(url: String, params: Map<String, String>, onSuccess: (String) -> Unit, onFailure: (String) -> Unit): StringRequest =
        sendPostSecret(url, params, response = onSuccess, error = onFailure)

    /**
     * Each value is sent as its toString, so 5 goes as "5" and true as "true".
     */
    fun sendPost(url: String, params: Map<String, Any>, response: (String) -> Unit, error: (String) -> Unit): StringRequest =
        sendPostSecret(url, params.mapValues { it.value.toString() }, response = response, error = error)
}
