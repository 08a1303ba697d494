/*
 * Adds nullable follow, follower and praise counters to the base user profile.
 */
package com.service.comm.model

interface IRQFollowUser : IRQBaseUser {

    var followCount: Int?
    var followbyCount: Int?
    var followStatus: Int?
    var praisedSum: Int?

    override fun hashCode(): Int
}
