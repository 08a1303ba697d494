package com.service.comm.model

/**
 * 绑定人
 */
data class UserUuid(val userUuid: String)
