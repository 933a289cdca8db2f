/*
 * Immutable record of one plotted glucose point: an x position as a long, a y value, an optional
 * title, an integer color code, a highlight color and the sensor reading behind the point. The
 * constructor rejects a null highlight color or reading and derives two flags from the reading's
 * runtime class. equals and hashCode use x, y, title, color, highlightColor and reading but not
 * the derived flags, which follow from reading anyway. toString prints the color code as a name
 * rather than a number.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import kotlin.jvm.internal.Intrinsics;

public final class GraphElementModel {
    public static final GraphElementModelCompanion Companion = new GraphElementModelCompanion();

    public final long x;
    public final int y;
    public final String title;
    // stored as an int code: 1 = VERY_LOW, 2 = GOOD
    public final int color;
    public final GlucoseLevelColors highlightColor;
    public final SensorGlucose reading;
    public final boolean isRealTime;
    public final boolean isCurrent;

    public GraphElementModel(long x, int y, String title, int color, GlucoseLevelColors highlightColor, SensorGlucose reading) {
        Intrinsics.checkNotNullParameter(highlightColor, "highlightColor");
        Intrinsics.checkNotNullParameter(reading, "reading");
        this.x = x;
        this.y = y;
        this.title = title;
        this.color = color;
        this.highlightColor = highlightColor;
        this.reading = reading;
        // Both flags are fixed here from the reading's class and never change afterwards; a
        // reading of neither class leaves both false.
        this.isRealTime = reading instanceof RealTimeGlucose;
        this.isCurrent = reading instanceof CurrentGlucose;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GraphElementModel)) {
            return false;
        } else {
            GraphElementModel model = (GraphElementModel) other;
            // Checks fields in the order x, y, title, color, highlightColor and reading, returning
            // false at the first mismatch; title may be null on either side, and highlightColor is
            // compared by reference.
            return this.x != model.x ? false : (this.y != model.y ? false : (!Intrinsics.areEqual(this.title, model.title) ? false : (this.color != model.color ? false : (this.highlightColor != model.highlightColor ? false : Intrinsics.areEqual(this.reading, model.reading)))));
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 before adding the next field, and a null
        // title contributes 0; for example x=0, y=0 and a null title give 0 before color is added.
        int result = Long.hashCode(this.x) * 31;
        int withTitle = ((Integer.hashCode(this.y) + result) * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31;
        int withColor = (Integer.hashCode(this.color) + withTitle) * 31;
        int withHighlight = (this.highlightColor.hashCode() + withColor) * 31;
        return this.reading.hashCode() + withHighlight;
    }

    @Override
    public final String toString() {
        String colorName;
        if (this.color == 1) {
            colorName = "VERY_LOW";
        } else if (this.color == 2) {
            colorName = "GOOD";
        } else {
            // Any code other than 1 or 2 prints the literal word null.
            colorName = "null";
        }

        return "GraphElementModel(x=" + this.x + ", y=" + this.y + ", title=" + this.title + ", color=" + colorName + ", highlightColor=" + this.highlightColor + ", reading=" + this.reading + ")";
    }
}
