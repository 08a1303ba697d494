/*
 * Wraps a single event identifier that, unlike EventInfo's fields, can never be null.
 */
package com.service.event.model

data class EventUuid(
    val eventUuid: String
)
