/*
 * Value object pairing a SymbolName with a signature string, compared field by field; the
 * constructor passes the signature to NullChecks.checkParameterNotNull.
 */
package unnamed;

public final class NameAndSignature {
    public final SymbolName name;
    public final String signature;

    public NameAndSignature(SymbolName name, String signature) {
        NullChecks.checkParameterNotNull(signature, "signature");
        this.name = name;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NameAndSignature)) {
            return false;
        }
        NameAndSignature nameAndSignature = (NameAndSignature) obj;
        return NullChecks.areEqual(this.name, nameAndSignature.name) && NullChecks.areEqual(this.signature, nameAndSignature.signature);
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so hashing also needs a non-null name, even though
        // equals compares names null-safely. Equal objects still hash alike, since both methods
        // use the same two fields.
        return this.signature.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NameAndSignature(name=");
        sb.append(this.name);
        sb.append(", signature=");
        return LogFormat.finish(sb, this.signature, ')');
    }
}
