/*
 * Holds one integer user-status constant, status_anonymous.
 */
package com.service.user

object UserConstants {
    const val status_anonymous=5

}
