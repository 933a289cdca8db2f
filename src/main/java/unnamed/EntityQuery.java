/*
 * Contract for four queries that each return a raw Collection for a ClassDescriptor3; one also
 * takes a BuiltInClassId.
 */
package unnamed;

import java.util.Collection;

public interface EntityQuery {
    Collection queryFiltered(BuiltInClassId classId, ClassDescriptor3 descriptor);

    Collection queryAll(ClassDescriptor3 descriptor);

    Collection queryPending(ClassDescriptor3 descriptor);

    Collection queryByOwner(ClassDescriptor3 descriptor);
}
