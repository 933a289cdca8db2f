/*
 * Stand-in for the sensor library's NFC radio layer (a device and a maker's binary library that no
 * registry serves): the called members only.
 */
package com.renrorix.flashglucose.sensorabstractionservice.rf;

import android.nfc.Tag;

public interface NfcRfModule {

    byte[] NO_READER_INFO = new byte[0];

    byte[] getPatchInfo(Tag tag);

    byte[] getPatchUid(Tag tag);

    byte[] scanPatch(Tag tag, int startAddress, int numberOfBytes);

    boolean activatePatch(Tag tag, byte command, byte[] payload, byte[] readerInfo);

    boolean enableStreaming(Tag tag, byte[] payload, byte[] authenticationDataOut, byte[] bleAddressOut);

    void cancel();
}
