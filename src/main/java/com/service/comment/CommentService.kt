/*
 * Wraps the comment endpoints of ICommentApi as Rx streams that go through
 * RxUtils.io_main_checkerr(true) before their map step. After a successful call, each map step
 * builds a CommentUpdateInfo for the affected object and calls its notifyUpdate. Callers get back
 * the page data, the new like count or the submitted comment.
 */
package com.service.comment

import com.lorrevan.RxUtils
import com.service.BaseService
import com.service.auth.AuthDataHolder
import com.service.comm.model.PageModel
import com.service.comment.model.CommentRest
import com.service.comment.model.CommentUpdateInfo
import com.service.comment.model.LikeUuid
import com.tools.extension.safeInt
import com.tools.extension.safeStr
import io.reactivex.processors.PublishProcessor
import unnamed.HttpManager

object CommentService : BaseService() {

    private val commentApi = HttpManager.retrofit.create(ICommentApi::class.java)

    /**
     * A PublishProcessor replays nothing, so a subscriber sees only the updates emitted after it
     * subscribes. Because this is a var, anyone who subscribed to a replaced processor stops
     * getting updates.
     */
    var onCommentUpdate = PublishProcessor.create<CommentUpdateInfo>()


    fun rxComments(page: PageModel) = commentApi.rxComments(page)
        .compose(RxUtils.io_main_checkerr(true))
        .map { r ->
            r.data?.apply {
                // Only the first page publishes the total, so paging further does not re-emit the
                // comment count.
                if (page.pageNum == 1)
                    CommentUpdateInfo(page.objectUuid)
                        .setCommentCount(total)
                        .notifyUpdate()
            }
        }

    /**
     * @see rxLike
     * @see rxUnlike
     */
    fun rxLike(uuid: LikeUuid, isLike: Boolean) =
        if (isLike) rxLike(uuid)
        else rxUnlike(uuid)

    /**
     * The new count is derived from the count the caller passed in, not from the server reply. For
     * example, a likeCount of 7 gives 8, and null gives 1.
     */
    fun rxLike(uuid: LikeUuid) = commentApi.rxLike(uuid)
        .compose(RxUtils.io_main_checkerr(true))
        .map {
            // A missing count counts as 0.
            uuid.likeCount.safeInt().run {
                val new = this + 1
                CommentUpdateInfo(uuid.objectUuid.safeStr())
                    .setLikeCount(new)
                    .notifyUpdate()
                new
            }
        }

    fun rxUnlike(uuid: LikeUuid) = commentApi.rxUnlike(uuid)
        .compose(RxUtils.io_main_checkerr(true))
        .map {
            uuid.likeCount.safeInt().run {
                // The count the caller passed in is decremented locally, so 5 becomes 4. As with
                // rxLike, the server reply is not used for the count.
                val new = this - 1
                CommentUpdateInfo(uuid.objectUuid.safeStr())
                    .setLikeCount(new)
                    .notifyUpdate()
                new
            }
        }

    fun rxSubmit(rest: CommentRest) = commentApi.rxSubmit(rest)
        .compose(RxUtils.io_main_checkerr(true))
        .map { r ->
            r.data?.apply {
                // When the server returns no userVO, the current user's info is used so that
                // listeners can render the new comment.
                if (userVO == null)
                    userVO = AuthDataHolder.selfUserInfo
                CommentUpdateInfo(rest.objectUuid.safeStr())
                    .addComment(this)
                    .notifyUpdate()
            }
        }


    /**
     * Emits on the shared processor from the calling thread.
     */
    fun notifyUpdate(update: CommentUpdateInfo) =
        onCommentUpdate.onNext(update)
}
