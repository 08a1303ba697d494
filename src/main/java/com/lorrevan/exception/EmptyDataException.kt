package com.lorrevan.exception

import com.lorrevan.ERROR

/**
 * A succeeded response that carries no data.
 */
class EmptyDataException(message: String) : ApiException(ERROR.UNKNOWN, message)
