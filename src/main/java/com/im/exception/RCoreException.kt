/*
 * Wraps a Rong core error code as an ApiException, passing on its code and message.
 */
package com.im.exception

import com.lorrevan.exception.ApiException
import io.rong.imlib.IRongCoreEnum

class RCoreException(var coreErrorCode: IRongCoreEnum.CoreErrorCode) : ApiException(coreErrorCode.code, coreErrorCode.message)
