/*
 * Lists the value kinds a field can have, each paired with a default: zero for the numeric kinds,
 * false, an empty string, an empty byte collection, and null for ENUM and MESSAGE.
 */
package unnamed;

import java.io.Serializable;

public enum FieldType3 {
    INT(Integer.valueOf(0)),
    LONG(Long.valueOf(0L)),
    FLOAT(Float.valueOf(0.0F)),
    DOUBLE(Double.valueOf(0.0D)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(IndexedCollection.EMPTY),
    ENUM(null),
    MESSAGE(null);

    /**
     * Not final, so reassigning it changes the default for every user of that constant.
     */
    public Object defaultValue;

    FieldType3(Serializable serializable) {
        this.defaultValue = serializable;
    }
}
