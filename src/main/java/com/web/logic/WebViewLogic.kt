/*
 * Hands every download the WebView starts to an external ACTION_VIEW intent for that URL, instead
 * of downloading in the app.
 */
package com.web.logic

import android.content.Intent
import android.net.Uri

import com.tencent.smtt.sdk.WebView

class WebViewLogic(webView: WebView) {
    init {
        webView.setDownloadListener { url, _, _, _, _ ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            webView.context.startActivity(intent)
        }
    }
}
