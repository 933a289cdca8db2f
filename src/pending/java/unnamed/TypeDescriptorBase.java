/*
 * Base type model for a class with bound type arguments, an optional supertype and interface
 * types. findSupertype checks this class first, then the interfaces depth-first when the target is
 * an interface, then the supertype chain. getTypeArgument reads the bindings by position.
 * appendDescriptor writes a class in JVM descriptor form.
 */
package unnamed;

public abstract class TypeDescriptorBase extends TypeModel implements SelfSerializable {
    public final TypeArgumentBindings typeArguments;
    public  final TypeModel outerType;
    public final TypeModel[] interfaceTypes;
    public static final TypeArgumentBindings DEFAULT_OWNER = TypeArgumentBindings.DEFAULT;

    @Override
    public final String getTypeString() {
        return this.getClassName();
    }

    @Override
    public final TypeModel getTypeArgument(int i) {
        // An index that is negative or past the end gives null instead of throwing.
        TypeArgumentBindings bindings = this.typeArguments;
        if (i >= 0) {
            TypeModel[] verified = bindings.arguments;
            if (i < verified.length) {
                return verified[i];
            }
        } else {
            bindings.getClass();
        }
        return null;
    }

    @Override
    public final TypeModel findSupertype(Class target) {
        // A match on the identical class object ends the search.
        if (target == this.javaClass) {
            return this;
        }
        TypeModel[] interfaces = this.interfaceTypes;
        // Interfaces are searched only for an interface target, and the first interface that
        // yields a result wins.
        if (target.isInterface() && interfaces != null) {
            for (TypeModel viaSuper : interfaces) {
                TypeModel result = viaSuper.findSupertype(target);
                if (result != null) {
                    return result;
                }
            }
        }
        // Otherwise delegates to the supertype, which recurses up the chain; the result is null
        // once the chain ends.
        TypeModel next = this.outerType;
        if (next != null) {
            return next.findSupertype(target);
        }
        return null;
    }

    public String getClassName() {
        return this.javaClass.getName();
    }

    /**
     * Primitives map to single-letter codes; for example, long becomes J. Any other class becomes
     * L plus its name with dots turned into slashes; for example, java.lang.String becomes
     * Ljava/lang/String.
     */
    public static void appendDescriptor(Class cls, StringBuilder sb) {
        char verified;
        if (cls.isPrimitive()) {
            if (cls == Boolean.TYPE) {
                verified = 'Z';
            } else if (cls == Byte.TYPE) {
                verified = 'B';
            } else if (cls == Short.TYPE) {
                verified = 'S';
            } else if (cls == Character.TYPE) {
                verified = 'C';
            } else if (cls == Integer.TYPE) {
                verified = 'I';
            } else if (cls == Long.TYPE) {
                verified = 'J';
            } else if (cls == Float.TYPE) {
                verified = 'F';
            } else if (cls == Double.TYPE) {
                verified = 'D';
            } else if (cls == Void.TYPE) {
                verified = 'V';
            } else {
                throw new IllegalStateException("Unrecognized primitive type: " + cls.getName());
            }
            sb.append(verified);
            return;
        }
        sb.append('L');
        String name = cls.getName();
        int nameLen = name.length();
        int i8 = 0;
        while (i8 < nameLen) {
            char c = name.charAt(i8);
            if (c == '.') {
                verified = '/';
            } else {
                verified = c;
            }
            sb.append(verified);
            i8++;
        }
    }

    public TypeDescriptorBase(Class cls, TypeArgumentBindings typeArguments, TypeModel supertype, TypeModel[] superInterfaces, int itemCount, Object itemsBuffer, Object itemHash, boolean fixedBuffer) {
        super(cls, itemCount, itemsBuffer, itemHash, fixedBuffer);
        TypeArgumentBindings resolvedTypeArguments;
        // A null binding falls back to the shared DEFAULT, so typeArguments is never null.
        if (typeArguments == null) {
            resolvedTypeArguments = DEFAULT_OWNER;
        } else {
            resolvedTypeArguments = typeArguments;
        }
        this.typeArguments = resolvedTypeArguments;
        this.outerType = supertype;
        this.interfaceTypes = superInterfaces;
    }

    @Override
    public TypeModel getSupertype() {
        return this.outerType;
    }
}
