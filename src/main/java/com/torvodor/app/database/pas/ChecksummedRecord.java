/*
 * Gives parcelable ORMLite records a CRC32 checksum over the bytes each subclass writes in
 * writeContent. computeCrc serializes the record into a memory buffer and checksums it, updateCrc
 * stores the result in the non-null crc column, and isCrcValid recomputes the checksum and
 * compares. updateCrc must run after the last field change, or validity checks fail.
 */
package com.torvodor.app.database.pas;

import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

import unnamed.ChecksummedRecordCompanion;

public abstract class ChecksummedRecord implements Parcelable {
    public static final ChecksummedRecordCompanion companion = new ChecksummedRecordCompanion();

    public final long computeCrc() {
        CRC32 crc32 = new CRC32();
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(byteStream);
        // An IOException from writeContent is rethrown as an unchecked RuntimeException.
        try {
            writeContent(dataStream);
            dataStream.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        crc32.update(byteStream.toByteArray());
        return crc32.getValue();
    }

    public abstract void writeContent(DataOutputStream dataOutputStream) throws IOException;

    public final void updateCrc() {
        this.crc = computeCrc();
    }

    public final boolean isCrcValid() {
        return this.crc == computeCrc();
    }

    @DatabaseField(canBeNull = false, columnName = "crc")
    private long crc;
}
