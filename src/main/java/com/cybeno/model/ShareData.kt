/*
 * Mutable holder for share content: title, text, link URL, icon URL and an optional media type.
 */
package com.cybeno.model

class ShareData {
    var mediaType: Int? = null

    var title: String = ""

    var content: String = ""

    var linkUrl: String = ""

    var iconUrl: String = ""
}
