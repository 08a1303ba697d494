/*
 * Sets up a DWebView subclass with fixed settings, a client that reports page events, and a chrome
 * client that handles file choosing, window closing and full-screen custom views. Page events go
 * from X5WebViewClient to the optional PageLoadListener and then to the onPageLoadFinished hook
 * that subclasses can override. For uploads, X5WebChromeClient registers an activity-result
 * launcher at construction, stores the page's callback in onShowFileChooser, launches a system
 * chooser and turns the result into a Uri array. Both clients cast the view's context, so the view
 * must be created with a FragmentActivity.
 */
package com.web.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.lorrevan.EnvUtils
import com.lorrevan.HeaderParamUtils
import com.miroza.constant.CommConstant
import com.miroza.logic.AndroidScheme
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.web.dsbridge.DWebView

/**
 * @des webview
 */
open class X5WebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DWebView(context, attrs, defStyleAttr) {

    /**
     * Optional receiver of page events; while it is null the client callbacks skip it, and only
     * the onPageLoadFinished hook still runs.
     */
    private var pageLoadListener: PageLoadListener? = null

    // 初始化webview配置
    init {
        val webSetting = settings
        this.apply {
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            isHorizontalScrollBarEnabled = false
        }

        webSetting.apply {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setNeedInitialFocus(false)
            javaScriptEnabled = true  // 是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
            useWideViewPort = true  //设置webview推荐使用的窗口，使html界面自适应屏幕
            setSupportZoom(false)   //设置webview是否支持Zoom
            setBuiltInZoomControls(false)  //是否使用内置的缩放机制
            displayZoomControls = false  //是否显示缩放按钮
            loadWithOverviewMode = true // 缩放至屏幕的大小
            allowFileAccess = true //设置可以访问文件
            loadsImagesAutomatically = true // 支持自动加载图片
            blockNetworkImage = false
            // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache, while the
            // DOM and database storage enabled below stay on.
            cacheMode = WebSettings.LOAD_NO_CACHE
            defaultTextEncodingName = "UTF-8"

            javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //显示布局算法。使页面适合屏幕，优化页面内容
            setSupportMultipleWindows(true)          // 是否可以开启多页面打开
            //缓存
            setAppCacheEnabled(true)//是否使用缓存
            databaseEnabled = true//开启数据库存储 API
            domStorageEnabled = true//开启 DOM storage API 功能
            setAppCacheMaxSize(Long.MAX_VALUE)//设置缓存大小
            pluginState = WebSettings.PluginState.ON_DEMAND

        }

        // Remote debugging of web contents is switched on only when EnvUtils.isTest() returns
        // true.
        DWebView.setWebContentsDebuggingEnabled(EnvUtils.isTest())

        // 设置客户端
        webViewClient = X5WebViewClient()
        webChromeClient = X5WebChromeClient(context)
        // Downloads are not handled in the view: the URL is handed to whatever activity answers
        // ACTION_VIEW, and the other download details are ignored.
        setDownloadListener { url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long ->
            val uri = Uri.parse(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        // The whole user-agent string is replaced by HeaderParamUtils.getParamsJson() only when
        // CommConstant.isShowUserAppTips is false; otherwise the default agent stays.
        if (!CommConstant.isShowUserAppTips) {
            webSetting.userAgentString = HeaderParamUtils.getParamsJson()
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one; passing null stops page
     * events from being reported.
     */
    fun setPageLoadListener(pageLoadListener: PageLoadListener?) {
        this.pageLoadListener = pageLoadListener
    }

    /**
     * Empty hook that X5WebViewClient calls after each onPageFinished, once the listener has been
     * told; subclasses override it to react to finished loads.
     */
    open fun onPageLoadFinished() {

    }

    /**
     * H5请求事件
     */
    inner class X5WebViewClient : WebViewClient() {


        override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(webView, url, favicon)
            // The safe cast gives the listener null when the reporting view is not an X5WebView.
            pageLoadListener?.onPageStarted(webView as? X5WebView?, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            pageLoadListener?.onPageFinished(view as? X5WebView?, url)
            onPageLoadFinished()
        }

        /**
         * 证书校验失败时中止加载
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        /**
         * Errors are only forwarded, and they are dropped when no listener is set.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            pageLoadListener?.onReceivedError(view as? X5WebView?, errorCode, description, failingUrl)
        }

        /**
         * 用同一个webview打开，拦截返回false, 外部浏览器打开返回true
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?, url: String
        ): Boolean {
            //拦截url，实现跳转相应视图界面
            if (AndroidScheme.onUrlScheme(context as FragmentActivity, url)) {
                // A true result from AndroidScheme.onUrlScheme means the URL was claimed there, so
                // the web view does not load it; otherwise the default behaviour decides. The
                // context is the outer view's, and the cast throws if it is not a
                // FragmentActivity.
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Needs a context that is an Activity and also a FragmentActivity, because the constructor
     * reads its window and registers a result launcher.
     */
    open class X5WebChromeClient(context: Context) : WebChromeClient() {
        /**
         * Callback of the most recent file request; each onShowFileChooser call overwrites it, so
         * a result always goes to the latest request.
         */
        var filePathCallback: ValueCallback<Array<Uri>>? = null
        /**
         * View currently added to the window manager for full-screen display, or null when none is
         * shown.
         */
        private var fullScreenLayer: View? = null

        var context: Context = context
        private val windowManager: WindowManager
        private val window: Window
        var registerForActivityResult: ActivityResultLauncher<Intent>? = null

        init {
            windowManager = (context as Activity).windowManager
            window = context.window
            initWebChooseFile()
        }

        //初始化文件选择器
        fun initWebChooseFile() {
            // AndroidX only allows registering a result launcher before the owner reaches STARTED,
            // so this client, and the X5WebView that builds it, must be created early, for example
            // in onCreate. The lambda runs on every result from the chooser.
            registerForActivityResult = (context as FragmentActivity).registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                //返回选中的uri,这里做一个统一的回调
                if (it.resultCode != Activity.RESULT_OK) {
                    filePathCallback?.onReceiveValue(null)
                    return@registerForActivityResult
                }
                val data = it.data
                // Multiple selection arrives in clipData. With three files picked, count is 3, the
                // three Uri.EMPTY placeholders are replaced by the item URIs, and all three are
                // passed on.
                if (data?.clipData != null) {
                    val count = data.clipData?.itemCount ?: 0
                    val uris = Array<Uri>(count) { Uri.EMPTY }
                    for (i in 0 until count) {
                        val item = data.clipData!!.getItemAt(i)
                        uris[i] = item.uri
                    }
                    filePathCallback?.onReceiveValue(uris)
                } else {
                    // A single selection comes back as the intent's data; when there is no URI
                    // there either, the page gets null.
                    val uri = it.data?.data
                    if (uri != null) {
                        filePathCallback?.onReceiveValue(arrayOf(uri))
                    } else {
                        filePathCallback?.onReceiveValue(null)
                    }
                }
            }
        }

        override fun openFileChooser(
            filePathCallback: ValueCallback<Uri>?, acceptType: String?, captureType: String?
        ) {
            super.openFileChooser(filePathCallback, acceptType, captureType)
        }

        /**支持h5检测文件*/
        override fun onShowFileChooser(
            web: WebView,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            try {
                // The callback is kept so that the launcher result can answer this request later.
                this.filePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.type = "*/*"
                // Multiple selection is allowed only when the page asked for MODE_OPEN_MULTIPLE;
                // null params mean single selection.
                val isMultiSelect = fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiSelect)
                val choose = Intent.createChooser(intent, "FileChooser")
                registerForActivityResult?.launch(choose)
            } catch (e: Exception) {
                // If launching fails, the page is answered with null at once so its file input is
                // not left waiting.
                e.printStackTrace()
                filePathCallback?.onReceiveValue(null)
            }
            // Returning true tells the web view that this client handles the request and will call
            // the callback itself.
            return true
        }

        /**
         * 窗体关闭
         */
        override fun onCloseWindow(webView: WebView?) {
            // When the page closes its window, the Activity hosting the web view is finished;
            // nothing happens if that context is not an Activity.
            super.onCloseWindow(webView)
            (webView?.context as? Activity)?.finish()
        }

        /**
         * 全屏切换监听
         */
        override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
            // The full-screen view is added straight to the Activity's window manager as an
            // application window drawn over the normal content. It is kept in fullScreenLayer so
            // that onHideCustomView can remove it.
            windowManager.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION))
            fullScreen(view)
            fullScreenLayer = view
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            // removeViewImmediate takes the view out synchronously before the reference is
            // cleared.
            windowManager.removeViewImmediate(fullScreenLayer)
            fullScreenLayer = null
        }

        /**
         * 隐藏系统UI
         */
        private fun fullScreen(view: View) {
            // Hides the status and navigation bars on the overlay view and keeps the layout stable
            // while they are hidden.
            view.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

        /*
     * 设置全屏
     */
        private fun setFullScreen() {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            //设置当前Activity为横屏 //如果设置了ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE屏幕强制为横向
            // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT强制为纵向
            // ActivityInfo.SCREEN_ORIENTATION_BEHIND 此Activity的方向与其下面的Activity相同也就是BEHIND指定的方向
            //ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED 方向由系统选择
            // ActivityInfo.SCREEN_ORIENTATION_SENSOR 由物理感应器决定显示方向 什么情况都可以 你横屏就横屏 你竖屏就竖屏
            //ActivityInfo# SCREEN_ORIENTATION_USER 用户当前的首选方向
            //ActivityInfo.SCREEN_ORIENTATION_NOSENSOR 忽略物理感应器 就是说物理感应器不起作用了
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        /*
         * 退出全屏
         */
        private fun quitFullScreen() {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) //设置当前Activity为竖屏
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    }

    /**
     * Receiver for page events; each view argument is null when the reporting view is not an
     * X5WebView.
     */
    interface PageLoadListener {
        fun onPageStarted(dWebView: X5WebView?, url: String?, favicon: Bitmap?)
        fun onPageFinished(dWebView: X5WebView?, url: String?)
        fun onReceivedError(view: X5WebView?, errorCode: Int, description: String?, failingUrl: String?)
    }
}
