/*
 * Declares one method that registers a listener for TabLayout tab selection.
 */
package unnamed;

public interface TabListenerRegistrar {
    void addTabListener(com.google.android.material.tabs.TabLayout.OnTabSelectedListener onTabSelectedListener);
}
