/*
 * Adds an Intent helper that stores a Parcelable extra under a key.
 */
package com.tools.extension

import android.content.Intent
import android.os.Parcelable

fun Intent.putParcelableExtra(key: String, value: Parcelable) {
    putExtra(key, value)
}

fun Intent.checkActivityResult(){

}
