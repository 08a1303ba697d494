/*
 * Wraps one non-null orderNo; as a plain class, equality is by identity.
 */
package com.service.user.model

class OrderNoRest(val orderNo: String)
