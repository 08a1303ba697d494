/*
 * Exercises the post, risk-screening and comment services against BackendStub, reading results
 * through the base class's blocking value and errCode helpers. Post detail returns the stored
 * fields, or 40004 for an unknown uuid. Moderation rejects flagged text with 42001 before a
 * comment goes in. A submitted comment pushes an add event on the update stream, and that event's
 * count must equal the total of the listed page. Liking needs a session and otherwise answers
 * 40001.
 */
package com.service

import com.service.comm.model.PageModel
import com.service.comment.CommentService
import com.service.comment.model.CommentRest
import com.service.comment.model.LikeUuid
import com.service.post.PostService
import com.service.post.model.PostUuid
import com.service.risk.RiskService
import com.service.risk.model.ContentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Link review page: post detail, comments (screened, submitted, listed) and likes. */
@RunWith(RobolectricTestRunner::class)
class PostCommentServiceTest : ServiceTestBase() {

    @Test
    fun postDetailAndUnknownPost() {
        val post = PostService.rxDetail(PostUuid("p-2001")).value()
        assertEquals("https://m.sample-app.example/article/2001", post.originalUrl)
        assertEquals("周明", post.userVO?.userNickname)
        assertEquals(40004, PostService.rxDetail(PostUuid("p-none")).errCode())
    }

    @Test
    fun commentIsScreenedSubmittedAndListed() {
        login()
        assertEquals(42001, RiskService.rxModeration(ContentModel("这里有违禁词")).errCode())
        assertTrue(RiskService.rxModeration(ContentModel("写得真好")).value())

        // Subscribed before rxSubmit so the add event it triggers is captured and can be compared
        // with the later page total.
        val updates = CommentService.onCommentUpdate.test()
        val sent = CommentService.rxSubmit(CommentRest(objectUuid = "p-2002", commentContent = "写得真好")).value()!!
        assertEquals("林小雨", sent.userVO?.userNickname)
        assertTrue(updates.values().last().isAddComment())

        val page = CommentService.rxComments(PageModel("p-2002", pageNum = 1)).value()!!
        assertEquals(sent.commentUuid, page.list!!.first().commentUuid)
        assertEquals(page.total, updates.values().last().commentCount)
    }

    @Test
    fun likeAndUnlikeChangeTheCount() {
        assertEquals(40001, CommentService.rxLike(LikeUuid("u-1002", "p-2001", 0), true).errCode())
        login()
        val before = PostService.rxDetail(PostUuid("p-2001")).value().likebyCount!!
        // The third LikeUuid argument is the client's current count, and liking returns it plus
        // one; with before = 5 the result is 6, and the stored post then shows 6 and userIsLike
        // true.
        assertEquals(before + 1, CommentService.rxLike(LikeUuid("u-1002", "p-2001", before), true).value())
        PostService.rxDetail(PostUuid("p-2001")).value().let {
            assertEquals(before + 1, it.likebyCount)
            assertEquals(true, it.userIsLike)
        }
        assertEquals(before, CommentService.rxLike(LikeUuid("u-1002", "p-2001", before + 1), false).value())
        assertEquals(before, PostService.rxDetail(PostUuid("p-2001")).value().likebyCount)
        // a missing count counts as 0
        assertEquals(1, CommentService.rxLike(LikeUuid("u-1002", "p-2001"), true).value())
        // The returned count follows the value passed in rather than the stored one: liking from a
        // missing count gives 1, and unliking from 1 gives 0.
        assertEquals(0, CommentService.rxLike(LikeUuid("u-1002", "p-2001", 1), false).value())
    }
}
