/*
 * Builds an order-independent key from an address group by sorting the string forms of its socket
 * addresses and caching their array hash. Groups listing [b, a] and [a, b] therefore give equal
 * keys, while duplicates are kept, so [a, a] differs from [a].
 */
package unnamed;

import java.net.SocketAddress;
import java.util.Arrays;
import java.util.List;

public final class AddressKey {

    public final String[] endpoints;
    public final int hash;

    public AddressKey(AddressGroup eag) {
        AppPrefs.checkNotNull(eag, "eag");
        List<SocketAddress> addrs = eag.addresses;
        endpoints = new String[addrs.size()];
        int index = 0;
        for (SocketAddress addr : addrs) {
            endpoints[index++] = addr.toString();
        }
        Arrays.sort(endpoints);
        hash = Arrays.hashCode(endpoints);
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof AddressKey)) {
            return false;
        }
        AddressKey otherKey = (AddressKey) other;
        // The cached hash is compared first as a cheap reject before the element-by-element
        // comparison.
        return otherKey.hash == hash
                && otherKey.endpoints.length == endpoints.length
                && Arrays.equals(otherKey.endpoints, endpoints);
    }

    @Override public int hashCode() {
        return hash;
    }

    @Override public String toString() {
        return Arrays.toString(endpoints);
    }
}
