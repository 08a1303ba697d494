@file:JvmName("HttpManagerKt")

package unnamed

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * Returns null when creating or initialising the TLS context throws.
 */
private fun createSSLSocketFactory(): SSLSocketFactory? {
    var ssfFactory: SSLSocketFactory? = null
    try {
        val sc = SSLContext.getInstance("TLS")
        // null trust managers: use the platform's default certificate validation
        sc.init(null, null, SecureRandom())
        ssfFactory = sc.socketFactory
    } catch (e: Exception) {
    }
    return ssfFactory
}
