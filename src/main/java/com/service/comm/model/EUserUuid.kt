package com.service.comm.model

/**
 * 加密信息
 */
data class EUserUuid(val encryptUserUuid: String)
