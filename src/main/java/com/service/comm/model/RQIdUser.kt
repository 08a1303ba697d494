/*
 * Minimal RQUser that carries just the plain and the encrypted user id, both required.
 */
package com.service.comm.model

class RQIdUser(
    override var userUuid: String,
    override var encryptUserUuid: String,

    ) : RQUser {
}
