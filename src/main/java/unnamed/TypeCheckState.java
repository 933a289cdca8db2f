/*
 * initialize and clear bracket one supertype walk: initialize refuses to start while a walk is
 * open and creates the deque and visited set only if they are still null, and clear empties both
 * and reopens the state. The collections are kept between walks, so later walks reuse them.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * State of one type check: the context it asks, and the work queue and visited set of a supertype
 * walk, which exist between initialize() and clear().
 */
public final class TypeCheckState {
    public final TypeContext context;
    public final boolean checksStubTypes;
    public ArrayDeque<SimpleTypeNode> supertypesDeque;
    public VisitedTypes visitedSupertypes;
    private boolean walking;

    public TypeCheckState(TypeContext context, boolean checksStubTypes) {
        this.context = context;
        this.checksStubTypes = checksStubTypes;
    }

    public void initialize() {
        if (walking) {
            throw new IllegalStateException("Supertypes were already computed");
        }
        walking = true;
        if (supertypesDeque == null) {
            supertypesDeque = new ArrayDeque<>(4);
        }
        if (visitedSupertypes == null) {
            visitedSupertypes = new VisitedTypes();
        }
    }

    /**
     * Needs a prior initialize: until then both collections are null.
     */
    public void clear() {
        supertypesDeque.clear();
        visitedSupertypes.clear();
        walking = false;
    }
}
