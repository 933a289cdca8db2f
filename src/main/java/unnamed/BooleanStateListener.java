/*
 * Callback interface that receives a single boolean value each time a watched state changes.
 */
package unnamed;

public interface BooleanStateListener {
    void onStateChanged(boolean z);
}
