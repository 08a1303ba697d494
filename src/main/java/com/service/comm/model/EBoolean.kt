/*
 * A boolean flag with an integer code; only TRUE, coded 1, is defined.
 */
package com.service.comm.model

enum class EBoolean(val type: Int) {
    TRUE(1),
}
