/*
 * Collects app-wide helpers for logging, toasts, MD5 hashing, dp conversion, child iteration and a
 * permission prompt. All toast overloads end in the Context versions, which share the top-level
 * toast variable so that a new message cancels the one still on screen. Only eLog writes to
 * Logcat; dLog and iLog accept the same arguments but have empty bodies. The owner-taking
 * overloads let callers pass an explicit object whose class name becomes the tag.
 */
package com.renlalio.baselibrary.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import com.renlalio.baselibrary.BaseConstant
import java.security.MessageDigest

/**
 * Holds the last toast shown from anywhere in the process so that the next call can cancel it
 * first.
 */
var toast: Toast? = null

// 调试日志不输出
fun Any.dLog(text: String, tag: String = this::class.java.simpleName) {
}

// 信息日志不输出
fun Any.iLog(text: String?, tag: String = this::class.java.simpleName) {
}

/**
 * The tag is prefixed with myLog, so all entries from here can be filtered together; for example,
 * tag Foo becomes myLog,Foo.
 */
fun Any.eLog(text: String, tag: String = this::class.java.simpleName) {
    Log.e("myLog,$tag", text)
}

// The same logs called as iLog(owner, text[, tag]) / eLog(owner, text[, tag])
fun Any.iLog(owner: Any?, text: String?, tag: String = owner?.javaClass?.simpleName.toString()) = iLog(text, tag)

/**
 * When owner is null the safe call yields null, and toString turns it into the literal tag null.
 */
fun Any.eLog(owner: Any?, text: String, tag: String = owner?.javaClass?.simpleName.toString()) = eLog(text, tag)

fun Any.toast(context: Context?, text: String) {
    // A null context returns quietly instead of throwing.
    context ?: return
    toast?.cancel()
    toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
    toast?.show()
}

// Called as toast(context, R.string.x), toast(fragment, text) and toast(fragment, R.string.x)
fun Any.toast(context: Context?, text: Int) {
    context?.toast(text)
}

fun Any.toast(fragment: Fragment, text: String) = fragment.toast(text)

fun Any.toast(fragment: Fragment, text: Int) = fragment.toast(text)

fun Fragment.toast(text: String) {
    // A detached fragment has no context, so the toast is skipped.
    context ?: return
    context?.toast(text)
}

fun Fragment.toast(text: Int) {
    context ?: return
    context?.toast(text)
}

fun Context.toast(text: String?) {
    toast?.cancel()
    toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
    toast?.show()
}

fun Context.toast(text: Int) {
    toast?.cancel()
    toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
    toast?.show()
}

fun Context.longToast(text: Int) {
    toast?.cancel()
    toast = Toast.makeText(this, text, Toast.LENGTH_LONG)
    toast?.show()
}

fun Context.longToast(text: String) {
    toast?.cancel()
    toast = Toast.makeText(this, text, Toast.LENGTH_LONG)
    toast?.show()
}

/**
 * Returns the 32-character lowercase hex MD5 of the string's UTF-8 bytes; an empty string is
 * returned unchanged rather than hashed.
 */
fun String.toMd5(): String {
    if (isEmpty()) {
        return this
    }
    val messageDigest = MessageDigest.getInstance("MD5")
    val digest = messageDigest.digest(toByteArray())
    return try {
        StringBuilder().run {
            for (byte in digest) {
                // Masking with 0xFF drops the sign, so byte -1 becomes 255 and prints ff instead
                // of ffffffff; a byte of 10 prints a and is padded below to 0a, so every byte
                // yields two digits.
                var hex = Integer.toHexString((0xFF and byte.toInt()));
                if (hex.length == 1) {
                    hex = "0$hex"
                }
                append(hex)
            }
            toString()
        }
    } catch (ex: Exception) {
        ""
    }
}


/**
 * Converts with the density held in BaseConstant.displayMetrics and truncates, so 3.3f at density
 * 1.5 gives 4.95 and returns 4.
 */
fun Float.dp2Px(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        BaseConstant.displayMetrics
    ).toInt()
}

// Called as dp2Px(dp)
fun Any.dp2Px(dp: Float) = dp.dp2Px()

/**
 * childCount is read once before the loop, so the action must not remove children or the index can
 * run past the end.
 */
fun ViewGroup.forEach_(action: (view:View)-> Unit){
    for (i in 0 until childCount) {
        action.invoke(this[i])
    }
}

/**
 * Returns true only when every permission is already granted, and an empty array counts as
 * granted. Otherwise it shows an explanation dialog and returns false at once; the outcome of the
 * system request arrives later in onRequestPermissionsResult with requestCode.
 */
fun Activity.requestPermission(permission:Array<String>,message:String,requestCode:Int = 0):Boolean{
    var hasPermission = true;
    permission.map {
        ContextCompat.checkSelfPermission(this,it)
    }.forEach {
        if (it!=PackageManager.PERMISSION_GRANTED){
            hasPermission = false
        }
    }
    if (!hasPermission){
        // The system request is issued only if the user taps the positive button; the negative
        // button closes the dialog without asking.
        AlertDialog.Builder(this)
            .setTitle("请求权限")
            .setMessage(message)
            .setPositiveButton("去申请"){ _: DialogInterface, _: Int ->
                requestPermissions(permission,requestCode)
            }
            .setNegativeButton("取消"){ _: DialogInterface, _: Int ->
            }
            .show()

        return false
    }
    return true
}
