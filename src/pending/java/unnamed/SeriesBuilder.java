/*
 * Abstract step that builds a list from a series source, a resolution context and a converter;
 * subclasses supply the logic.
 */
package unnamed;

import java.util.ArrayList;

public abstract class SeriesBuilder {
    public abstract ArrayList buildSeries(SeriesSource seriesSource, ResolutionContext resolutionContext, Converter converter);
}
