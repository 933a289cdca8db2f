/*
 * Wraps another Timeout and hands each call to it unchanged, so reads, settings and the deadline
 * check act on the delegate's state. Any Timeout a call returns is the delegate's result, not this
 * wrapper.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardingTimeout extends Timeout {

    /**
     * Mutable target. Every method forwards to whatever delegate holds at call time, including the
     * unit-checked g.
     */
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        super();
        // A null delegate is rejected here with an exception, so every forwarded call can
        // dereference it.
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final Timeout a() {
        return delegate.a();
    }

    @Override
    public final Timeout b() {
        return delegate.b();
    }

    @Override
    public final long c() {
        return delegate.c();
    }

    @Override
    public final Timeout d(long value) {
        return delegate.d(value);
    }

    @Override
    public final boolean e() {
        return delegate.e();
    }

    @Override
    public final void f() throws InterruptedIOException {
        delegate.f();
    }

    @Override
    public final Timeout g(long duration, TimeUnit timeUnit) {
        // A null unit fails here, before the delegate sees it.
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        return delegate.g(duration, timeUnit);
    }
}
