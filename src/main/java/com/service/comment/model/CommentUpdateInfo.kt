/*
 * Builds a change notice for the comment identified by uuid: each chained setter stores a value
 * and raises its own mask bit, the matching is-check tests that bit, and notifyUpdate hands the
 * whole object to CommentService.
 */
package com.service.comment.model

import com.service.comment.CommentService
import com.tools.comm.model.UpdateInfo

class CommentUpdateInfo(val uuid: String) : UpdateInfo() {
    companion object {
        /**
         * Each mask is a separate bit (1, 2, 4), so several changes can be flagged on one object.
         */
        const val Mask_Add_Comment = 1L
        const val Mask_Like_Count = 1L shl 1
        const val Mask_Comment_Count = 1L shl 2
    }

    var commentInfo: CommentInfo? = null
    fun isAddComment(): Boolean {
        return hasValidMask(Mask_Add_Comment)
    }

    /**
     * Returns this so calls chain, e.g. setLikeCount(3).setCommentCount(5).notifyUpdate().
     */
    fun addComment(commentInfo: CommentInfo): CommentUpdateInfo {
        this.commentInfo = commentInfo
        addMask(Mask_Add_Comment)
        return this
    }

    var likeCount: Int? = null
    fun isLikeCount(): Boolean {
        return hasValidMask(Mask_Like_Count)
    }

    fun setLikeCount(likeCount: Int): CommentUpdateInfo {
        this.likeCount = likeCount
        addMask(Mask_Like_Count)
        return this
    }

    var commentCount: Int? = null
    fun isCommentCount(): Boolean {
        return hasValidMask(Mask_Comment_Count)
    }

    fun setCommentCount(commentCount: Int): CommentUpdateInfo {
        this.commentCount = commentCount
        addMask(Mask_Comment_Count)
        return this
    }

    fun notifyUpdate() {
        CommentService.notifyUpdate(this)
    }
}
