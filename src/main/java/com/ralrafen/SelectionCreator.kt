package com.ralrafen

import android.content.Intent

/**
 * Selection specification of one pick; the picking is done by the system's document picker.
 */
class SelectionCreator(
    internal val matisse: Matisse,
    internal val mimeTypes: Set<MimeType>,
    internal var mediaTypeExclusive: Boolean
) {
    internal var maxSelectable = 1

    /** true: one pick keeps either images or videos, never both. */
    fun mediaTypeExclusive(mediaTypeExclusive: Boolean): SelectionCreator {
        this.mediaTypeExclusive = mediaTypeExclusive
        return this
    }

    fun maxSelectable(maxSelectable: Int): SelectionCreator {
        this.maxSelectable = maxSelectable
        return this
    }

    fun createIntent(): Intent {
        val prefixes = mimeTypes.map { it.mimeTypeName.substringBefore('/') }.distinct()
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (prefixes.size == 1) prefixes[0] + "/*" else "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.map { it.mimeTypeName }.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
    }
}
