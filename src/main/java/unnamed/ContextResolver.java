/*
 * Interface for resolving a value from an Android Context and exposing a list of items.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ContextResolver {
    Object resolve(Context context);
    List getItems();
}
