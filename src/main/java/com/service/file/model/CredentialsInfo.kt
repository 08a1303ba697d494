/*
 * Every setter is private, so other code can only read these values; the id, key, token and
 * expiredTime match uploadFile's credential parameters.
 */
package com.service.file.model

 class CredentialsInfo {
     var tmpSecretId: String? = null
         private set
     var tmpSecretKey: String? = null
         private set
     var expiredTime: Long? = null
         private set
     var sessionToken: String? = null
         private set
     var expiration: String? = null
         private set
     var startTime: Long? = null
         private set
}
