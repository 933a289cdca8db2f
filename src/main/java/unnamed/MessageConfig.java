/*
 * An immutable holder of seven untyped settings objects, all set together in the constructor and
 * never changed afterward.
 */
package unnamed;

/**
 * What the display callbacks of every shown in-app message are made with (see InAppMessageData):
 * the same seven settings for each message.
 */
public final class MessageConfig {
    /**
     * Every field is declared Object, so a value of the wrong kind surfaces only when a user casts
     * it.
     */
    public final Object chainFactory;
    public final Object textSettings;
    public final Object actionSettings;
    public final Object buttonSettings;
    public final Object timingSettings;
    public final Object imageSettings;
    public final Object layoutSettings;

    /**
     * Arguments follow field order, and because all are Object, swapping two of them compiles but
     * stores them under the wrong fields.
     */
    public MessageConfig(Object chainFactory, Object textSettings, Object actionSettings, Object buttonSettings,
            Object timingSettings, Object imageSettings, Object layoutSettings) {
        this.chainFactory = chainFactory;
        this.textSettings = textSettings;
        this.actionSettings = actionSettings;
        this.buttonSettings = buttonSettings;
        this.timingSettings = timingSettings;
        this.imageSettings = imageSettings;
        this.layoutSettings = layoutSettings;
    }
}
