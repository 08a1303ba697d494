package com.service.comm.model

/**
 * 目标物uuid
 */
data class ObjectUuid(val objectUuid: String)
