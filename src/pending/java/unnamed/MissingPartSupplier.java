/*
 * Supplies a new IllegalArgumentException naming the part on each get, without throwing it, which
 * fits lazy uses such as Optional.orElseThrow.
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.nfc.phdc.MdcPartObj;

import java.util.function.Supplier;

public final class MissingPartSupplier implements Supplier {
    public final MdcPartObj part;

    public MissingPartSupplier(MdcPartObj part) {
        this.part = part;
    }

    @Override
    public final Object get() {
        return new IllegalArgumentException("id: " + this.part + " does not exist");
    }
}
