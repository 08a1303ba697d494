/*
 * Gives the COS SDK a fixed set of temporary session credentials. Each call to fetchNewCredentials
 * builds SessionQCloudCredentials from the constructor values, so a refresh returns the same token
 * and expiry.
 */
package com.service.file.cos

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class FileSessionCredentialProvider(
        private val tempSecretId: String,
        private val tempSecretKey: String,
        private val sessionToken: String,
        private val expiredTime: Long
) : BasicLifecycleCredentialProvider() {
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        return SessionQCloudCredentials(tempSecretId, tempSecretKey, sessionToken, expiredTime)
    }
}
