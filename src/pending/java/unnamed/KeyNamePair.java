/*
 * Holds an immutable key and name whose equality needs both to match; the hash is the sum of their
 * hash codes.
 */
package unnamed;

public final class KeyNamePair {
    public final PairKey key;
    public final String name;

    public KeyNamePair(PairKey trackerParams, String bluetoothDevice) {
        this.key = trackerParams;
        this.name = bluetoothDevice;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof KeyNamePair)) {
            return false;
        } else {
            KeyNamePair trackerParams = (KeyNamePair) object;
            // Unequal hashes reject early before the fields are compared.
            if (this.hashCode() != trackerParams.hashCode()) {
                return false;
            } else if (!this.key.equals(trackerParams.key)) {
                return false;
            } else if (this.name.equals(trackerParams.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null key or name throws NullPointerException here, and so in equals too.
        int hashCode = this.key.hashCode();
        return hashCode + this.name.hashCode();
    }
}
