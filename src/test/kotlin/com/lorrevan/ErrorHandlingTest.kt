/*
 * Checks the whole failure path of a request subscribed with CommPbSubscriber against the backend
 * stub. Signing out first makes the user info request fail. The subscriber then shows a LOADING
 * fragment on the opened post page, followed by a toast with the server's message and the start of
 * the login URL. executePendingTransactions runs before each lookup because fragment adds and
 * removes are queued.
 */
package com.lorrevan

import com.callanor.toast
import com.miroza.LinkReviewTestBase
import com.miroza.errholder.CommPbSubscriber
import com.service.auth.AuthService
import com.service.comm.BaseUrlConstants
import com.service.user.UserService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A request with CommPbSubscriber against the backend stand-in: loading shown, then the server's message and login. */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlingTest : LinkReviewTestBase() {
    @Test
    fun signedOutRequestShowsLoadingThenMessageAndOpensLogin() {
        val fm = openPost("p-2001").supportFragmentManager
        AuthService.doLogout()
        UserService.rxGetMyUserInfo().subscribe(CommPbSubscriber())
        fm.executePendingTransactions()
        assertNotNull(fm.findFragmentByTag("LOADING"))
        until { shadowOf(app).peekNextStartedActivity()?.getStringExtra("url") == BaseUrlConstants.loginUrl() }
        assertEquals("请先登录", toast())
        fm.executePendingTransactions()
        assertNull(fm.findFragmentByTag("LOADING"))
    }
}
