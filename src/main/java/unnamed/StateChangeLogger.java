/*
 * An observable property delegate that logs each assignment after it happens, as "currentState:
 * old ---> new" with both values as AppStateValue. It does not veto or check the new value.
 */
package unnamed;

import com.torvodor.app.core.state.AppStateValue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class StateChangeLogger extends ObservableProperty {
    public StateChangeLogger(Object obj) {
        super(obj);
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Both values are cast to AppStateValue, so a value of any other type fails here with
        // ClassCastException.
        AppStateValue newState = (AppStateValue) newValue;
        Logger2.log("currentState: " + (AppStateValue) oldValue + " ---> " + newState);
    }
}
