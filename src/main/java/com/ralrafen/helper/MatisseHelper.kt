/*
 * Runs a media pick through the system picker and turns the result into file paths. rxStart builds
 * the SelectionCreator, lets the caller configure it and starts its intent. toLocalPaths collects
 * the returned uris, keeps the allowed types, applies the exclusive and maximum rules, then copies
 * each file.
 */
package com.ralrafen.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.fragment.app.FragmentActivity
import com.ralrafen.Matisse
import com.ralrafen.MimeType
import com.ralrafen.SelectionCreator
import com.tools.exception.AcResultCancelException
import io.reactivex.Observable
import rx_activity_result2.RxActivityResult
import java.io.File

object MatisseHelper {

    /**
     * Lets the user pick media of [mimeTypes]; emits the local paths of the picked files (content is copied into
     * the cache), at most maxSelectable of them. A cancelled pick ends in AcResultCancelException.
     */
    fun rxStart(
        context: FragmentActivity,
        mimeTypes: Set<MimeType>,
        config: (SelectionCreator) -> Unit
    ): Observable<List<String>> {
        val creator = Matisse.from(context).choose(mimeTypes)
        // config runs before createIntent, so the maxSelectable it sets decides whether multiple
        // selection is requested.
        config(creator)
        return RxActivityResult.on(context).startIntent(creator.createIntent())
            .map { result ->
                AcResultCancelException.checkActivityResult(result.resultCode())
                toLocalPaths(context, creator, result.data())
            }
    }

    private fun toLocalPaths(context: Context, creator: SelectionCreator, data: Intent?): List<String> {
        val uris = ArrayList<Uri>()
        // A multi pick returns clipData. A single pick returns only data, which is used when the
        // clip gave nothing.
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data?.data?.let { uris.add(it) }
        var picked = uris.mapNotNull { uri ->
            val name = displayName(context, uri)
            // Files whose type is unknown or outside the chosen set are dropped without notice.
            MimeType.of(context.contentResolver.getType(uri), name)
                ?.takeIf { it in creator.mimeTypes }?.let { Triple(uri, name, it) }
        }
        if (creator.mediaTypeExclusive && picked.isNotEmpty()) {
            // The first kept item decides: if it is an image, every video is dropped, and the
            // other way round.
            picked = picked.filter { it.third.isImage() == picked[0].third.isImage() }
        }
        // coerceAtLeast(1) means a maxSelectable of 0 or less still returns one file.
        return picked.take(creator.maxSelectable.coerceAtLeast(1)).map { (uri, name) -> localPath(context, uri, name) }
    }

    private fun displayName(context: Context, uri: Uri): String {
        if (uri.scheme != "content") return uri.lastPathSegment ?: ""
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        return uri.lastPathSegment ?: ""
    }

    private fun localPath(context: Context, uri: Uri, name: String): String {
        if (uri.scheme == "file") return uri.path!!
        // Each file gets a fresh nanoTime folder, so two files with the same display name do not
        // overwrite each other.
        val dir = File(context.cacheDir, "matisse/" + System.nanoTime()).apply { mkdirs() }
        // File(name).name strips any directory part of the display name, and an empty name becomes
        // media, with no extension.
        val file = File(dir, File(name).name.ifEmpty { "media" })
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.absolutePath
    }
}
