/*
 * Carries the SDK's WbFaceError through Rx streams, using its reason as the message.
 */
package com.dornelor

import com.webank.facelight.api.result.WbFaceError

class WbFaceErrorException(val error: WbFaceError?) : Exception(error?.reason)
