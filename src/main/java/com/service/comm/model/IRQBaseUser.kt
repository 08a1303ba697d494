/*
 * Extends the identity fields of RQUser with nullable avatar and nickname properties.
 */
package com.service.comm.model

interface IRQBaseUser: RQUser {

    var userAvatar: String?
    var userAvatarCircle: String?
    var userNickname: String?
}
