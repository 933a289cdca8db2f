/*
 * Wraps another NfcOsFunctions so that each connection it hands out checks the size of replies to
 * two kinds of commands. getConnection asks the delegate for a handle and wraps any non-null one
 * in ResponseLengthChecker, while getTagId passes straight through. The checker forwards connect,
 * close and transceive to its delegate handle. For a recognised command whose reply has the wrong
 * size, it logs the reply and throws WrongLengthException, so callers get an IOException instead
 * of a malformed reply.
 */
package com.torvodor.app.core;

import android.nfc.Tag;

import java.io.IOException;
import java.util.Arrays;

import unnamed.Logger;
import com.renrorix.flashglucose.sensorabstractionservice.rf.NfcOsFunctions;

public class WrongLengthErrorNfcOsFunctions implements NfcOsFunctions
{
    /**
     * Keeps both the command sent and the reply received, so a catcher can inspect the bytes that
     * failed the check. As an IOException it fits the same throws clauses as transport errors.
     */
    public static class WrongLengthException extends IOException {
        public final byte[] payLoad;
        public final byte[] response;

        public WrongLengthException(String detailMessage, byte[] payLoad, byte[] response) {
            super(detailMessage);
            this.payLoad = payLoad;
            this.response = response;
        }
    }

    public static class ResponseLengthChecker implements NfcOsFunctions.NfcOsHandle
    {
        public final NfcOsFunctions.NfcOsHandle delegate;

        public ResponseLengthChecker(NfcOsFunctions.NfcOsHandle delegate)
        {
            this.delegate = delegate;
        }

        @Override
        public byte[] transceive(byte[] data) throws IOException {
            final byte[] response = this.delegate.transceive(data);
            // A four-byte command whose second byte is 0x23 is treated as RMB. Its reply must be
            // one byte plus eight per page, with the page count being data[3] plus one: data[3] =
            // 2 gives 3 pages and an expected length of 25.
            if (data.length == 4 && data[1] == 0x23) {
                // RMB
                int lengthInPages = 1 + data[3];
                int lengthInBytes = 1 + lengthInPages * 8;
                if (response.length != lengthInBytes) {
                    Logger.instance.log("Wrong length response to RMB(%d): %s", new Object[]{lengthInPages, Arrays.toString(response)});
                    throw new WrongLengthException("Incorrect NFC response length", data, response);
                }
            } else if (data.length == 3 && data[1] == (byte)0xA1 && data[2] == 0x07) {
                // GPI
                if (response.length != 7 && response.length != 9) {
                    // A GPI command has three bytes, 0xA1 and 0x07 in second and third place, and
                    // its reply is accepted at either 7 or 9 bytes.
                    Logger.instance.log("Wrong length response to GPI: %s", new Object[]{Arrays.toString(response)});
                    throw new WrongLengthException("Incorrect NFC response length", data, response);
                }
            }
            // Commands matching neither pattern are returned unchecked.
            return response;
        }

        @Override
        public void connect() throws IOException {
            this.delegate.connect();
        }

        @Override
        public void close() throws IOException {
            this.delegate.close();
        }
    }

    public final NfcOsFunctions delegate;

    public WrongLengthErrorNfcOsFunctions(NfcOsFunctions delegate) {
        this.delegate = delegate;
    }

    @Override
    public NfcOsFunctions.NfcOsHandle getConnection(Tag tag) {
        // A null handle from the delegate is returned as null rather than wrapped.
        final NfcOsFunctions.NfcOsHandle connection = this.delegate.getConnection(tag);
        if (connection == null)
            return null;
        return new ResponseLengthChecker(connection);
    }

    @Override
    public byte[] getTagId(Tag tag) {
        return this.delegate.getTagId(tag);
    }
}
