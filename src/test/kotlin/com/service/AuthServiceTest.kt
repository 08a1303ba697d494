/*
 * Checks login and logout against the backend. Login sets the status and both HTTP tokens, then a
 * profile fetch fills the self user some time later. Logout sets the status to Logout, empties the
 * token, clears the auth user, and makes the profile call fail with 40001. The second test seeds a
 * token and a user before ServiceManager.init. init then reports offline login and fetches that
 * user's profile.
 */
package com.service

import com.lorrevan.HttpDataHolder
import com.service.auth.AuthDataHolder
import com.service.auth.AuthEvent
import com.service.auth.AuthService
import com.service.auth.EAuthStatus
import com.service.user.UserService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthServiceTest : ServiceTestBase() {

    @Test
    fun loginStoresTokensAndRefreshesOwnProfileLogoutClears() {
        login("u-1001")
        assertEquals(EAuthStatus.Login, AuthEvent.authProcess.value)
        assertEquals("token-u-1001", HttpDataHolder.rqToken)
        assertEquals("im-token-u-1001", HttpDataHolder.imToken)
        // ServiceManager.onLogin -> UserService.refreshSelfUser -> api/user/info/my/simple with the token
        until { AuthDataHolder.selfUserInfo?.userNickname == "林小雨" }
        assertEquals("e-7f3a1001", AuthDataHolder.encryptUserUuid)
        assertEquals("u-1001", AuthDataHolder.getUserId())

        AuthService.doLogout()
        assertEquals(EAuthStatus.Logout, AuthEvent.authProcess.value)
        // After logout the token is the empty string, not null.
        assertEquals("", HttpDataHolder.rqToken)
        assertNull(AuthDataHolder.authUser)
        // Without a token, the profile call returns error code 40001.
        assertEquals(40001, UserService.rxGetMyUserInfo().errCode())
    }

    @Test
    fun startWithStoredUserRunsOfflineLogin() {
        // The token and user are stored before init, which finds them and starts offline login
        // instead of waiting for a login.
        HttpDataHolder.rqToken = "token-u-1002"
        AuthDataHolder.authUser = com.service.user.model.RQUserInfo().apply { userUuid = "u-1002" }
        ServiceManager.init(app)
        assertEquals(EAuthStatus.offlineLogin, AuthEvent.authProcess.value)
        until { AuthDataHolder.selfUserInfo?.userNickname == "周明" }
        assertEquals(true, AuthDataHolder.isAnonymousStatus())
    }
}
