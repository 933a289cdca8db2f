/*
 * Holds a header map in a public field; the constructor accepts only a LinkedHashMap, so the map's
 * insertion order is preserved.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HeaderMap {
   public final Map map;

   public HeaderMap(LinkedHashMap map) {
      this.map = map;
   }
}
