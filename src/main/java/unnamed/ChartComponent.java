package unnamed;

/**
 * Base of the parts drawn on a chart beside its data, such as limit lines.
 */
public abstract class ChartComponent {
}
