/*
 * Stand-in for the sensor library's NFC radio layer (a device and a maker's binary library that no
 * registry serves): the called members only. A connection sends ISO 15693 frames to the tag.
 */
package com.renrorix.flashglucose.sensorabstractionservice.rf;

import android.nfc.Tag;

import java.io.IOException;

public interface NfcOsFunctions {

    NfcOsHandle getConnection(Tag tag);

    byte[] getTagId(Tag tag);

    interface NfcOsHandle {

        void connect() throws IOException;

        void close() throws IOException;

        byte[] transceive(byte[] data) throws IOException;
    }
}
