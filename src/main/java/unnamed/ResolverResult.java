/*
 * An immutable carrier, set once, of what one name resolution returned; the address list is raw,
 * with untyped elements.
 */
package unnamed;

import java.util.List;

/**
 * One resolution result: the addresses found, their attributes and the service config.
 */
public final class ResolverResult {
    public final List addresses;
    public final AttributeMap attributes;
    public final Object serviceConfig;

    public ResolverResult(List addresses, AttributeMap attributes, Object serviceConfig) {
        this.addresses = addresses;
        this.attributes = attributes;
        this.serviceConfig = serviceConfig;
    }
}
