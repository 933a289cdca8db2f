/*
 * Base for an accessibility node provider whose hooks return null or false until a subclass
 * overrides them. The no-argument constructor creates a NodeInfoProvider tied back to this helper,
 * while the other constructor keeps the given provider object as it is.
 */
package unnamed;

import android.os.Bundle;

public class NodeProviderHelper {
   public final Object provider;

   public NodeProviderHelper(Object provider) {
      this.provider = provider;
   }

   public NodeProviderHelper() {
      this.provider = new NodeInfoProvider(this);
   }

   public AccessibilityInfoWrapper createNodeInfo(int virtualViewId) {
      return null;
   }

   public AccessibilityInfoWrapper findFocus(int focusType) {
      return null;
   }

   public boolean performAction(int virtualViewId, int action, Bundle arguments) {
      return false;
   }
}
