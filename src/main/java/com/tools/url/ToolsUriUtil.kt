package com.tools.url

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.blankj.utilcode.util.Utils
import java.io.File

object ToolsUriUtil {
    /**
     * A file:// uri is its path; a content:// uri is copied into the app cache under its display name.
     */
    fun uri2File(uri: Uri): File {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return File(uri.path ?: "")
        }
        val resolver = Utils.getApp().contentResolver
        var name = uri.lastPathSegment ?: "share"
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
        }
        val file = File(Utils.getApp().cacheDir, File(name).name)
        resolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
