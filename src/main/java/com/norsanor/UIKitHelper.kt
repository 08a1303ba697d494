/*
 * Singleton exposing an init entry point that receives the Application.
 */
package com.norsanor

import android.app.Application

object UIKitHelper {
    fun init(application: Application) {
    }

}
