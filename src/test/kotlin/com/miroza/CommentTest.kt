/*
 * Drives the post page's comment bar and dialogs, opened through openPost against the backend
 * stub, and waits with until for each server round trip. Text is entered and sent through the send
 * helper on CommInputBox views. tap replays a down and up touch through a laid-out parent, so the
 * parent receives the press and not only the button. Like and follow states are checked again
 * against fresh reads from rxComments and rxGetUserInfo, so the tests confirm the change reached
 * the stub and not only the views.
 */
package com.miroza

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.callanor.idle
import com.callanor.toast
import com.miroza.dialog.CommInputBoxDialog
import com.miroza.dialog.CommUserInfoDialog
import com.miroza.dialog.CommentListDialog
import com.miroza.view.CommInputBox
import com.service.auth.AuthService
import com.service.comm.model.PageModel
import com.service.comment.CommentService
import com.service.comm.BaseUrlConstants
import com.service.user.UserService
import com.service.comm.model.UserUuid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Link review comment bar (like, write a comment, comment list) and the user card with its follow button. */
@RunWith(RobolectricTestRunner::class)
class CommentTest : LinkReviewTestBase() {

    private fun View.send(text: String) {
        // The field and button ids come from the norsanor module's resources.
        findViewById<EditText>(com.norsanor.R.id.et_message).setText(text)
        findViewById<View>(com.norsanor.R.id.btn_send_message).performClick()
    }

    /** A finger's tap on target, dispatched from root as the window does. */
    private fun tap(root: ViewGroup, target: View) {
        // A fixed 600 by 1200 layout gives views real bounds, so the target's rect maps into root
        // coordinates. A target spanning x 100..200 is touched at x 150.
        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 600, 1200)
        val r = Rect().also { target.getDrawingRect(it); root.offsetDescendantRectToMyCoords(target, it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, r.exactCenterX(), r.exactCenterY(), 0))
    }

    @Test
    fun likeAndWriteFromTheCommentBar() {
        val bar = openPost("p-2002").comment_input
        val likes = bar.likeCount
        bar.btn_like.performClick()
        // The like raises the bar's count by one after the server answers, selects the button and
        // shows the new count as its text.
        until { bar.likeCount == likes + 1 }
        assertTrue(bar.btn_like.isSelected)
        assertEquals("${likes + 1}", bar.btn_like.text.toString())

        val comments = bar.commentCount
        bar.btn_input.performClick()
        val dialog = ShadowDialog.getLatestDialog() as CommInputBoxDialog
        val box = dialog.findViewById<View>(android.R.id.content).let { (it as ViewGroup).getChildAt(0) as CommInputBox }
        // Text of spaces only is not sent, so the dialog is still open after 50 ms.
        box.send("   ")
        idle(50)
        assertTrue(dialog.isShowing)
        // A real comment closes the dialog and raises both the comment count and its button text
        // by one.
        box.send("写得真好")
        until { bar.commentCount == comments + 1 }
        assertFalse(dialog.isShowing)
        assertEquals("${comments + 1}", bar.btn_commment.text.toString())
    }

    @Test
    fun signedOutLikeShowsTheServerErrorAndOpensLogin() {
        val bar = openPost("p-2001").comment_input
        AuthService.doLogout()
        // Signed out, the like request fails: the server's message appears as a toast and the
        // login URL is started.
        bar.btn_like.performClick()
        until { shadowOf(app).peekNextStartedActivity()?.getStringExtra("url") == BaseUrlConstants.loginUrl() }
        assertTrue(toast()!!.isNotBlank())
    }

    @Test
    fun commentListShowsEmptyStateThenTheNewComment() {
        val bar = openPost("p-2001").comment_input
        bar.btn_commment.performClick()
        val list = ShadowDialog.getLatestDialog() as CommentListDialog
        // The empty view is attached once the first, empty load completes, and until waits for
        // that.
        val empty = list.loadStatusView!!.emptyView!!
        until { empty.parent != null }
        assertTrue("暂无评论" in texts(empty))

        list.btn_input.performClick()
        assertEquals(View.VISIBLE, list.input_box.visibility)
        // Text with a banned word is rejected: a toast appears and the list stays empty.
        list.input_box.send("这里有违禁词")
        until { toast() != null }
        assertTrue(list.commentAdapter.data.isEmpty())

        // tapped: the box stays up for the press on its own send button
        list.input_box.findViewById<EditText>(com.norsanor.R.id.et_message).setText("第一条评论")
        tap(list.layout_input, list.input_box.findViewById(com.norsanor.R.id.btn_send_message))
        // The new comment appears first, with the signed-in user's nickname, and the bar's comment
        // count follows it.
        until { list.commentAdapter.data.isNotEmpty() }
        assertEquals("第一条评论", list.commentAdapter.data[0].commentContent)
        assertEquals("林小雨", list.commentAdapter.data[0].userVO?.userNickname)
        assertEquals(1, bar.commentCount)

        // the row's like likes the comment, not the post
        val postLikes = bar.likeCount
        // The list is measured and laid out by hand so that position 0 gets a view holder.
        list.rv_list.measure(0, 0); list.rv_list.layout(0, 0, 600, 1200)
        val like = list.rv_list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_like)
        like.performClick()
        // Both the row text and the server count must change; serverLikes reads the first comment
        // of page 1 of p-2001.
        until { like.text.toString() == "1" && serverLikes() == 1 }
        // a rebound row still shows it liked; its like is tapped again (the old row leaves the window)
        list.commentAdapter.notifyItemChanged(0)
        list.rv_list.measure(0, 0); list.rv_list.layout(0, 0, 600, 1200)
        val rebound = list.rv_list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_like)
        assertTrue(rebound.isSelected)
        rebound.performClick()
        until { rebound.text.toString() == "0" && serverLikes() == 0 }
        // The post's like count is unchanged, which shows that the row's like went only to the
        // comment.
        assertEquals(postLikes, bar.likeCount)
    }

    /**
     * Reads page 1 of p-2001's comments fresh from the service and returns the first comment's
     * like count; it throws if the list is null or empty.
     */
    private fun serverLikes(): Int? {
        val ts = CommentService.rxComments(PageModel("p-2001", 1)).test()
        until { ts.valueCount() == 1 }
        return ts.values()[0]!!.list!![0].likeCount
    }


    /**
     * Reads u-1002's followStatus from the server; the assertions below use 1 after a follow and 0
     * after an unfollow.
     */
    private fun followStatus(): Int? {
        val ts = UserService.rxGetUserInfo(UserUuid("u-1002")).test()
        until { ts.valueCount() == 1 }
        return ts.values()[0].followStatus
    }

    @Test
    fun userCardLoadsTheUserAndFollowsAndUnfollows() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The card loads u-1002's name and intro, and its follow button starts unfollowed.
        val card = CommUserInfoDialog(host, "u-1002").apply { show() }
        until { card.tv_name.text.toString() == "周明" }
        assertEquals("摄影爱好者", card.tv_intro.text.toString())
        assertEquals("关注", card.view_follow.tv_follow!!.text.toString())
        card.view_follow.tv_follow!!.performClick()
        // Text and selection change at once on the click. The following until then waits for the
        // server to record the follow.
        assertEquals("已关注", card.view_follow.tv_follow!!.text.toString())
        assertTrue(card.view_follow.tv_follow!!.isSelected)
        until { followStatus() == 1 }

        // A second card for the same user loads the followed state from the server, and a tap on
        // it unfollows.
        val again = CommUserInfoDialog(host, "u-1002").apply { show() }
        until { again.view_follow.tv_follow!!.text.toString() == "已关注" }
        again.view_follow.tv_follow!!.performClick()
        until { followStatus() == 0 }
    }
}
