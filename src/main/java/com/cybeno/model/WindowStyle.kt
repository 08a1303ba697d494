/*
 * Optional size, corner radius and colors of a floating window; null fields get defaults where
 * used.
 */
package com.cybeno.model

data class WindowStyle(
    var backgroundColor: String? = null,
    var height: Int? = null,
    var radius: Int? = null,
    var textColor: String? = null,
    var width: Int? = null,
)
