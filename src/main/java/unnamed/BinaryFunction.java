package unnamed;

import kotlin.jvm.functions.Function2;

/** The two-argument function (scope, continuation) that compiled suspend lambdas implement. */
public interface BinaryFunction extends Function2<Object, Object, Object> {
}
