/*
 * Builds Settings messages from the given default instance through MessageBuilder3.
 */
package unnamed;

/**
 * Builder of Settings messages.
 */
public final class SettingsBuilder extends MessageBuilder3 {
    public SettingsBuilder(Settings defaultInstance) {
        super(defaultInstance);
    }
}
