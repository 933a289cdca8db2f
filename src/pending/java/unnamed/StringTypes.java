/*
 * Holds one shared EntryMetadata, built once at class load with FieldTypes.STRING in both type
 * positions.
 */
package unnamed;

public abstract class StringTypes
{
    public static final EntryMetadata STRING_TYPE;

    static {
        FieldType stringType = FieldTypes.STRING;
        STRING_TYPE = new EntryMetadata(stringType, stringType, "");
    }
}
