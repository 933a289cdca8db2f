/*
 * Stand-in for the NFC radio (a device): a connection to a tag reaches the simulated sensor placed
 * under that tag's id (SimulatedSensor.place), and nothing else.
 */
package com.renrorix.flashglucose.sensorabstractionservice.rf;

import android.nfc.Tag;

import java.io.IOException;

public class DefaultNfcOsFunctions implements NfcOsFunctions {

    @Override
    public NfcOsHandle getConnection(final Tag tag) {
        final SimulatedSensor sensor = SimulatedSensor.at(tag);
        if (sensor == null) {
            return null;
        }
        return new NfcOsHandle() {
            private boolean connected;

            @Override
            public void connect() {
                connected = true;
            }

            @Override
            public void close() {
                connected = false;
            }

            @Override
            public byte[] transceive(final byte[] data) throws IOException {
                if (!connected) {
                    throw new IOException("not connected");
                }
                return sensor.transceive(data);
            }
        };
    }

    @Override
    public byte[] getTagId(final Tag tag) {
        return tag.getId();
    }
}
