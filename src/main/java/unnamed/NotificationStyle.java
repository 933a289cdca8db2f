/*
 * Base class for notification styles. A subclass supplies its class name and applies itself to a
 * BuilderAccessor, and the three content-view factories return null unless overridden.
 */
package unnamed;

import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * A rich notification style that NotificationBuilder applies at build time.
 */
public abstract class NotificationStyle {
    public NotificationBuilder builder;

    public void setBuilder(NotificationBuilder builder) {
        // Setting the same builder again does nothing, so a setStyle that links back here cannot
        // loop; passing null only clears the link.
        if (this.builder != builder) {
            this.builder = builder;
            if (builder != null) {
                builder.setStyle(this);
            }
        }
    }

    public abstract String getClassName();

    public abstract void apply(BuilderAccessor builderAccessor);

    public RemoteViews makeContentView(BuilderAccessor builderAccessor) {
        return null;
    }

    public RemoteViews makeBigContentView(BuilderAccessor builderAccessor) {
        return null;
    }

    public RemoteViews makeHeadsUpContentView(BuilderAccessor builderAccessor) {
        return null;
    }

    /** Records the style's class name in the built notification's extras. */
    public void addCompatExtras(Bundle extras) {
        extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getClassName());
    }
}
