/*
 * Static alias for kotlin.Unit's singleton; the private constructor prevents instances.
 */
package unnamed;

import kotlin.Unit;

/** kotlin.Unit's instance under the name its users use. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
