/*
 * Nullable share details: link URL, object type and uuid, share uuid, title, description, image
 * and a Boolean sharingCount.
 */
package com.service.share.model

data class ShareResult(
    var linkUrl: String? = null,
    var objectType: Int? = null,
    var objectUuid: String? = null,
    var shareDesc: String? = null,
    var shareImage: String? = null,
    var shareTitle: String? = null,
    var shareUuid: String? = null,
    var sharingCount: Boolean? = null
)
