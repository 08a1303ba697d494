/*
 * Mutable holder for an order UUID that starts as an empty string.
 */
package com.web.jsapi.jsbridge

class PayData {
    var orderUuid = ""
}
