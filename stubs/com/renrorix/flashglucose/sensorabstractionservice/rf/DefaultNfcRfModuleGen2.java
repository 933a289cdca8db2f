/*
 * Stand-in for the sensor library's NFC radio layer (a maker's binary library that no registry
 * serves): the Gen2 module, whose enable-streaming answer also carries the authentication data
 * the later Bluetooth handshake needs.
 */
package com.renrorix.flashglucose.sensorabstractionservice.rf;

import android.nfc.Tag;

public class DefaultNfcRfModuleGen2 extends DefaultNfcRfModule {

    public DefaultNfcRfModuleGen2(final NfcOsFunctions osFunctions) {
        super(osFunctions);
    }

    @Override
    public boolean enableStreaming(final Tag tag, final byte[] payload,
                                   final byte[] authenticationDataOut, final byte[] bleAddressOut) {
        final byte[] response = command(tag, frame(ENABLE_STREAMING, payload));
        if (response == null || response.length != 1 + authenticationDataOut.length + bleAddressOut.length) {
            return false;
        }
        System.arraycopy(response, 1, authenticationDataOut, 0, authenticationDataOut.length);
        System.arraycopy(response, 1 + authenticationDataOut.length, bleAddressOut, 0, bleAddressOut.length);
        return true;
    }
}
