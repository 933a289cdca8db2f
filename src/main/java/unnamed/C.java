package unnamed;

/**
 * The object-id writer a serializer builder may hold (CountryPickerField checks only whether one
 * is set).
 */
public final class C {
}
