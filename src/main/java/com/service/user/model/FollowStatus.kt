/*
 * Immutable holder for a nullable followStatus code plus object and user uuids.
 */
package com.service.user.model

data class FollowStatus(
    val followStatus: Int?,
    val objectUuid: String?,
    val userUuid: String?
)
