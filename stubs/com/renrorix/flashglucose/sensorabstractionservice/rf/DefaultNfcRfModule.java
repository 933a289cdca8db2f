/*
 * Stand-in for the sensor library's NFC radio layer (a maker's binary library that no registry
 * serves): reads and commands the sensor with ISO 15693 frames through NfcOsFunctions.
 */
package com.renrorix.flashglucose.sensorabstractionservice.rf;

import android.nfc.Tag;

import java.io.IOException;

public class DefaultNfcRfModule implements NfcRfModule {

    static final byte FLAGS = 0x02;
    static final byte GET_PATCH_INFO = (byte) 0xA1;
    static final byte READ_MULTIPLE_BLOCKS = 0x23;
    static final byte ENABLE_STREAMING = (byte) 0xA8;
    static final byte MANUFACTURER = 0x07;
    static final int BLOCK_SIZE = 8;
    static final int MAX_BLOCKS_PER_READ = 3;

    private final NfcOsFunctions osFunctions;
    private volatile boolean cancelled;

    public DefaultNfcRfModule(final NfcOsFunctions osFunctions) {
        this.osFunctions = osFunctions;
    }

    /** Sends one command; null when the link fails or the sensor answers with an error flag. */
    byte[] command(final Tag tag, final byte[] frame) {
        final NfcOsFunctions.NfcOsHandle handle = osFunctions.getConnection(tag);
        if (handle == null || cancelled) {
            return null;
        }
        try {
            handle.connect();
            final byte[] response = handle.transceive(frame);
            return (response == null || response.length == 0 || response[0] != 0) ? null : response;
        } catch (final IOException e) {
            return null;
        } finally {
            try {
                handle.close();
            } catch (final IOException ignored) {
                // the answer, if any, is already in hand
            }
        }
    }

    static byte[] frame(final byte command, final byte[]... parts) {
        int length = 3;
        for (final byte[] part : parts) {
            length += part.length;
        }
        final byte[] frame = new byte[length];
        frame[0] = FLAGS;
        frame[1] = command;
        frame[2] = MANUFACTURER;
        int offset = 3;
        for (final byte[] part : parts) {
            System.arraycopy(part, 0, frame, offset, part.length);
            offset += part.length;
        }
        return frame;
    }

    @Override
    public byte[] getPatchInfo(final Tag tag) {
        cancelled = false;
        final byte[] response = command(tag, new byte[] {FLAGS, GET_PATCH_INFO, MANUFACTURER});
        if (response == null || (response.length != 7 && response.length != 9)) {
            return null;
        }
        final byte[] patchInfo = new byte[response.length - 1];
        System.arraycopy(response, 1, patchInfo, 0, patchInfo.length);
        return patchInfo;
    }

    @Override
    public byte[] getPatchUid(final Tag tag) {
        return osFunctions.getTagId(tag);
    }

    @Override
    public byte[] scanPatch(final Tag tag, final int startAddress, final int numberOfBytes) {
        final int firstBlock = startAddress / BLOCK_SIZE;
        final int lastBlock = (startAddress + numberOfBytes - 1) / BLOCK_SIZE;
        final byte[] blocks = new byte[(lastBlock - firstBlock + 1) * BLOCK_SIZE];
        for (int block = firstBlock; block <= lastBlock; block += MAX_BLOCKS_PER_READ) {
            final int count = Math.min(MAX_BLOCKS_PER_READ, lastBlock - block + 1);
            final byte[] response = command(tag, new byte[] {FLAGS, READ_MULTIPLE_BLOCKS, (byte) block, (byte) (count - 1)});
            if (response == null || response.length != 1 + count * BLOCK_SIZE) {
                return null;
            }
            System.arraycopy(response, 1, blocks, (block - firstBlock) * BLOCK_SIZE, count * BLOCK_SIZE);
        }
        final byte[] result = new byte[numberOfBytes];
        System.arraycopy(blocks, startAddress - firstBlock * BLOCK_SIZE, result, 0, numberOfBytes);
        return result;
    }

    @Override
    public boolean activatePatch(final Tag tag, final byte command, final byte[] payload, final byte[] readerInfo) {
        return command(tag, frame(command, payload, readerInfo)) != null;
    }

    /** Gen1 sensors answer with their Bluetooth address only. */
    @Override
    public boolean enableStreaming(final Tag tag, final byte[] payload,
                                   final byte[] authenticationDataOut, final byte[] bleAddressOut) {
        final byte[] response = command(tag, frame(ENABLE_STREAMING, payload));
        if (response == null || response.length < 1 + bleAddressOut.length) {
            return false;
        }
        System.arraycopy(response, response.length - bleAddressOut.length, bleAddressOut, 0, bleAddressOut.length);
        return true;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
