package com.service.comment.model

/**
 * 评论提交
 */
data class CommentRest(
    var ReplyToUserUuid: String? = null,
    var commentContent: String? = null,
    var objectUuid: String? = null,
    var title: String? = null,
)
