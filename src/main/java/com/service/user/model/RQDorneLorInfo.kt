/*
 * Mutable data class whose seven nullable string fields are all settable and compared by value.
 */
package com.service.user.model

data class RQDorneLorInfo(
    var agreementNo: String?,
    var bizSeqNo: String?,
    var faceId: String?,
    var openApiNonce: String?,
    var openApiSign: String?,
    var openApiUserId: String?,
    var userUuid: String? // 用户uuid
)
