/*
 * Holds the login source, which defaults to web, and a processor that replays the latest auth
 * status to new subscribers.
 */
package com.service.auth

import io.reactivex.processors.BehaviorProcessor

object AuthEvent{
	const val FLUTTER = "flutter"
	const val WEB = "web"
	var loginSource : String = WEB
	val authProcess = BehaviorProcessor.create<EAuthStatus>()
	fun isFlutterLogin(): Boolean {
		return loginSource == FLUTTER
	}
}
