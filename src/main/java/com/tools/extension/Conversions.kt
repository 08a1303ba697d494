/*
 * Converts dp and sp values to pixels with the system display metrics, and adds short numeric cast
 * helpers.
 */
package com.tools.extension

import android.content.res.Resources

val Int.dp: Int
    get() {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5.
        return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
val Float.dp: Float
    get() {
        // No rounding offset, since the result is not truncated: 10f at density 2 gives 20f.
        return this * Resources.getSystem().displayMetrics.density
    }
val Int.sp: Int
    get() {
        // scaledDensity also carries the user's font scale, unlike density.
        return (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
    }
val Float.sp: Float
    get() {
        return this * Resources.getSystem().displayMetrics.scaledDensity
    }
val Int.d:Double
    get() = this.toDouble()
val Int.f:Float
    get() = this.toFloat()
/**
 * toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
 */
val Double.i:Int
    get() = this.toInt()
val Float.i:Int
    get() = this.toInt()
