/*
 * Turns a pen's stored keys (insulin type, colour, model name) into display text and drawables by
 * looking each key up as a string resource name. Every lookup goes through getStringResId, where 0
 * means no match. Callers then fall back to null, or in formatName to the raw key. JvmName sets
 * the name of the Java class these top-level functions compile into.
 */
@file:JvmName("PenDisplayKt")

package com.torvodor.app.insulinpens.models

import android.content.Context
import android.graphics.drawable.Drawable

import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.insulinpens.InsulinPenUtils

/**
 * Id 0 is never a valid resource id, so it returns null instead of passing 0 to
 * getResourceEntryName, which throws Resources.NotFoundException for ids it cannot resolve.
 */
fun Context.getResourceName(id: Int): String? =
    if (id == 0) null else resources.getResourceEntryName(id)

fun PenData.getInsulinLabel(context: Context?, insulinType: String, insulinBrand: String): String? {
    // The non-null parameter checks run first, so a null context still fails on a null
    // receiver or null names. Only then does it return null.
    if (context == null) {
        return null
    }
    // When no string is named after the type, the label is null whatever the brand.
    val stringResId = context.getStringResId(insulinType)
    if (stringResId == 0) {
        return null
    }
    val string = context.getString(stringResId)
    return string + " \u200e (" + InsulinPenUtils.resolveBrandName(context, insulinBrand) + ")"
}

fun PenData.getPenColorDrawable(context: Context?): Drawable? {
    val stringResId = context?.getStringResId(penColor) ?: 0
    var drawable: Drawable? = null
    // The id is 0 when the context is null or penColor matches no string resource. In both
    // cases the result is null and no drawable is built.
    if (stringResId != 0) {
        val colorLabel = context?.getString(stringResId)
        // This line runs only with a non-null context and a matching resource, so colorLabel is
        // never null here.
        drawable = PenColor.getPenDrawable(context, colorLabel, model)
    }
    return drawable
}

/** Looks up a string resource by name; a null name maps to the blank string. */
fun Context.getStringResId(resourceName: String?): Int =
    // getIdentifier returns 0 when no string resource has that name. Callers check for 0
    // before using the id.
    if (resourceName == null) R.string.blank else resources.getIdentifier(resourceName, "string", packageName)

/** The string with this resource id. */
fun Context.str(id: Int): String = getString(id)

/** The pen's model name as the list shows it: the string of its model key (the local model's when the pen has one). */
fun PenData.formatName(context: Context?): String = localModelName.ifEmpty { model }.let { key ->
    context?.getStringResId(key)?.takeIf { it != 0 }?.let(context::getString) ?: key
}

/** The insulin line of a pen row: the insulin type with its brand. */
fun PenData.formatDetail(context: Context?, insulinType: String, insulinBrand: String): String? =
    getInsulinLabel(context, insulinType, insulinBrand)
