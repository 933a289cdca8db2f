package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.EnumSet;

public final class ReflectionFields {

    public static final ReflectionFields INSTANCE = new ReflectionFields();

    /**
     * Prefers a Class field named "elementType". Otherwise it takes the only Class-typed field.
     * Returns null when there is none, or when several exist and none has that name.
     */
    public static Field findClassField(Class rootType) {
        Annotation[] annotations = AnnotationHolder.annotations;
        Field field = null;
        Field[] allFields = rootType.getDeclaredFields();
        // First, search for a field that's specifically named "elementType" and is of type Class:
        for (Field f : allFields) {
            if ("elementType".equals(f.getName()) && f.getType() == Class.class) {
                field = f;
                break;
            }
        }
        // Otherwise, look for the unique field that's of type Class:
        if (field == null) {
            for (Field f : allFields) {
                if (f.getType() == Class.class) {
                    if (field == null) {
                        field = f;
                    } else {
                        // there's more than one candidate field
                        return null;
                    }
                }
            }
        }
        // field found
        if (field != null) {
            try {
                // A failure here is ignored and the field is returned either way.
                field.setAccessible(true);
            } catch (Throwable ignore) {
            }
        }
        return field;
    }

    public final Field enumSetElementType;
    public final Field enumMapKeyType;

    public ReflectionFields() {
        // Either field may be null if the runtime's EnumSet or EnumMap has no matching field.
        enumSetElementType = findClassField(EnumSet.class);
        enumMapKeyType = findClassField(EnumMap.class);
    }
}
