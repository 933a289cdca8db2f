/*
 * Wraps one signature string so that two instances with equal strings are interchangeable:
 * equality, hashing and toString all come from that string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MemberSignature {
    public final String signature;

    public MemberSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof MemberSignature)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.signature, ((MemberSignature) o).signature)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.signature.hashCode();
    }

    @Override
    public final String toString() {
        // Builds "MemberSignature(signature=…)" by appending the string and then a closing
        // parenthesis.
        return DataClassSupport.appendClosing(new StringBuilder("MemberSignature(signature="), this.signature, ')');
    }
}
