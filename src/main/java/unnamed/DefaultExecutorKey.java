package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Qualifies the executor for light, short work. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultExecutorKey {
}
