/*
 * Resource lookups against the application context from Utils.getApp(), so callers need no Context
 * of their own except for the name-based lookups, which use the Context passed in. Most methods
 * hand straight through to ContextCompat or Resources.
 */
package com.tools.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils

object ResUtil {

    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(Utils.getApp(), colorRes)
    }

    fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(Utils.getApp(), drawableRes)
    }

    /**
     * formatArgs are spread into Context.getString, which formats them the way String.format does.
     */
    fun getString(@StringRes stringId: Int,  vararg formatArgs: Any): String {
        return Utils.getApp().getString(stringId, *formatArgs)
    }

    fun getString(@StringRes stringId: Int): String {
        return Utils.getApp().getString(stringId)
    }

    fun getStringArray(@ArrayRes arrayId: Int): Array<String> {
        return Utils.getApp().resources.getStringArray(arrayId)
    }

    fun getIntArray(@ArrayRes arrayId: Int): IntArray {
        return Utils.getApp().resources.getIntArray(arrayId)
    }

    fun getTextArray(@ArrayRes arrayId: Int): Array<CharSequence> {
        return Utils.getApp().resources.getTextArray(arrayId)
    }

    /**
     * getDimensionPixelSize rounds the dimension to a whole pixel size.
     */
    fun getDimenPx(@DimenRes dimenRes: Int): Int {
        return Utils.getApp().resources.getDimensionPixelSize(dimenRes)
    }

    fun getColorStateList(@ColorRes colorRes: Int): ColorStateList? {
        return ContextCompat.getColorStateList(Utils.getApp(), colorRes)
    }

    fun getDrawableResourceId(context: Context, name: String): Int {
        return getResourceIdFromName(context, name, "drawable")
    }

    /**
     * getIdentifier returns 0 when no resource with that name and type exists in the context's
     * package.
     */
    fun getResourceIdFromName(context: Context, name: String, defType: String): Int {
        return context.resources.getIdentifier(
            name, defType, context.packageName
        )
    }

    fun getResUrl(@DrawableRes resId: Int): String {
        return "android.resource://${Utils.getApp().packageName}/$resId"
    }
}
