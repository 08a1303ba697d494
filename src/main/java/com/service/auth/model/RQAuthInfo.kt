/*
 * Tokens plus user; doLogin reads it and AuthDataHolder.authInfo builds it.
 */
package com.service.auth.model

import com.service.user.model.RQUserInfo

data class RQAuthInfo(
    val imToken: String?,
    val token: String?,
    val userVO: RQUserInfo?
)
