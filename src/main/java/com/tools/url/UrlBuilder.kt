/*
 * Keeps a link as scheme, authority and ordered query parameters; toString encodes them with
 * Uri.Builder, and parse reads a link back into them.
 */
package com.tools.url

import android.net.Uri

/**
 * Builds and parses "scheme://serverName?k=v" links.
 */
class UrlBuilder(var scheme: String) {
    var serverName: String = ""
    val parameters: MutableMap<String, Any> = LinkedHashMap()

    fun addParametersMap(map: MutableMap<String, Any>) {
        parameters.putAll(map)
    }

    override fun toString(): String {
        val builder = Uri.Builder().scheme(scheme).authority(serverName)
        for ((key, value) in parameters) {
            // Each value is stringified and percent-encoded, so key q with value "a b" gives
            // q=a%20b.
            builder.appendQueryParameter(key, value.toString())
        }
        return builder.build().toString()
    }

    companion object {
        fun parse(url: String): UrlBuilder {
            val uri = Uri.parse(url)
            return UrlBuilder(uri.scheme ?: "").apply {
                serverName = uri.authority ?: ""
                for (name in uri.queryParameterNames) {
                    // If a name is repeated, only its first value is kept.
                    parameters[name] = uri.getQueryParameter(name) ?: ""
                }
            }
        }
    }
}
