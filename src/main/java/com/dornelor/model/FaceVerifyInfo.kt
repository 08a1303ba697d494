package com.dornelor.model

/**
 * Parameters of one WeBank face check; orderNo is the agreement number.
 */
class FaceVerifyInfo(
    val userId: String?,
    val nonce: String?,
    val orderNo: String?,
    val faceId: String?,
    val sign: String?
)
