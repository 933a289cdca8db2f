package unnamed;

import com.torvodor.app.ui.charts.types.GraphFeature;
import com.torvodor.app.ui.charts.types.GraphType;

import java.util.EnumSet;

/** Graph types passed as ints (ordinal + 1, like the other enum ints of the charts): features and names. */
public final class GraphTypes {

    public static EnumSet<GraphFeature> graphFeatures(int graphType) {
        return GraphType.values()[graphType - 1].getFeatures();
    }

    public static String graphTypeName(int graphType) {
        return GraphType.values()[graphType - 1].name();
    }

    public static String buildMessage(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
