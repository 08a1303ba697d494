/*
 * Runs the upload path against BackendStub. A signed-in user uploads a cache file, and the test
 * checks the returned media fields, the bytes the backend stored and a progress stream that
 * reaches 100. It also shows that a missing file fails with -2001 and a signed-out upload fails
 * with 40001.
 */
package com.service

import com.lorrevan.exception.ApiException
import com.service.file.FileHelper
import com.service.file.FileService
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Upload chain: sts/init -> sts/credentials -> COS upload -> sts/uploaded. */
@RunWith(RobolectricTestRunner::class)
class FileServiceTest : ServiceTestBase() {

    @Test
    fun fileIsUploadedWithProgressAndServedBack() {
        login()
        val file = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(20000) { it.toByte() }) }
        // Subscribed before the upload starts so that no progress event is missed; the last event
        // for this file's path must read 100.
        val progress = FileService.progressProcessor.test()
        val media = FileHelper.rxCosUploadFile(file.path).value()
        assertTrue(media.mediaUrl!!.startsWith("https://example-0000000000.cos.ap-shanghai.myqcloud.com/media/"))
        assertEquals("jpg", media.ext)
        assertEquals(20000L, media.mediaSize)
        assertTrue(media.isImage)
        assertArrayEquals(file.readBytes(), backend.`object`(media.mediaUrl!!))
        assertEquals(100, progress.values().last { it.localPath == file.path }.percent)
    }

    @Test
    fun failedUploadEndsWithError() {
        login()
        val err = FileHelper.rxCosUploadFile(File(app.cacheDir, "gone.jpg").path).await().errors().single()
        assertEquals(-2001, (err as ApiException).code)
        com.service.auth.AuthService.doLogout()
        assertEquals(40001, FileHelper.rxCosUploadFile(File(app.cacheDir, "gone.jpg").path).errCode())
    }
}
