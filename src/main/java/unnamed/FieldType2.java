/*
 * Nine field kinds, used as keys when recording which form fields hold a value.
 */
package unnamed;

/**
 * The input fields of the account forms (registration and profile update) that are checked
 * before the form can be sent.
 */
public enum FieldType2 {
    FIRST_NAME,
    LAST_NAME,
    FIRST_NAME_PARENT,
    LAST_NAME_PARENT,
    DATE_OF_BIRTH,
    EMAIL,
    PASSWORD,
    CONFIRM_PASSWORD,
    RADIO_GROUP
}
