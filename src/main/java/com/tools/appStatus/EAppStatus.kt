/*
 * The two app visibility states carried by AppStatusEvent's events.
 */
package com.tools.appStatus

enum class EAppStatus {
    onForeground,
    onBackground
}
