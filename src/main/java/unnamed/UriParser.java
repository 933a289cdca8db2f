/*
 * Static helper that turns an authority string into a java.net.URI with no scheme or path.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Parses an authority ("host:port") into a URI whose getHost() is the host part.
 */
public final class UriParser {
    private UriParser() {
    }

    public static URI parse(String authority) {
        try {
            // Given as the authority argument, "example:8080" parses to host "example" and port
            // 8080.
            return new URI(null, authority, null, null, null);
        } catch (URISyntaxException e) {
            // Malformed input surfaces unchecked, with the original exception kept as the cause.
            throw new IllegalArgumentException("Invalid authority: " + authority, e);
        }
    }
}
