/*
 * Models the type of an integer literal that may be one of several types. It reports no classifier
 * and is not final; it takes its parameter list from CallOrigin.INSTANCE and its built-ins from
 * the stored module. Supertypes are produced by a LockedCall supplier the first time getSupertypes
 * reads the LazyHolder.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class IntegerLiteralType implements FilterKey {
    public final AbstractSimpleType typeConstructor;
    public final LazyHolder supertypes;
    public final ModuleDescriptor fallbackType;
    public final Set possibleTypes;

    public IntegerLiteralType(ModuleDescriptor module, Set possibleTypes) {
        AttributeMapBuilder.classIndex.getClass();
        AttributeMapBuilder attributes = AttributeMapBuilder.EMPTY_MAP;
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        CallOrigin origin = CallOrigin.INSTANCE;
        // This object is passed to scopedType before fallbackType and possibleTypes are assigned.
        this.typeConstructor = ModuleDispatcher.scopedType(ErrorValues.create(2, true, "unknown integer literal type"), attributes, this, origin, false);
        LockedCall supplier = new LockedCall(14, this);
        this.supertypes = new LazyHolder(supplier);
        this.fallbackType = module;
        this.possibleTypes = possibleTypes;
    }

    @Override
    public final boolean isFinal() {
        return false;
    }

    @Override
    public final ClassType getClassifier() {
        return null;
    }

    @Override
    public final Collection getSupertypes() {
        return (Collection) (List) supertypes.getValue();
    }

    @Override
    public final List getParameters() {
        return CallOrigin.INSTANCE;
    }

    @Override
    public final BuiltIns getBuiltIns() {
        return fallbackType.getBuiltIns();
    }

    @Override
    public final String toString() {
        MappingFunction literalText = MappingFunction.LITERAL_TEXT;
        // Renders possibleTypes through CollectionUtils.P0 with a comma separator and the
        // LITERAL_TEXT mapping, wrapped in brackets after the class name.
        String types = "[" + CollectionUtils.P0(possibleTypes, ",", null, null, literalText, 30) + "]";
        return "IntegerLiteralType" + types;
    }
}
