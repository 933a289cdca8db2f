/*
 * Abstract callback whose subclasses receive a raw Set through accept.
 */
package unnamed;

import java.util.Set;

public abstract class SetConsumer {
    public abstract void accept(Set set);
}
