/*
 * Callback contract for share lifecycle events, each tagged with the target media.
 */
package com.share

import com.share.model.EShareMedia

interface RQShareListener {
    fun onStart(type: EShareMedia)
    fun onError(type: EShareMedia, throwable: Throwable)
    fun onResult(type: EShareMedia)
    fun onCancel(type: EShareMedia)
}
