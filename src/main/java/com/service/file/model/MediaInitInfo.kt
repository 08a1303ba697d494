/*
 * Carries only an optional file name, which defaults to null.
 */
package com.service.file.model

class MediaInitInfo (
        val fileName :String ?= null
)
