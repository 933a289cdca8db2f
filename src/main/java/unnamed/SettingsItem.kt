/*
 * Describes a settings row as immutable data that a row binding reads. As a data class it compares
 * all six properties, including the click lambdas by their own equality.
 */
package unnamed

import android.view.View

/**
 * One row of the pen settings, help and about lists: a name, an optional value, the visibility of
 * the value and of the arrow (View constants), the row's click action and a long click on it.
 * Rows are matched by their name.
 */
data class SettingsItem @JvmOverloads constructor(
    val displayName: String,
    val displayValue: String? = null,
    val valueVisibility: Int = View.VISIBLE,
    val arrowVisibility: Int = View.VISIBLE,
    val clickAction: ((View) -> Any?)? = null,
    val onValueClick: View.OnLongClickListener? = null,
) {
    /** Java callers pass the defaults mask last; the values given stand as they are. */
    constructor(
        displayName: String,
        displayValue: String?,
        valueVisibility: Int,
        arrowVisibility: Int,
        clickAction: ((View) -> Any?)?,
        onValueClick: View.OnLongClickListener?,
        defaults: Int,
    ) : this(displayName, displayValue, valueVisibility, arrowVisibility, clickAction, onValueClick)

    /**
     * Holds the same text as displayName, exposed as a Java field for matching rows.
     */
    @JvmField
    val key: String = displayName

    /**
     * Exposes the long-click listener to Java as a plain field.
     */
    @JvmField
    val longClickListener: View.OnLongClickListener? = onValueClick
}
