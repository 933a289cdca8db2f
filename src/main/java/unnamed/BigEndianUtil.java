/*
 * Holds three shared attribute keys for the remote address, local address and SSL session; the
 * private constructor stops instantiation.
 */
package unnamed;

/**
 * Shared constants; here the transport's attribute keys.
 */
public final class BigEndianUtil {
    public static final AttributeKey remoteAddressKey = new AttributeKey("remote-addr");
    public static final AttributeKey localAddressKey = new AttributeKey("local-addr");
    public static final AttributeKey sessionKey = new AttributeKey("ssl-session");

    private BigEndianUtil() {
    }
}
