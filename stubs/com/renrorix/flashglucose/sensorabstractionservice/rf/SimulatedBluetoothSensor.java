/*
 * Stand-in for the sensor's Bluetooth side (a device): the login handshake and the streaming
 * packets of a SimulatedSensor. Gen1 sensors stream after an unlock write; Gen2 sensors first send
 * a challenge, check the answer, send session information, and then encrypt every packet with the
 * session key. Each 46-byte packet goes out as three notifications of 20, 18 and 8 bytes.
 */
package com.renrorix.flashglucose.sensorabstractionservice.rf;

import com.renrorix.flashglucose.sensorabstractionservice.gen2security.StreamingCipher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SimulatedBluetoothSensor {

    private static final byte START_HANDSHAKE = 32;
    private static final int CHALLENGE_SIZE = 14;
    private static final int GEN1_UNLOCK_SIZE = 12;

    private final SimulatedSensor sensor;
    private final boolean gen2;
    private byte[] challenge;
    private byte[] sessionKey;
    private boolean unlocked;

    public SimulatedBluetoothSensor(final SimulatedSensor sensor, final boolean gen2) {
        this.sensor = sensor;
        this.gen2 = gen2;
    }

    /** A write to the login characteristic; returns the notifications it causes there. */
    public List<byte[]> writeLogin(final byte[] value) {
        if (!sensor.isStreamingEnabled() || value == null) {
            return Collections.emptyList();
        }
        if (!gen2) {
            unlocked = value.length == GEN1_UNLOCK_SIZE;
            return Collections.emptyList();
        }
        if (value.length == 1 && value[0] == START_HANDSHAKE) {
            challenge = new byte[CHALLENGE_SIZE];
            final byte[] uid = sensor.getUid();
            for (int i = 0; i < CHALLENGE_SIZE; i++) {
                challenge[i] = (byte) (uid[i % 8] * 7 + sensor.getMinutes() + i);
            }
            sessionKey = null;
            return Collections.singletonList(challenge.clone());
        }
        if (challenge != null && value.length == StreamingCipher.ANSWER_SIZE) {
            final byte[] auth = sensor.getAuthenticationData();
            final int nonce = ((auth[11] & 0xFF) << 8) | (auth[10] & 0xFF);
            final byte[] challengeKey = StreamingCipher.challengeKey(sensor.getUid(), nonce, challenge);
            challenge = null;
            if (!Arrays.equals(value, StreamingCipher.answer(challengeKey))) {
                return Collections.emptyList();
            }
            final byte[] sessionInformation = new byte[StreamingCipher.SESSION_INFORMATION_SIZE];
            for (int i = 0; i < sessionInformation.length; i++) {
                sessionInformation[i] = (byte) (challengeKey[i % challengeKey.length] ^ (i * 13));
            }
            sessionKey = StreamingCipher.sessionKey(challengeKey, sessionInformation);
            unlocked = true;
            final List<byte[]> pieces = new ArrayList<byte[]>();
            pieces.add(Arrays.copyOfRange(sessionInformation, 0, 7));
            pieces.add(Arrays.copyOfRange(sessionInformation, 7, 25));
            return pieces;
        }
        return Collections.emptyList();
    }

    /** The raw-data notifications for the sensor's current minute; none while locked. */
    public List<byte[]> rawDataNotifications() {
        if (!unlocked) {
            return Collections.emptyList();
        }
        final byte[] packet = gen2 ? StreamingCipher.apply(sessionKey, sensor.streamingPacket()) : sensor.streamingPacket();
        final List<byte[]> pdus = new ArrayList<byte[]>();
        pdus.add(Arrays.copyOfRange(packet, 0, 20));
        pdus.add(Arrays.copyOfRange(packet, 20, 38));
        pdus.add(Arrays.copyOfRange(packet, 38, 46));
        return pdus;
    }
}
