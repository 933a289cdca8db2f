package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable with this id, or null without a context. */
fun Context?.drawable(id: Int): Drawable? = this?.let { ContextCompat.getDrawable(it, id) }

/** The colour with this id, or 0 without a context. */
fun Context?.color(id: Int): Int = this?.let { ContextCompat.getColor(it, id) } ?: 0
