/*
 * Notification style that names the NotificationCompat decorated custom view class and, on apply,
 * sets the platform's decorated style on the wrapped builder. Its three content-view hooks return
 * null, so it supplies no RemoteViews of its own.
 */
package unnamed;

import android.widget.RemoteViews;

public final class DecoratedCustomViewStyle extends NotificationStyle
{
    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle";
    }
    
    @Override
    public final void apply(final BuilderAccessor builderAccessor) {
        // builderAccessor must be a CompatBuilder, or the cast fails.
        StyleApplier.setStyle(((CompatBuilder)builderAccessor).builder, NotificationStyles.createDecoratedCustomViewStyle());
    }

    @Override
    public final RemoteViews makeBigContentView(final BuilderAccessor builderAccessor) {
        return null;
    }

    @Override
    public final RemoteViews makeContentView(final BuilderAccessor builderAccessor) {
        return null;
    }

    @Override
    public final RemoteViews makeHeadsUpContentView(final BuilderAccessor builderAccessor) {
        return null;
    }
}
