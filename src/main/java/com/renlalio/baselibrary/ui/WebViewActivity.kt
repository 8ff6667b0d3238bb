/*
 * Shows a single web page in a full-screen WebView; the companion helpers open it and pass the
 * address as an Intent extra under URL_KEY. onCreate reads that extra, shows the loading dialog
 * and starts the load. The WebViewClient installed by initSettings dismisses the dialog when a
 * page finishes. Back presses walk the web history before closing the screen, and downloads and
 * one custom scheme are handed to other apps through ACTION_VIEW intents.
 */
package com.renlalio.baselibrary.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.dialog.loaddialog.LoadingDialog
import com.renlalio.baselibrary.utils.iLog
import java.util.Locale

class WebViewActivity : AppCompatActivity() {
    /**
     * Created on first use in onCreate, where it also becomes the whole content view.
     */
    private val webView by lazy { WebView(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }

    companion object {
        private const val URL_KEY = "url_key"

        fun gotoWebView(context: Context, url: String) {
            Intent(context, WebViewActivity::class.java).apply {
                putExtra(URL_KEY, url)
            }.let {
                context.startActivity(it)
            }
        }

        /**
         * Builds the policy page address from the enum code, the device language, the package
         * name, the channel and the app label, so each app and language gets its own text; for
         * example, type ua with an English locale yields content_type=ua and language=en.
         */
        fun gotoProtocolText(context: Context, type: ProtocolEnum) {
            Intent(context, WebViewActivity::class.java).apply {
                putExtra(URL_KEY, "https://policy.example/privacy_policy/aaa_android_h/main_entrance.html?content_type=${type.code}&language=${Locale.getDefault().language}&email=contact@mail.example&pack_name=${context.packageName}&channel=${BaseConstant.channel}&companyName=ExampleCo&app_name=${context.packageManager.getApplicationLabel(context.applicationInfo)}")
                // Starting an activity from an Application context, which has no task of its own,
                // requires FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in the caller's
                // task.
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.let {
                context.startActivity(it)
            }
        }
    }


    /**
     * Each code is sent as the content_type query value by gotoProtocolText.
     */
    enum class ProtocolEnum constructor(val code: String) {
        pp("pp"), ua("ua"), sdk("sdk"), collectInfo("collectInfo"), pay_protocol("pay_protocol"),
        permissions("permissions");
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(webView)
        val url = intent?.getStringExtra(URL_KEY)
        iLog(url)
        // With no url extra the page stays blank and the dialog is never shown, since
        // onPageFinished is the only place that dismisses it.
        if (url != null) {
            loadingDialog.show()
            webView.loadUrl(url)
        }
        initSettings(webView)
    }

    /**
     * Back first steps through pages visited inside the WebView; only when there is no history
     * left does the activity close.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initSettings(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true//将图片调整到适合webView的大小
            loadWithOverviewMode = true//缩放至屏幕的大小
            /**
             * 设置支持Https和Http混合模式
             */
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            /**
             * 缩放操作
             */
            setSupportZoom(true)//支持缩放，默认为true。是下面那个的前提。
            builtInZoomControls = true//设置内置的缩放控件。若为false，则该WebView不可缩放
            displayZoomControls = false //隐藏原生的缩放控件
            /**
             * 其他细节操作
             */
            domStorageEnabled = true //开启DOM形式存储(数据持久化存储)
           cacheMode = WebSettings.LOAD_DEFAULT //使用默认缓存模式
           allowFileAccess = true //设置可以访问文件
           javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
           loadsImagesAutomatically = true //支持自动加载图片
           defaultTextEncodingName = "utf-8"//设置编码格式
           setGeolocationEnabled(true)//开启定位
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                loadingDialog.dismiss()
            }

            // Returning true stops the WebView from loading the address itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                // Links with this custom scheme are passed to whatever app handles them; if none
                // does, startActivity throws, the exception is only printed, and the link is still
                // consumed.
                if (url.startsWith("dyhelper://")) {
                    try {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                // Only addresses beginning with http, which includes https, are loaded in place;
                // any other scheme, such as mailto:, returns true and is dropped without opening
                // anything.
                return !url.startsWith("http") && !url.startsWith("https")
            }
        }
        // Downloads are not saved here; the file address is opened with an ACTION_VIEW intent, and
        // the step is skipped once the activity is finishing.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (isFinishing) return@setDownloadListener
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW,uri))

        }
    }


}
