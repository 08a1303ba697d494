/*
 * Nullable, mutable fields carrying a shared object's uuid, source URL, title, description and
 * image.
 */
package com.service.share.model

data class ShareRest(
    var objectUuid: String? = null,
    var originalUrl: String? = null,
    var shareDesc: String? = null,
    var shareImage: String? = null,
    var shareTitle: String? = null
)
