/*
 * Lists the carbohydrate units, giving each a fixed integer code and a text form taken from its
 * name. Its static helpers map either form back to a constant through the shared SerializableEnum
 * lookup over all values, and they fix GRAMS as the default.
 */
package com.torvodor.app.types;

public enum CarbohydrateUnit implements SerializableEnum {
    GRAMS(0),
    SERVINGS(1);

    private final int serializedValue;

    CarbohydrateUnit(int serializedValue) {
        this.serializedValue = serializedValue;
    }

    @Override
    public String getSerializedStringValue() {
        // Renaming a constant changes this text, while the explicit integer codes stay the same.
        return name();
    }

    @Override
    public int getSerializedValue() {
        return serializedValue;
    }

    public static CarbohydrateUnit getNonNullRxPreferenceDefault() {
        return GRAMS;
    }

    public static CarbohydrateUnit deserializeStringValue(String value) {
        return SerializableEnum.SimpleDeserializationImplementation.findEnumForString(value, CarbohydrateUnit.values());
    }

    public static CarbohydrateUnit deserializeValue(Number value) {
        return SerializableEnum.SimpleDeserializationImplementation.findEnumForValue(value, CarbohydrateUnit.values());
    }
}
