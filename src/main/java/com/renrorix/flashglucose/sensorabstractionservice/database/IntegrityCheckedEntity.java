/*
 * Subclasses name the covered values through getCrcFields and must call updateCrc after every
 * change to them. The crc is itself a stored column, so a row loaded by ORMLite keeps its saved
 * value until verifyCrc compares it with a value recomputed from the loaded fields.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.j256.ormlite.field.DatabaseField;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * A stored record carrying a CRC over its own fields. The CRC is recomputed whenever a field is
 * set, and verifyCrc() tells whether the values read back still match it.
 */
public abstract class IntegrityCheckedEntity {

    @DatabaseField
    private long crc;

    /**
     * The values the CRC covers, in a fixed order.
     */
    protected abstract Object[] getCrcFields();

    protected final void updateCrc() {
        crc = computeCrc();
    }

    public boolean verifyCrc() {
        return crc == computeCrc();
    }

    private long computeCrc() {
        final CRC32 crc32 = new CRC32();
        for (final Object field : getCrcFields()) {
            // Byte arrays enter as raw bytes and everything else as the UTF-8 text of
            // String.valueOf, so a null field becomes "null"; the 0 byte after each field makes
            // ("12","3") and ("1","23") hash differently.
            final byte[] bytes = (field instanceof byte[])
                    ? (byte[]) field
                    : String.valueOf(field).getBytes(StandardCharsets.UTF_8);
            crc32.update(bytes);
            crc32.update(0);
        }
        // CRC32 yields an unsigned 32-bit value, held in a long so it is never negative.
        return crc32.getValue();
    }
}
