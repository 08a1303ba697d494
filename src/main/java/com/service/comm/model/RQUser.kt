/*
 * Defines the identity that every user model carries: a plain user id and an encrypted one.
 */
package com.service.comm.model

interface RQUser {

    var userUuid: String

    var encryptUserUuid: String
}
