/*
 * Two color categories for a graph element, with no behavior attached.
 */
package com.torvodor.app.ui.charts.types

enum class GraphElementColor {
    VERY_LOW, GOOD,
}
