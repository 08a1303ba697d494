/*
 * Implements IUserRouter by delegating real-name authentication to RealNameAuthActivity.rxStart;
 * init has nothing to set up.
 */
package com.user

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.miroza.router.IUserRouter
import com.user.auth.RealNameAuthActivity
import io.reactivex.Observable

class UserRouter : IUserRouter {
    override fun init(context: Context) {

    }

    override fun rxRealNameAuth(fragmentActivity: FragmentActivity): Observable<Boolean> {
        return RealNameAuthActivity.rxStart(fragmentActivity)
    }
}
