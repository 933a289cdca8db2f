/*
 * A contract with two methods: apply a color filter along with a callback holder, and update
 * targets for element paths.
 */
package unnamed;

import android.graphics.ColorFilter;

import java.util.ArrayList;

public interface ColorFilterTarget {
    void applyColorFilter(ColorFilter colorFilter, ValueCallbackHolder callback);

    void updateTargets(ElementPath keyPath, int i, ArrayList arrayList, ElementPath keyPath2);
}
