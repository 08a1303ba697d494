package com.callanor

/**
 * Gson serializes this into the "data" entry sent to publishMomentPage. It holds absolute file
 * paths.
 */
data class PushlishData(val filePaths: List<String>)
