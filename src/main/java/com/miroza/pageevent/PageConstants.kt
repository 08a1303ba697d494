/*
 * Groups string constants that serve as page-name keys.
 */
package com.miroza.pageevent

object PageConstants {
    const val login = "login"
    const val openUrl = "openUrl"
    const val videoConference = "aconferenceRoom"
    const val publishMomentPage = "publishMomentPage"
}
