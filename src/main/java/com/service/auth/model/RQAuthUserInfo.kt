/*
 * RQBaseUser subclass that adds a nullable user status.
 */
package com.service.auth.model

import com.service.comm.model.RQBaseUser

class RQAuthUserInfo : RQBaseUser() {
    var userStatus: Int? = null
}
