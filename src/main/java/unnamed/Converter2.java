/*
 * Both directions sit in one implementation, so the string form is defined in one place.
 */
package unnamed;

/**
 * Turns a stored preference value into its string form and back.
 */
public interface Converter2 {

    String serialize(Object value);

    Object deserialize(String serialized);
}
