/*
 * A value object whose identity is only its image URL, so two instances with equal URLs behave as
 * the same map key.
 */
package unnamed;

/**
 * The image of an in-app message, known by its URL.
 */
public final class MessageContent {
    public final String imageUrl;

    public MessageContent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public final boolean equals(Object other) {
        // imageUrl must be non-null, or this method and hashCode throw NullPointerException.
        return other instanceof MessageContent && this.imageUrl.equals(((MessageContent) other).imageUrl);
    }

    @Override
    public final int hashCode() {
        return this.imageUrl.hashCode();
    }
}
