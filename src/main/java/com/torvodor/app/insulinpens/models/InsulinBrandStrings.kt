/*
 * Exposes two Context extensions as static methods for Java callers. getStringId returns
 * R.string.blank for a null name, and 0 when no string has that name.
 */
package com.torvodor.app.insulinpens.models

import android.content.Context
import unnamed.getDefaultString

/**
 * Brand-name strings: a string in the default locale, and the resource id of a named string.
 */
object InsulinBrandStrings {
    @JvmStatic
    fun getBaseString(context: Context, resId: Int): String = context.getDefaultString(resId)

    @JvmStatic
    fun getStringId(context: Context, name: String?): Int = context.getStringResId(name)
}
