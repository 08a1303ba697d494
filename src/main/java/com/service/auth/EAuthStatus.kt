/*
 * Auth states that AuthService publishes through AuthEvent.authProcess.
 */
package com.service.auth

enum class EAuthStatus {
	Login, offlineLogin, Logout
}
