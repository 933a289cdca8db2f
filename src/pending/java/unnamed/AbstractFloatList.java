/*
 * Abstract random-access list base that adds one abstract float setter.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractFloatList extends z0 implements RandomAccess, Cy0 {
   public abstract void setValue(float value);
}
