/*
 * Wraps the shared file paths so they serialize as one JSON object.
 */
package com.callanor

data class PublishData(val filePaths: List<String>)
