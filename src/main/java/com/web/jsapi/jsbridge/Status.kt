/*
 * Immutable holder for a single boolean status flag.
 */
package com.web.jsapi.jsbridge

data class Status(val status: Boolean)
