/*
 * Stand-in for the sensor library's streaming security (a maker's binary library that no registry
 * serves): the called members only. It keeps one key per context: the challenge key after
 * getNfcAuthenticatedCommandBLE, the session key after createSecureSession.
 */
package com.renrorix.flashglucose.sensorabstractionservice.gen2security;

import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessing;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Gen2SecurityInterfaceSkb implements Gen2SecurityInterface {

    private static final int GET_SESSION_INFO = 31;

    /** Stored authentication bytes that come before the sensor's challenge in the input. */
    private static final int AUTH_DATA_SIZE = 10;

    private final Map<Integer, byte[]> challengeKeys = new HashMap<Integer, byte[]>();
    private final Map<Integer, byte[]> sessionKeys = new HashMap<Integer, byte[]>();
    private int lastContext;

    public Gen2SecurityInterfaceSkb(final DataProcessing dataProcessing) {
    }

    @Override
    public void initialize() {
        challengeKeys.clear();
        sessionKeys.clear();
    }

    @Override
    public int getNfcAuthenticatedCommandBLE(final int command, final byte[] uid, final int nonce,
                                             final byte[] input, final byte[] output) {
        if (command != GET_SESSION_INFO || input.length <= AUTH_DATA_SIZE || output.length < StreamingCipher.ANSWER_SIZE) {
            return -1;
        }
        final byte[] challenge = Arrays.copyOfRange(input, AUTH_DATA_SIZE, input.length);
        final byte[] key = StreamingCipher.challengeKey(uid, nonce, challenge);
        System.arraycopy(StreamingCipher.answer(key), 0, output, 0, StreamingCipher.ANSWER_SIZE);
        challengeKeys.put(++lastContext, key);
        return lastContext;
    }

    /** Returns 0 on success. */
    @Override
    public int createSecureSession(final int context, final int sessionType, final byte[] sessionInformation) {
        final byte[] key = challengeKeys.get(context);
        if (key == null || sessionInformation == null
            || sessionInformation.length != StreamingCipher.SESSION_INFORMATION_SIZE) {
            return -1;
        }
        sessionKeys.put(context, StreamingCipher.sessionKey(key, sessionInformation));
        return 0;
    }

    @Override
    public void endSession(final int context) {
        challengeKeys.remove(context);
        sessionKeys.remove(context);
    }

    @Override
    public byte[] decryptStreamingData(final int context, final byte[] encryptedData) {
        final byte[] key = sessionKeys.get(context);
        return key == null ? null : StreamingCipher.apply(key, encryptedData);
    }
}
