/*
 * A class whose only member is one shared attribute key named "method-config".
 */
package unnamed;

/**
 * The configuration of one method (or one service, or the default) from the channel's config; a
 * call carries it in its options under KEY.
 */
public final class MethodConfig {
    public static final AttributeKey KEY = new AttributeKey("method-config");
}
