/*
 * Open default implementation of IRQBaseUser whose fields all start as empty strings.
 */
package com.service.comm.model

open class RQBaseUser: IRQBaseUser {

    override var userUuid: String = ""
    override var encryptUserUuid: String = ""
    override var userAvatar: String? = ""
    override var userAvatarCircle: String? = ""
    override var userNickname: String? = ""

    /**
     * Equality compares only userUuid, and hashCode matches it, so differences in avatar or
     * nickname are ignored.
     */
    override fun equals(other: Any?): Boolean = if (other is RQBaseUser) {
        userUuid == other.userUuid
    } else {
        false
    }

    override fun hashCode() = userUuid.hashCode()
}
