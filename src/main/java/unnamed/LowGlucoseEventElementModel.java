/*
 * Value object holding x, y and a required title, with a highlight color fixed to
 * GlucoseLevelColors.VERY_LOW. That color appears in hashCode and toString but is left out of
 * equals, since it is the same for every instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LowGlucoseEventElementModel {
    public final long x;
    public final int y;
    public final String title;

    /**
     * Parameters arrive as (y, x, title), the reverse of the field order for x and y, so callers
     * must not swap them.
     */
    public LowGlucoseEventElementModel(int y, long x, String title) {
        // A null title fails here, before any field is set.
        Intrinsics.checkNotNullParameter(title, "title");
        this.x = x;
        this.y = y;
        this.title = title;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof LowGlucoseEventElementModel)) {
            return false;
        }

        if (this.x != ((LowGlucoseEventElementModel) o).x) {
            return false;
        }

        if (this.y != ((LowGlucoseEventElementModel) o).y) {
            return false;
        }

        if (!Intrinsics.areEqual(this.title, ((LowGlucoseEventElementModel) o).title)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the hash of x, folds in y and then title with multiplier 31, and adds the
        // hash of the constant color.
        return GlucoseLevelColors.VERY_LOW.hashCode() + ViewVisibilityUtils.hashStringWithSeed(DataClassSupport.hashInt(this.y, Long.hashCode(this.x) * 31, 31), 31, this.title);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LowGlucoseEventElementModel(x=");
        builder.append(this.x);
        builder.append(", y=");
        builder.append(this.y);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", highlightColor=");
        builder.append(GlucoseLevelColors.VERY_LOW);
        builder.append(')');
        return builder.toString();
    }
}
