// Stand-in for RxActivityResult (rx_activity_result2, not served): starts an activity from a FragmentActivity
// and emits its result once. Results come back through the activity's ActivityResultRegistry.
package rx_activity_result2

import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

object RxActivityResult {
    private val nextKey = AtomicInteger()

    /** The application the results belong to; set once at start-up. */
    private var application: Application? = null

    @JvmStatic
    fun register(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun <T : FragmentActivity> on(activity: T): Builder<T> = Builder(activity)

    class Builder<T : FragmentActivity>(private val activity: T) {
        /** Starts [intent] on subscription; emits the result, then completes. Disposing forgets the request. */
        fun startIntent(intent: Intent): Observable<Result<T>> = Observable.create { emitter ->
            var launcher: ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register(
                "rx_activity_result#" + nextKey.incrementAndGet(),
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                emitter.onNext(Result(activity, result.resultCode, result.data))
                emitter.onComplete()
            }
            emitter.setCancellable { launcher.unregister() }
            launcher.launch(intent)
        }
    }
}

class Result<T>(private val targetUI: T, private val resultCode: Int, private val data: Intent?) {
    fun targetUI(): T = targetUI
    fun resultCode(): Int = resultCode
    fun data(): Intent? = data
}
