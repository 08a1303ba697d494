/*
 * Pairs a media uuid with its name; both are optional and immutable.
 */
package com.service.file.model

class MediaUuid(
        val mediaUuid: String? = null,
        val mediaName: String? = null
)
