/*
 * Gives an Observable that reports whether the app may draw overlays, opening this package's
 * overlay settings screen if needed.
 */
package com.norsanor.utils.floatUtil

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import rx_activity_result2.RxActivityResult

object FloatViewUtils {
    fun rxFloatPermission(fragmentActivity: FragmentActivity): Observable<Boolean> {
        // Already granted, so it emits true at once and shows no screen.
        if (Util.hasPermission(fragmentActivity))
            return Observable.just(true)
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        intent.data = (Uri.parse("package:${fragmentActivity.packageName}"))
        // Once the user returns from settings, the activity result is ignored and the permission
        // is checked again.
        return RxActivityResult.on(fragmentActivity).startIntent(intent)
                .map {
                    Util.hasPermission(fragmentActivity)
                }
    }
}
