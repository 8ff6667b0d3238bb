/*
 * All reads and writes go to the one lazily opened file, so BaseConstant.context has to be set
 * before the first call.
 */
package com.renlalio.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences
import com.renlalio.baselibrary.BaseConstant

/**
 * The app's stored values: one SharedPreferences file over BaseConstant.context, opened on first use.
 */
object SPUtil {
    private val sp: SharedPreferences by lazy { BaseConstant.context.getSharedPreferences("sp_util", Context.MODE_PRIVATE) }

    /**
     * Returns the object itself, for callers written against an instance.
     */
    fun getInstance() = this

    fun getString(key: String, def: String? = null): String? = sp.getString(key, def)
    /**
     * apply updates the in-memory values at once and writes to disk in the background.
     */
    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun getBoolean(key: String, def: Boolean = false) = sp.getBoolean(key, def)
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getLong(key: String, def: Long = 0L) = sp.getLong(key, def)
    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()
}
