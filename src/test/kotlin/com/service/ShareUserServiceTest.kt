/*
 * Checks the share, collect, chat-user lookup and real-name services against BackendStub. Sharing
 * returns a link and raises the post's sharing count by one, and collecting records the signed-in
 * user's uuid on the backend. A user lookup misses the cache at first, then the fetched name
 * arrives on the user stream and is cached. The real-name flow returns face parameters for the
 * signed-in user, rejects an unknown order with 43001, accepts the issued order and then refuses a
 * second parameter request with 43002.
 */
package com.service

import com.service.collect.CollectService
import com.service.collect.model.CollectRest
import com.service.post.PostService
import com.service.post.model.PostUuid
import com.service.share.ShareService
import com.service.share.model.ShareRest
import com.service.user.UserService
import com.service.user.model.FaceParamRest
import com.service.user.model.OrderNoRest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareUserServiceTest : ServiceTestBase() {

    @Test
    fun shareAndCollectAreRecorded() {
        login()
        val before = PostService.rxDetail(PostUuid("p-2001")).value().sharingCount!!
        val shared = ShareService.rxShare(ShareRest("p-2001", shareTitle = "城市里的秋天")).value()
        assertTrue(shared.linkUrl!!.startsWith("https://m.sample-app.example/s/"))
        assertEquals(before + 1, PostService.rxDetail(PostUuid("p-2001")).value().sharingCount)

        assertTrue(CollectService.rxCollect(CollectRest(objectTitle = "城市里的秋天", objectUuid = "p-2001")).value())
        assertEquals("u-1001", backend.collects.last().get("userUuid").asString)
    }

    @Test
    fun chatPartnerNameIsFetchedOnceThenCached() {
        val names = UserService.userProcessor.test()
        // The first cache read returns null; the wait below depends on the fetched user then
        // appearing on userProcessor.
        assertNull(UserService.getCacheEUserInfo("e-7f3a1001"))
        until { names.values().any { it.encryptUserUuid == "e-7f3a1001" } }
        assertEquals("林小雨", names.values().last().userNickname)
        assertEquals("林小雨", UserService.getCacheEUserInfo("e-7f3a1001")?.userNickname)
    }

    @Test
    fun realNameCheckSyncsOnceThenReportsDone() {
        login("u-1002")
        val param = UserService.rxFaceidParam(FaceParamRest("110101199003071234", "周明")).value()
        assertEquals("u-1002", param.openApiUserId)
        assertEquals(43001, UserService.rxQueryFaceidAuthResult(OrderNoRest("order-unknown")).errCode())
        // The issued agreementNo serves as the order number, and once it is accepted the account
        // counts as verified.
        assertTrue(UserService.rxQueryFaceidAuthResult(OrderNoRest(param.agreementNo!!)).value())
        assertEquals(43002, UserService.rxFaceidParam(FaceParamRest("110101199003071234", "周明")).errCode())
    }
}
