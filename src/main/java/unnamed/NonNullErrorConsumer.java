package unnamed;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

// Swallows the error after the null check
public final class NonNullErrorConsumer implements Consumer {
    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable)o;
        Intrinsics.checkNotNullParameter((Object) t, "");
    }
}
