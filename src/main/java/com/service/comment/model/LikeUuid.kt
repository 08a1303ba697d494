/*
 * Holds a liked object's uuid, its owner's uuid and a like count.
 */
package com.service.comment.model

data class LikeUuid(
    var objectOwnerUserUuid: String? = null,
    var objectUuid: String? = null,
    var likeCount: Int? = null
)
