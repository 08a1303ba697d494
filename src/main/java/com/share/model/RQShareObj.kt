/*
 * Base type for shareable content; only RQShareWeb is handled by actions.
 */
package com.share.model

open class RQShareObj
