/*
 * Exposes one shared preferences store named rq_data through the SPUtils helper.
 */
package com.service.comm

import com.blankj.utilcode.util.SPUtils

object RQDataUtils {

    val dataSp = SPUtils.getInstance("rq_data")
}
