/*
 * Interface with one method that returns an EventBus2 from its implementer.
 */
package unnamed;

public interface ObservableFuseable {
    EventBus2 fuseToObservable();
}
