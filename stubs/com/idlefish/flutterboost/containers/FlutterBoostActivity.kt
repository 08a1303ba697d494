// Stand-in for flutter_boost 3.0's FlutterBoostActivity (com.idlefish.flutterboost.containers, not on a public
// registry): a plain activity holding the Flutter page's name and arguments (it shows the page name, as no engine
// renders here). finishContainer hands the page's result back to the opener under "ActivityResult".
package com.idlefish.flutterboost.containers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import java.util.UUID

open class FlutterBoostActivity : FlutterActivity() {
    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_URL_PARAM = "url_param"
        const val EXTRA_UNIQUE_ID = "unique_id"
        const val EXTRA_BACKGROUND_MODE = "background_mode"
        const val EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity"
        const val ACTIVITY_RESULT_KEY = "ActivityResult"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = getUrl() })
    }

    fun getUrl(): String? = intent.getStringExtra(EXTRA_URL)

    @Suppress("UNCHECKED_CAST")
    fun getUrlParams(): Map<String, Any?> =
        intent.getSerializableExtra(EXTRA_URL_PARAM) as? Map<String, Any?> ?: emptyMap()

    fun getUniqueId(): String? = intent.getStringExtra(EXTRA_UNIQUE_ID)

    open fun finishContainer(result: Map<String?, Any?>?) {
        if (result != null) {
            setResult(RESULT_OK, Intent().putExtra(ACTIVITY_RESULT_KEY, HashMap(result)))
        }
        finish()
    }

    class CachedEngineIntentBuilder(private val activityClass: Class<out FlutterBoostActivity>) {
        private var backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque
        private var destroyEngineWithActivity = false
        private var uniqueId: String? = null
        private var url: String? = null
        private var urlParams: Map<String, Any?>? = null

        fun backgroundMode(mode: FlutterActivityLaunchConfigs.BackgroundMode) = apply { backgroundMode = mode }
        fun destroyEngineWithActivity(destroy: Boolean) = apply { destroyEngineWithActivity = destroy }
        fun uniqueId(id: String?) = apply { uniqueId = id }
        fun url(url: String?) = apply { this.url = url }
        fun urlParams(params: Map<String, Any?>?) = apply { urlParams = params }

        /**
         * Unlike flutter_boost's CachedEngineIntentBuilder, which also puts the cached engine id
         * of the FlutterBoost engine into the intent, this build puts no engine id at all.
         */
        fun build(context: Context): Intent = Intent(context, activityClass)
            .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name)
            .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_URL_PARAM, HashMap(urlParams ?: emptyMap()))
            .putExtra(EXTRA_UNIQUE_ID, uniqueId ?: UUID.randomUUID().toString())
    }
}
