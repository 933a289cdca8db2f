/*
 * ORMLite data type that stores enums implementing SerializableEnum as integers keyed by their
 * serialized value, rather than EnumIntegerType's default ordinal. javaToSqlArg writes that value.
 * makeConfigObject builds the reverse map from value to constant that the base type looks up when
 * reading a column back. getSingleton returns the shared instance.
 */
package unnamed;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.EnumIntegerType;
import com.torvodor.app.types.SerializableEnum;

import java.sql.SQLException;
import java.util.HashMap;

public final class SerializableEnumType extends EnumIntegerType {
    public static final SerializableEnumType INSTANCE = new SerializableEnumType(SqlType.INTEGER, new Class[0]);

    public SerializableEnumType(SqlType sqlType, Class[] enumClassWithValues) {
        super(sqlType, enumClassWithValues);
    }

    public static SerializableEnumType getSingleton() {
        return INSTANCE;
    }

    @Override // com.j256.ormlite.field.types.EnumIntegerType, com.j256.ormlite.field.BaseDataType
    public final Object javaToSqlArg(FieldType fieldType, Object obj) {
        SerializableEnum enumType = (SerializableEnum) obj;
        return enumType.getSerializedValue();
    }

    @Override // com.j256.ormlite.field.types.EnumIntegerType, com.j256.ormlite.field.BaseDataType
    public final Object makeConfigObject(FieldType fieldType) throws SQLException {
        HashMap hashMap = new HashMap();
        Enum[] enumConstants = (Enum[]) fieldType.getType().getEnumConstants();
        if (enumConstants != null) {
            for (Enum enumE : enumConstants) {
                SerializableEnum serializableEnum = (SerializableEnum) enumE;
                // If two constants share a serialized value, the one declared later overwrites the
                // earlier in the map.
                hashMap.put(serializableEnum.getSerializedValue(), enumE);
            }
            return hashMap;
        }
        // A field whose type is not an enum has no constants, so configuring it fails here. A
        // field whose enum does not implement SerializableEnum fails on the cast above instead.
        throw new SQLException(String.format("Field %s improperly configured as type %s", fieldType, this));
    }
}
