/*
 * Switch states with integer codes; booleanOf maps true to OPEN and false to CLOSED, never to
 * UNKNOW.
 */
package com.service.comm.model

enum class ESwitch(val type: Int, ) {
    UNKNOW(0),//未知
    OPEN(1),
    CLOSED(2),
    ;

    companion object {
        fun booleanOf(b: Boolean) = if (b) {
            OPEN
        } else {
            CLOSED
        }
    }
}
