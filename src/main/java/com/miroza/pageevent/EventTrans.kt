/*
 * Carries an event key together with its parameter map.
 */
package com.miroza.pageevent

class EventTrans(
    val key: String,
    val paramsMap: Map<Any, Any> = emptyMap()
)
