/*
 * Sends a feedback form with up to two image references to the backend, and copies a picked
 * content URI into the cache directory so it can be uploaded. send builds the text fields from its
 * arguments plus the app label, package name and version, then posts them with the image map. The
 * reply's "code" decides whether successAction or failAction runs. uploadImage first copies the
 * URI to a cache file, then passes that file to BDOS.uploadFile. onCleared cancels every call on
 * the client's dispatcher, not only calls started here.
 */
package com.ixravo.app.model

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.iLog
import java.io.File
import java.io.FileOutputStream
import okhttp3.OkHttpClient
import org.json.JSONObject

class SendViewModel : ViewModel() {

    /**
     * Resolved on first access; in this class the only access is in onCleared.
     */
    private val okHttpClient: OkHttpClient by lazy {
        BDOS.okHttpClient
    }

    fun send(
        userId: Int,
        content: String,
        contact: String,
        imageUrl: List<String>,
        successAction: () -> Unit,
        failAction: (String) -> Unit,
    ) {
        val textFormContent = mapOf(
            "user_id" to userId.toString(),
            "content" to content,
            "phone" to contact,
            "package_chn" to BaseConstant.context.packageManager.getApplicationLabel(BaseConstant.context.applicationInfo).toString(),
            "user_package" to BaseConstant.context.packageName,
            "user_system" to "1",
            "version" to BaseConstant.versionName,
        )
        // Image fields are filled by position: a list of three URLs sends only the first two, and
        // an empty list sends no image field at all.
        val imgMap = mutableMapOf<String, String>()
        if (imageUrl.size>=1){
            imgMap["img_one"] = imageUrl.first()
        }
        if (imageUrl.size>=2){
            imgMap["img_two"] = imageUrl.get(1)
        }
        NetworkUtil.sendPostSecret(
            "https://backend.example/Tools/Location/addvice",
            textFormContent,
            { s ->
                iLog(s, "反馈")
                try {
                    val jsonObject = JSONObject(s)
                    // getString turns a numeric 200 into "200", so either a number or a string
                    // code passes this check.
                    if (jsonObject.getString("code") == "200") {
                        successAction()
                    } else {
                        // A reply without "msg" throws here and ends in the catch below with the
                        // fixed message.
                        val msg = jsonObject.getString("msg")
                        failAction(msg)
                    }
                } catch (e: Exception) {
                    // Covers malformed JSON, missing fields, and any exception thrown by
                    // successAction or failAction inside the try.
                    failAction("Server exception")
                }
            },
            {
                iLog(it, "反馈")
                failAction("Server exception")
            },
            imgMap
        )
    }

    fun uploadImage(
        uri: Uri,
        action: (String) -> Unit,
        failAction: (String) -> Unit
    ) {

        val file = uriToTempFile(uri)

        // Package name with '.' and '_' turned into '-'
        val appId = BaseConstant.context.packageName.replace('.', '-').replace('_', '-')

        // The current time in milliseconds goes as a string, so each upload gets a distinct value
        // unless two start in the same millisecond.
        BDOS.uploadFile(file, appId, System.currentTimeMillis().toString(), action) {
            failAction(it)
        }
    }

    /**
     * Runs the whole copy synchronously on the calling thread.
     */
    private fun uriToTempFile(uri: Uri): File {
        // File(it).name keeps only the last path segment, so "a/b.jpg" becomes "b.jpg". An empty
        // name, ".", ".." or no name falls back to "temp".
        val fileName = getFileName(uri)
            ?.let { File(it).name }
            ?.takeUnless { it.isEmpty() || it == "." || it == ".." }
            ?: "temp"
        val file = File(BaseConstant.context.cacheDir, fileName)
        // Two picks with the same display name share one path, so the later copy replaces the
        // earlier one.
        if (file.exists()) file.delete()

        BaseConstant.context.contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(8 * 1024)
                var bytesRead: Int
                // read returns -1 at end of stream; only bytesRead bytes are written because the
                // last chunk is usually shorter than the buffer.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
        }
        return file
    }

    private fun getFileName(uri: Uri): String? {
        val contentResolver: ContentResolver = BaseConstant.context.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)

        // use closes the cursor. The result is null when the query returns no cursor or no rows.
        return cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // This return leaves getFileName directly from inside the lambda; use still closes
                // the cursor on the way out.
                return it.getString(columnIndex)
            }
            null
        }
    }

    override fun onCleared() {
        super.onCleared()
        okHttpClient.dispatcher.cancelAll()
    }
}
