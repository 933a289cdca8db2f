/*
 * Settings pass between the builder and the options by copying. toBuilder copies every field into
 * a fresh builder, and the constructor copies the builder's map into an unmodifiable one.
 * withOption chains the two to give a new instance with one option changed.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The settings of one remote call: deadline, the executor its callbacks run on, and named options.
 * Immutable; a changed copy comes from toBuilder and the builder constructor.
 */
public final class CallOptions {
    public final DeadlineValue deadline;
    public final Executor executor;
    public final Map<Object, Object> options;
    /** Whether the call waits for a ready transport instead of failing at once; null is unset. */
    public final Boolean readyFlag;

    public CallOptions(CallOptionsBuilder builder) {
        this.deadline = builder.deadline;
        this.executor = builder.executor;
        this.readyFlag = builder.readyFlag;
        // Copying first means later changes to the builder's map do not reach this instance.
        this.options = Collections.unmodifiableMap(new HashMap<>(builder.options));
    }

    public static CallOptionsBuilder toBuilder(CallOptions config) {
        CallOptionsBuilder builder = new CallOptionsBuilder();
        builder.deadline = config.deadline;
        builder.executor = config.executor;
        builder.readyFlag = config.readyFlag;
        builder.options.putAll(config.options);
        return builder;
    }

    public CallOptions withOption(Object key, Object value) {
        // Fails with NullPointerException on a null key; a null value is stored as is.
        key.getClass();
        CallOptionsBuilder builder = toBuilder(this);
        builder.options.put(key, value);
        return new CallOptions(builder);
    }
}
