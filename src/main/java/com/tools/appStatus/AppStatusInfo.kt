/*
 * Pairs a status change with the activity that triggered it.
 */
package com.tools.appStatus

import android.app.Activity

data class AppStatusInfo(val status: EAppStatus, val activity: Activity)
