/*
 * Base for the service tests. Before each test it starts a fresh BackendStub and runs the HTTP
 * setup, signing out before ServiceManager.init so that no session carries over from an earlier
 * test. Subclasses sign in with login and read Rx results through await, value and errCode. These
 * helpers pump the Robolectric main looper while they wait, so that work posted to the main thread
 * can complete.
 */
package com.service

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.lorrevan.exception.ApiException
import com.sampleapp.stub.BackendStub
import com.service.auth.AuthService
import com.service.auth.model.RQAuthInfo
import com.service.user.model.RQUserInfo
import io.reactivex.Flowable
import io.reactivex.subscribers.TestSubscriber
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HttpManager

/**
 * The app's HTTP start (RQApplication.checkinitapp: HttpManager.init, then ServiceManager.init) against the
 * backend stand-in, which surefire's argLine points the API hosts at.
 */
abstract class ServiceTestBase {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start()
        Utils.init(app)
        HttpManager.init(app)
        AuthService.doLogout()
        ServiceManager.init(app)
    }

    /** Signs in as the web login page would, with a user of stubs/backend-data.json. */
    protected fun login(userUuid: String = "u-1001") =
        AuthService.doLogin(RQAuthInfo("im-token-$userUuid", "token-$userUuid", RQUserInfo().apply { this.userUuid = userUuid }))

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun <T> Flowable<T>.await(): TestSubscriber<T> {
        val ts = test()
        // Polls in 10 ms slices and idles the main looper between them, so results delivered on
        // the main thread can reach the subscriber.
        while (!ts.awaitTerminalEvent(10, TimeUnit.MILLISECONDS)) idle()
        return ts
    }

    /**
     * Requires exactly one value and no error; single() throws if the stream emitted none or more
     * than one.
     */
    protected fun <T> Flowable<T>.value(): T = await().assertNoErrors().values().single()

    protected fun Flowable<*>.errCode(): Int = (await().errors().single() as ApiException).code

    protected fun until(cond: () -> Boolean) {
        // The deadline is ten seconds in nanoseconds; check throws IllegalStateException if the
        // condition still fails when it passes.
        val end = System.nanoTime() + 10_000_000_000
        while (!cond() && System.nanoTime() < end) { idle(); Thread.sleep(10) }
        check(cond())
    }
}
