/*
 * Cache keys write their identity into a MessageDigest, encoding any text with the shared UTF-8
 * CHARSET.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key: it feeds its identity into the digest that names a cached resource.
 */
public interface KeyType {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
