/*
 * Abstract base whose constructor passes null to AbstractSingletonBase.
 */
package unnamed;

public abstract class SingletonBaseHolder extends AbstractSingletonBase {
   protected SingletonBaseHolder() {
      super(null);
   }
}
