/*
 * Mutable, all-nullable description of one floating window: its text, style, target URL and key.
 */
package com.cybeno.model

data class SystemWindowMo(
    var playUrl: String? = null,
    var style: WindowStyle? = null,
    var txt: String? = null,
    var uniqueId: String? = null,
    var url: String? = null,
)
