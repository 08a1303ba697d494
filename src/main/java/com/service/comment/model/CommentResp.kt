package com.service.comment.model

/**
 * One page of comments; total counts all comments of the object.
 */
class CommentResp {
    var total: Int = 0
    var list: List<CommentInfo>? = null
}
