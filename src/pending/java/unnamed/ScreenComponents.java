/*
 * Gives a screen access to its event bus and to the context its coroutines run in.
 */
package unnamed;

public interface ScreenComponents {
    ScreenEventBus getEventBus();
    ScreenContext getCoroutineContext();
}
