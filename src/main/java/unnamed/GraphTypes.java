/*
 * Static lookups from a graph number to its GraphType, and from there to its features and name.
 */
package unnamed;

import com.torvodor.app.ui.charts.types.GraphFeature;
import com.torvodor.app.ui.charts.types.GraphType;

import java.util.EnumSet;

/**
 * Graph types passed as ints: features and names. The numbers count a longer list of types than
 * GraphType holds (home 1, results 2, daily graph 4, logbook 5 or 6 with streaming, patterns 7,
 * which draws both target borders); each number maps to the type of its graph.
 */
public final class GraphTypes {
    /**
     * Indexed by graph number; entries 0 and 3 are null, and 5 and 6 both give LOGBOOK.
     */
    private static final GraphType[] BY_NUMBER = {null, GraphType.HOUR24, GraphType.RESULTS, null,
            GraphType.DAILY, GraphType.LOGBOOK, GraphType.LOGBOOK, GraphType.PATTERNS};

    public static GraphType graphType(int graphType) {
        // Returns null for 0 and 3, and a number outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException; graphFeatures and graphTypeName dereference the result,
        // so they throw on 0 and 3.
        return BY_NUMBER[graphType];
    }

    public static EnumSet<GraphFeature> graphFeatures(int graphType) {
        return graphType(graphType).getFeatures();
    }

    public static String graphTypeName(int graphType) {
        return graphType(graphType).name();
    }

    public static String buildMessage(String prefix, int value, String suffix) {
        // Plain concatenation; for example, ("type ", 4, " missing") gives "type 4 missing".
        return prefix + value + suffix;
    }
}
