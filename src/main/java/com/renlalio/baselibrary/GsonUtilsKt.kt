/*
 * Shares one lazily created Gson instance between extension functions that turn any object into
 * JSON and parse JSON back into a reified type.
 */
@file:JvmName("GsonUtilsKt")

package com.renlalio.baselibrary

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken


val gson by lazy{ Gson() }

/**
 * 将对象转换为JSON字符串
 */
public fun Any.toJsonWithGson():String{
    return gson.toJson(this,)
}

/**
 * 将JSON字符串转换回对象，解析失败时返回 null
 * ```
 * var user = jsonString.fromJsonWithGson<User>()
 * ```
 */
public inline fun <reified T: Any> String.fromJsonWithGson(): T? {
    return try {
        // Reified T lets the token keep generic arguments, so a call with List<User> yields users
        // rather than raw maps.
        val type = object : TypeToken<T>() {}.type
        gson.fromJson(this,type)
    } catch (e: Exception) {
        null
    }
}
