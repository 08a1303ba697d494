/*
 * A comment record with every field nullable and defaulted, so any missing value is null.
 * CommentService fills in userVO when a submit reply lacks it.
 */
package com.service.comment.model

import com.service.user.model.RQUserInfo

data class CommentInfo(
    var commentContent: String? = null,
    var commentUuid: String? = null,
    var createTime: Long? = null,
    var isHighlighted: Boolean? = null,
    var isVisible: Boolean? = null,
    var likeCount: Int? = null,
    var objectType: Int? = null,
    var objectUuid: String? = null,
    var replyCount: Int? = null,
    var updateTime: Long? = null,
    var userIsLike: Boolean? = null,
    var userUuid: String? = null,
    var userVO: RQUserInfo? = null,
)
