/*
 * A value pair of a provider reference and a config object, with equality, hashing and text built
 * from both fields.
 */
package unnamed;

import java.util.Arrays;

public final class ProviderConfigPair {
    public final ProviderRef provider;
    public final Object config;

    public ProviderConfigPair(ProviderRef provider, Object config) {
        this.provider = provider;
        this.config = config;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Null and any object of another runtime class are never equal, even when the fields
        // match.
        if (o == null || ProviderConfigPair.class != o.getClass()) {
            return false;
        }

        final ProviderConfigPair other = (ProviderConfigPair) o;
        // Either field may be null; the comparison goes through ObjectsUtil.equal for both.
        return ObjectsUtil.equal(this.provider, other.provider) && ObjectsUtil.equal(this.config, other.config);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs give equal hashes.
        return Arrays.hashCode(new Object[]{this.provider, this.config});
    }

    @Override
    public final String toString() {
        // The field value is passed before its name in each add call.
        final ToStringFormatter formatter = ToStringHelpers.of(this);
        formatter.add(this.provider, "provider");
        formatter.add(this.config, "config");
        return formatter.toString();
    }
}
