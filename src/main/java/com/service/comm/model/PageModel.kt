/*
 * Paging request for an object: pageNum starts null and pageSize defaults to
 * DataConstants.Page_Size, which is 10.
 */
package com.service.comm.model

import com.service.comm.DataConstants

data class PageModel(
    var objectUuid: String,
    var pageNum: Int? = null, // 第几页
    var pageSize: Int = DataConstants.Page_Size, // 页大小
)
