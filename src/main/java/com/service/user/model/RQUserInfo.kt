/*
 * Extends RQBaseUser and implements IRQFollowUser, overriding its four counters as mutable
 * nullable Ints and adding profile fields.
 */
package com.service.user.model

import com.service.comm.model.IRQFollowUser
import com.service.comm.model.RQBaseUser

class RQUserInfo : RQBaseUser(), IRQFollowUser {
    override var followCount: Int? = null
    override var followbyCount: Int? = null
    override var followStatus: Int? = null
    override var praisedSum: Int? = null
    /**
     * Unlike most fields below, mobileBound and busyStatus keep public setters.
     */
    var mobileBound: Int? = null
    /**
     * From here through userWxSubscribe, setters are private, so code outside this class can read
     * these values but not assign them.
     */
    var userAuthType: Int? = null
        private set
    var userIntro: String? = null
        private set
    var userSignature: String? = null
        private set
    var userStatus: Int? = null
        private set
    var userWxAvatar: String? = null
        private set
    var userWxCountry: String? = null
        private set
    var userWxGender: Int? = null
        private set
    var userWxNickname: String? = null
        private set
    var userWxSubscribe: Int? = null
        private set
    var busyStatus:Int? = null
}
