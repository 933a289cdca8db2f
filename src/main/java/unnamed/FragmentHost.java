/*
 * One method with no arguments and no result, so any completion state lives in the implementer.
 */
package unnamed;

/**
 * A fragment transition's pending special effect; execute completes it once the transition has
 * ended.
 */
public interface FragmentHost {
    void execute();
}
