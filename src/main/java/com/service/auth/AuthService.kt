/*
 * Drives login and logout: it fills the token and user holders, notifies ServiceManager and
 * publishes the status on AuthEvent.authProcess.
 */
package com.service.auth

import com.lorrevan.HttpDataHolder
import com.service.BaseService
import com.service.ServiceManager
import com.service.auth.model.RQAuthInfo
import com.tools.extension.safeStr
import com.tools.log.LogFactory

object AuthService : BaseService() {

	fun doLogin(authInfo: RQAuthInfo, loginSource : String = AuthEvent.WEB) {
		LogFactory.d("AuthService", " doLogin start ")
		AuthEvent.loginSource = loginSource
		HttpDataHolder.imToken = authInfo.imToken.safeStr()
		HttpDataHolder.rqToken = authInfo.token.safeStr()
		AuthDataHolder.authUser = authInfo.userVO
		AuthDataHolder.selfUserInfo = authInfo.userVO
		LogFactory.d("AuthService", " doLogin end")
		// Runs after the tokens and users are stored and before Login is emitted, so both steps
		// see the new session.
		ServiceManager.onLogin()
		AuthEvent.authProcess.onNext(EAuthStatus.Login)
	}

	fun doLogout() {
		HttpDataHolder.clear()
		AuthDataHolder.clear()
		AuthEvent.authProcess.onNext(EAuthStatus.Logout)
	}

	override fun onInit() {
		super.onInit()
		LogFactory.d("AuthService", AuthDataHolder.authUser.toString())
		// A user persisted by an earlier run counts as an offline login; no token check happens
		// here.
		if (AuthDataHolder.authUser != null) {
			AuthEvent.authProcess.onNext(EAuthStatus.offlineLogin)
			ServiceManager.onOfflineLogin()
		}
	}
}
