/*
 * defaultSettings is built once, when the interface initializes, from a new MapBuilder's empty
 * map.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.builders.MapBuilder;

public interface SettingsProvider {
    MapSnapshot defaultSettings = createDefaultSettings();

    static MapSnapshot createDefaultSettings() {
        MapBuilder holder = new MapBuilder();
        return new MapSnapshot(holder.map);
    }

    Map getSettings();
}
