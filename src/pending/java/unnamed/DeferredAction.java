/*
 * Callback whose invoke runs one of three jobs, chosen by the type given at construction, and
 * casts the two untyped payloads to what that job needs.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class DeferredAction implements Callback {
    public final int type;
    public final Object payload1;
    public final Object payload2;

    public DeferredAction(int fieldId, Object contextObj, Object modifiedList) {
        type = fieldId;
        this.payload1 = contextObj;
        this.payload2 = modifiedList;
    }

    @Override
    public final Object invoke() {
        // Case 0 builds a simple type for the class descriptor in payload1 with empty attributes
        // and arguments. Its scope is created lazily through a ScopeProvider holding this
        // callback, on storage without locks.
        switch (type) {
            case 0: {
                TypeAttributeSet attributes = TypeAttributeSet.EMPTY;
                TypeConstructorRef constructor = ((ClassDescriptorBase) payload1).typeConstructor();
                List arguments = Collections.emptyList();
                ScopeProvider scopeProvider = new ScopeProvider(0, this);
                LockingStorage storage = LockingStorages.NO_LOCKS;
                return TypeFactory.simpleType(new LazyScope(storage, scopeProvider), attributes, constructor, arguments, false);
            }
            case 1: {
                CompactSet result = new CompactSet();
                // Each function from payload1 is substituted with the Substitutor in payload2 and
                // collected in a CompactSet.
                for (SubstitutableFunction function : (Collection<SubstitutableFunction>) ((FunctionSource) payload1).functions()) {
                    result.add(function.substitute((Substitutor) payload2));
                }
                return result;
            }
            default: {
                FileStore store = (FileStore) payload1;
                FrameSource reader = (FrameSource) payload2;
                try {
                    reader.readPreface(this);
                    // The loop body is empty because nextFrame does the work; it returns false
                    // when reading should stop.
                    while (reader.nextFrame(false, this)) {
                    }
                } catch (IOException e) {
                    // Each outcome closes the store with its own code pair. An IOException ends
                    // normally after closing, while any other Throwable is rethrown; the reader is
                    // closed quietly on every path.
                    store.close(2, 2, e);
                    Timeouts.closeQuietly(reader);
                    return UnitResult.INSTANCE;
                } catch (Throwable th) {
                    store.close(3, 3, null);
                    Timeouts.closeQuietly(reader);
                    throw th;
                }
                store.close(1, 9, null);
                Timeouts.closeQuietly(reader);
                return UnitResult.INSTANCE;
            }
        }
    }
}
