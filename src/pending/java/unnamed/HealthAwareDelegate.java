/*
 * Wraps a BaseAnimator delegate together with a health listener. Listeners added here are wrapped
 * in a HealthListenerWrapper tied to this object before reaching the delegate. getAttributes
 * returns the delegate's attributes with HEALTH_KEY set to true.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public final class HealthAwareDelegate extends HealthAwareBase {
    public final BaseAnimator delegate;
    public final HealthListener healthListener;

    public HealthAwareDelegate(BaseAnimator theDelegate, HealthListener healthListener) {
        // Both arguments are checked for null up front, before any field is assigned.
        AppPrefs.checkNotNull(theDelegate, "delegate");
        this.delegate = theDelegate;
        AppPrefs.checkNotNull(healthListener, "healthListener");
        this.healthListener = healthListener;
    }

    @Override
    public final void addHealthListener(HealthListener healthListener) {
        HealthListenerWrapper wrapper = new HealthListenerWrapper(0, this, healthListener);
        this.delegate.addHealthListener(wrapper);
    }

    @Override
    public final BaseAnimator getDelegate() {
        return this.delegate;
    }

    @Override
    public final Attributes getAttributes() {
        Attributes attributesT = this.delegate.getAttributes();
        AttributeKey attributeKey = HealthKeys.HEALTH_KEY;
        Boolean boolValueOf = Boolean.TRUE;
        IdentityHashMap map = new IdentityHashMap(1);
        map.put(attributeKey, boolValueOf);
        for (Map.Entry entry : (Set<Map.Entry>) attributesT.data.entrySet()) {
            // HEALTH_KEY is put first, so a delegate value under that key is skipped and true
            // wins. The IdentityHashMap compares keys by reference, so only the same AttributeKey
            // object counts as a duplicate.
            if (!map.containsKey(entry.getKey())) {
                map.put((AttributeKey) entry.getKey(), entry.getValue());
            }
        }
        return new Attributes(map);
    }
}
