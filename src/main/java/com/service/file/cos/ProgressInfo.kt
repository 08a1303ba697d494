/*
 * Progress snapshot for one upload; percent is computed, e.g. 512 of 2048 gives 25.
 */
package com.service.file.cos

class ProgressInfo(val localPath: String,val total: Long, val progress: Long) {
   var percent : Int = 0
      get() = (progress * 100.0 / total).toInt()
}
