package unnamed

/** A point of the daily patterns graph: the percentile model under the name the graph builder uses. */
typealias GraphPoint = GraphPercentileModel

/**
 * The factory takes time then value, but the model's constructor takes value first.
 */
fun GraphPoint(timeMillis: Long, value: Int): GraphPoint = GraphPercentileModel(value, timeMillis)
