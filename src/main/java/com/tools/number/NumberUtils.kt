package com.tools.number

object NumberUtils {
    /**
     * Counts from 10000 up are shown in 万 with one decimal (12345 -> 1.2万).
     */
    fun formatCount(n: Int): CharSequence {
        if (n < 10000) return n.toString()
        val w = n / 1000 / 10.0
        return (if (w % 1.0 == 0.0) w.toInt().toString() else w.toString()) + "万"
    }

    /**
     * A string as a number; null or not a number gives 0.
     */
    fun toNum(s: String?): Number {
        return s?.trim()?.toDoubleOrNull() ?: 0
    }
}
