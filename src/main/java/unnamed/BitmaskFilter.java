/*
 * Serves as a neighbor provider over declaration descriptors and parses comma-separated bit lists
 * into int masks. The enabled flag is shared state: the boolean constructor sets it, parseSasBits
 * switches it on after any non-empty list parses, and getNeighbors reads it to decide whether to
 * step to a descriptor's original before asking for its overridden descriptors. The mode field
 * only chooses the toString format.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

public final class BitmaskFilter implements NeighborProvider
{
    public boolean enabled;
    public final int mode;
    
    /**
     * Sets mode to 0, so toString falls back to the default object form.
     */
    public BitmaskFilter(final boolean enabled) {
        super();
        this.mode = 0;
        this.enabled = enabled;
    }
    
    /**
     * Leaves enabled false until a call to parseSasBits succeeds.
     */
    public BitmaskFilter(final int mode) {
        super();
        this.mode = mode;
    }
    
    // Each comma-separated digit sets the bit with that number.
    public int parseSasBits(final String s, final String str) {
        Logger2.debug(StringConcat.concat("Parsing SAS bits for ", s, " = [", str, "]"));
        // "NONE" and the empty string both give 0 and leave enabled unchanged.
        if (!str.equals("NONE") && !str.isEmpty()) {
            final String[] split = str.split(",");
            // A list of only commas, such as ",,", splits to zero parts because trailing empty
            // strings are dropped, and is rejected here.
            if (split.length == 0) {
                Logger2.error("Invalid list of product type bits %s", str);
                throw new RuntimeException(StringConcat.join("Invalid ", s, " bits ", str));
            }
            int n;
            try {
                final int length = split.length;
                n = 0;
                for (int j = 0; j < length; ++j) {
                    // Only the first character of each trimmed part counts: "1,3" gives 2 | 8 =
                    // 10, and a letter A has numeric value 10, so it sets bit 10 (1024).
                    n |= 1 << Character.getNumericValue(StringUtils2.trim(split[j]).charAt(0));
                }
            }
            catch (NumberFormatException e) {
                Logger2.error(StringConcat.join("Invalid ", s, " bit number (must be 0 - 9, A - F) ", str));
                throw new RuntimeException(StringConcat.join("Invalid ", s, " bit number (must be 0 - 9, A - F) ", str));
            }
            this.enabled = true;
            Logger2.debug("Result: %s", n);
            return n;
        }
        return 0;
    }
    
    @Override
    public Iterable getNeighbors(final Object o) {
        DeclarationDescriptor2 descriptor = (DeclarationDescriptor2) o;
        final boolean enabled = this.enabled;
        Collection collection = null;
        // When enabled, the lookup uses the descriptor's original rather than the descriptor
        // passed in.
        if (enabled) {
            if (descriptor != null) {
                descriptor = descriptor.getOriginal();
            }
            else {
                descriptor = null;
            }
        }
        if (descriptor != null) {
            collection = descriptor.getOverriddenDescriptors();
        }
        // Null input or a null overridden collection yields an empty list, never null.
        return collection == null ? Collections.emptyList() : (Iterable) collection;
    }
    
    @Override
    public String toString() {
        switch (this.mode) {
            default: {
                return super.toString();
            }
            case 1: {
                return "enabled=" + this.enabled;
            }
        }
    }
}
