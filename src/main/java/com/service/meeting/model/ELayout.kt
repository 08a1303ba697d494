/*
 * Lists layout modes by integer code. valueOf scans the entries and returns Unknow when no code
 * matches, for example 7.
 */
package com.service.meeting.model

enum class ELayout(val type: Int) {
    Unknow(0),
    Free(1),
    Type_2_3(2),
    Type_1_3(3);

    companion object {
        fun valueOf(type: Int): ELayout {
            values().forEach {
                if (it.type == type) {
                    return it;
                }
            }
            return Unknow;
        }
    }
}
