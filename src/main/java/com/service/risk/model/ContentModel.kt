package com.service.risk.model

/**
 * 待审核的文本
 */
data class ContentModel(val content: String)
