/*
 * Value object holding an immutable list of socket addresses plus attributes, compared by address
 * order and attributes. The constructor wraps one address with empty attributes and caches the
 * list's hash, which hashCode returns. Equal groups have equal addresses and so share that hash.
 */
package unnamed;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EquivalentAddressGroup {
    public static final AttributeKey AUTHORITY_OVERRIDE_KEY = new AttributeKey("io.grpc.EquivalentAddressGroup.ATTR_AUTHORITY_OVERRIDE");
    public final List addresses;
    public final Attributes attributes;
    public final int hash;

    public EquivalentAddressGroup(SocketAddress socketAddress) {
        Attributes attributes = Attributes.EMPTY;
        List<SocketAddress> list = Collections.singletonList(socketAddress);
        ArgumentChecks.checkArgumentText("addrs is empty", !list.isEmpty());
        this.addresses = Collections.unmodifiableList(new ArrayList<>(list));
        ArgumentChecks.checkNotNull(attributes, "attrs");
        this.attributes = attributes;
        this.hash = this.addresses.hashCode();
    }

    /**
     * Addresses must match pairwise in order, so the same addresses in another order make the
     * groups unequal; the attributes must also be equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EquivalentAddressGroup)) {
            return false;
        }
        EquivalentAddressGroup equivalentAddressGroup = (EquivalentAddressGroup) object;
        if (this.addresses.size() != equivalentAddressGroup.addresses.size()) {
            return false;
        }
        for (int i = 0; i < this.addresses.size(); i++) {
            if (!((SocketAddress) this.addresses.get(i)).equals(equivalentAddressGroup.addresses.get(i))) {
                return false;
            }
        }
        if (this.attributes.equals(equivalentAddressGroup.attributes)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    /**
     * Formats the address list and the attributes, separated by a slash, inside square brackets.
     */
    @Override
    public final String toString() {
        return "[" + this.addresses + "/" + this.attributes + "]";
    }
}
