/*
 * Presents its single source as a one-entry map under key 0, with index 0.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class SingletonMapProvider extends MapProvider {
  public final ByteProcessor source;

  public SingletonMapProvider(final ValueInput source) {
    this.source = source;
  }

  @Override
  public final Map getMap() {
    // The map is immutable and its key is the boxed Integer 0.
    return Collections.singletonMap(0, source);
  }

  @Override
  public final int getIndex() {
    return 0;
  }
}
