/*
 * Turns an incoming share intent into one navigation. Shared text that contains a URL opens a web
 * page. Otherwise the shared file Uris become absolute paths, which are passed as JSON to the
 * Flutter publish page. handleIntents returns true only on those two paths, so SplashActivity can
 * fall back to opening the main screen.
 */
package com.callanor

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.Utils
import com.miroza.router.RouterProvider
import com.service.comm.BaseUrlConstants
import com.tools.log.LogFactory
import com.tools.url.ToolsUriUtil
import java.io.File

object  ShareIntentUtils {
    fun handleIntents(intent: Intent):Boolean {
        try {
            var fileUrls = mutableListOf<Uri>()
            // The second extra key is read only when EXTRA_TEXT is absent, so EXTRA_TEXT wins when
            // both are set.
            var extraText = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (extraText == null) {
                extraText = intent.getStringExtra("com.miui.share.extra.url")
            }

            val topActivity = ActivityUtils.getTopActivity()
            LogFactory.d("ShareIntentUtils"," $extraText")

            if (!extraText.isNullOrEmpty()) {
                val url = RegexUtils.getMatches("[a-zA-Z]+://[^\\s]*", extraText)
                    ?.firstOrNull()
                // Because the text check comes first, an intent that carries both a URL and files
                // opens only the web page.
                url?.let {
                    LogFactory.d("ShareIntentUtils"," url = $it")
                    LogFactory.d("ShareIntentUtils"," shareurl  = ${BaseUrlConstants.shareLinkPostUrl(url)}")
                    // With no web router the call is skipped, but true is still returned.
                    RouterProvider.webRouter?.showWebUrl(topActivity,BaseUrlConstants.shareLinkPostUrl(url))
                    return true
                }
            }

            // Any other action leaves fileUrls empty, so the method returns false.
            when (intent.action) {
                Intent.ACTION_SEND -> {
                    // Single file sharing
                    val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    uri?.let { fileUrls.add(it) }
                    LogFactory.d("ShareIntentUtils", " ACTION_SEND")
                }

                Intent.ACTION_SEND_MULTIPLE -> {
                    // Multiple files sharing
                    val uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                    uris?.let { fileUrls.addAll(it) }
                    LogFactory.d("ShareIntentUtils", " ACTION_SEND_MULTIPLE")
                }
            }

            // Each Uri becomes an absolute path. One failing conversion throws, and then the whole
            // call returns false without opening the page. A file Uri into this app's own storage
            // fails the same way.
            if (fileUrls.isNotEmpty()) {
                val filePaths = mutableListOf<String>()
                val privateDir = File(Utils.getApp().applicationInfo.dataDir).canonicalPath + File.separator
                fileUrls.forEach {
                    LogFactory.d("ShareIntentUtils", " fileUrls $it")
                    val file = ToolsUriUtil.uri2File(it)
                    // Content Uris skip the directory test. canonicalPath resolves ".." segments
                    // and symlinks before the prefix comparison.
                    if (it.scheme != ContentResolver.SCHEME_CONTENT && file.canonicalPath.startsWith(privateDir)) throw SecurityException("$it")
                    filePaths.add(file.absolutePath)
                }
                val data = HashMap<String, String>()
                // For example, two files give {"filePaths":["/a.jpg","/b.png"]}, which is stored
                // under the key "data".
                val json = GsonUtils.toJson(PublishData(filePaths))
                data["data"] = json
                LogFactory.d("ShareIntentUtils", " map $data")
                // As with the web router, a null flutterRouter still yields true.
                RouterProvider.flutterRouter?.openPage("publishMomentPage", data)
                return true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
