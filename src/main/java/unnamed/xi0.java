/*
 * A two-constant enum, stored in sets such as vi0.features.
 */
package unnamed;

/**
 * The configuration features the serializer builder (CountryPickerField.buildAccessor) reads:
 * whether member access may be overridden at all, and whether public members are made accessible
 * as well.
 */
public enum xi0 {
    CAN_OVERRIDE_ACCESS_MODIFIERS,
    OVERRIDE_PUBLIC_ACCESS_MODIFIERS
}
