/*
 * Stand-in for the sensor (a device): a simulated glucose sensor with its NFC memory. It answers
 * the ISO 15693 frames of DefaultNfcRfModule, keeps one trend record a minute and one history
 * record a quarter-hour in the memory layout of SensorMemoryMap, and goes from storage through
 * warm-up to active and expired as its minutes advance. A test or the start places it under a tag.
 */
package com.renrorix.flashglucose.sensorabstractionservice.rf;

import static com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.SensorMemoryMap.*;

import android.nfc.Tag;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SimulatedSensor {

    private static final Map<String, SimulatedSensor> PLACED = new HashMap<String, SimulatedSensor>();

    private static final byte[] ERROR = {0x01, 0x0F};

    private final byte[] uid;
    private final byte[] patchInfo;
    private final byte[] memory = new byte[MEMORY_SIZE];
    private final int warmupMinutes;
    private final int wearMinutes;
    private int state = STATE_STORAGE;
    private int minutes;
    private int trendIndex;
    private int historyIndex;
    private double glucose = 100;
    private int dataQuality;
    private boolean streamingEnabled;
    private byte[] authenticationData;
    private int garbledReads;

    /**
     * @param versionByte product family (high nibble) and generation (low nibble), e.g. 0x30 for a
     *                    Gen1 and 0x39 for a Gen2 sensor of family 3
     */
    public SimulatedSensor(final byte[] uid, final int versionByte, final int warmupMinutes, final int wearHours,
                           final boolean vitaminCResistant) {
        this.uid = uid.clone();
        this.warmupMinutes = warmupMinutes;
        this.wearMinutes = wearHours * 60;
        this.patchInfo = new byte[] {(byte) 0x9D, (byte) (vitaminCResistant ? 1 : 0), (byte) versionByte,
                                     (byte) warmupMinutes, (byte) wearHours, (byte) (wearHours >> 8)};
        writeMemory();
    }

    /** Makes the sensor answer NFC frames sent to the returned tag. */
    public static Tag place(final SimulatedSensor sensor) {
        PLACED.put(Arrays.toString(sensor.uid), sensor);
        final Bundle extras = new Bundle();
        extras.putByte(NfcV.EXTRA_RESP_FLAGS, (byte) 0);
        extras.putByte(NfcV.EXTRA_DSFID, (byte) 0);
        return Tag.createMockTag(sensor.uid, new int[] {TagTechnology.NFC_V}, new Bundle[] {extras}, 0L);
    }

    /** The sensor leaves the reader's field; frames sent to its tag are no longer answered. */
    public static void withdraw(final SimulatedSensor sensor) {
        PLACED.remove(Arrays.toString(sensor.uid));
    }

    static SimulatedSensor at(final Tag tag) {
        return tag == null ? null : PLACED.get(Arrays.toString(tag.getId()));
    }

    public void setGlucose(final double glucose) {
        this.glucose = glucose;
    }

    /** Data-quality bits of the coming records (0 for none). */
    public void setDataQuality(final int dataQuality) {
        this.dataQuality = dataQuality;
    }

    /** The next count block reads come back with one bit flipped, as on a poor radio link. */
    public void garbleReads(final int count) {
        garbledReads = count;
    }

    /** The sensor's clock runs while it is in warm-up or active. */
    public void advanceMinutes(final int count) {
        for (int i = 0; i < count && (state == STATE_WARMUP || state == STATE_ACTIVE); i++) {
            minutes++;
            record();
            if (minutes >= wearMinutes) {
                state = STATE_EXPIRED;
            } else if (minutes >= warmupMinutes) {
                state = STATE_ACTIVE;
            }
        }
        writeMemory();
    }

    /** The sensor detects that it has come out of the skin. */
    public void remove() {
        state = STATE_REMOVED;
        writeMemory();
    }

    public int getMinutes() {
        return minutes;
    }

    public byte[] getBleAddress() {
        return new byte[] {uid[5], uid[4], uid[3], uid[2], uid[1], (byte) 0xE0};
    }

    public boolean isStreamingEnabled() {
        return streamingEnabled;
    }

    /**
     * Authentication data given when streaming was enabled: 10 bytes of the sensor, then a 16-bit
     * nonce taken from the enable-streaming payload. Null before then.
     */
    public byte[] getAuthenticationData() {
        return authenticationData == null ? null : authenticationData.clone();
    }

    public byte[] getUid() {
        return uid.clone();
    }

    /** The plain 46-byte streaming packet for the current minute. */
    public byte[] streamingPacket() {
        final byte[] packet = new byte[PACKET_SIZE];
        writeShort(packet, 0, minutes);
        writeShort(packet, 2, trendRaw(0));
        writeShort(packet, 4, readShort(memory, trendRecord(0) + 2));
        for (int step = 1; step <= 3; step++) {
            writeShort(packet, 4 + 2 * step, trendRaw(Math.min(5 * step, Math.min(minutes, TREND_COUNT - 1))));
        }
        for (int age = 0; age < 3 && age < minutes / 15; age++) {
            writeShort(packet, 12 + 2 * age,
                       readShort(memory, HISTORY + RECORD_SIZE * Math.floorMod(historyIndex - 1 - age, HISTORY_COUNT)));
        }
        writeShort(packet, 44, crc16(packet, 0, 44));
        return packet;
    }

    /** Answers one ISO 15693 frame; an error flag for anything it does not know. */
    public byte[] transceive(final byte[] frame) {
        if (frame.length < 3 || frame[0] != 0x02) {
            return ERROR;
        }
        switch (frame[1]) {
            case (byte) 0xA1:
                return prefixed(patchInfo);
            case 0x23: {
                final int block = frame[2] & 0xFF;
                final int count = (frame[3] & 0xFF) + 1;
                if ((block + count) * 8 > MEMORY_SIZE) {
                    return ERROR;
                }
                final byte[] answer = prefixed(Arrays.copyOfRange(memory, block * 8, (block + count) * 8));
                if (garbledReads > 0) {
                    garbledReads--;
                    answer[answer.length - 1] ^= 0x10;
                }
                return answer;
            }
            case (byte) 0xA0:
                if (state != STATE_STORAGE || frame.length < 7) {
                    return ERROR;
                }
                state = STATE_WARMUP;
                minutes = 0;
                record();
                writeMemory();
                return new byte[] {0};
            case (byte) 0xA8: {
                if (frame.length < 8 || state == STATE_EXPIRED || state == STATE_REMOVED) {
                    return ERROR;
                }
                streamingEnabled = true;
                authenticationData = new byte[12];
                for (int i = 0; i < 10; i++) {
                    authenticationData[i] = (byte) (uid[i % 8] * 31 + i);
                }
                authenticationData[10] = (byte) (frame[4] ^ frame[6]);
                authenticationData[11] = (byte) (frame[5] ^ frame[7]);
                final byte[] answer = new byte[19];
                System.arraycopy(authenticationData, 0, answer, 1, 12);
                System.arraycopy(getBleAddress(), 0, answer, 13, 6);
                return answer;
            }
            default:
                return ERROR;
        }
    }

    private static byte[] prefixed(final byte[] data) {
        final byte[] result = new byte[data.length + 1];
        System.arraycopy(data, 0, result, 1, data.length);
        return result;
    }

    private int trendRecord(final int age) {
        return TREND + RECORD_SIZE * Math.floorMod(trendIndex - 1 - age, TREND_COUNT);
    }

    private int trendRaw(final int age) {
        return readShort(memory, trendRecord(age));
    }

    private void record() {
        final int raw = (int) Math.round(glucose * RAW_PER_MG_DL);
        writeRecord(TREND + RECORD_SIZE * trendIndex, raw);
        trendIndex = (trendIndex + 1) % TREND_COUNT;
        if (minutes > 0 && minutes % 15 == 0) {
            writeRecord(HISTORY + RECORD_SIZE * historyIndex, raw);
            historyIndex = (historyIndex + 1) % HISTORY_COUNT;
        }
    }

    private void writeRecord(final int offset, final int raw) {
        writeShort(memory, offset, raw);
        writeShort(memory, offset + 2, dataQuality);
        writeShort(memory, offset + 4, 0x0C00);
    }

    private void writeMemory() {
        memory[STATE] = (byte) state;
        memory[TREND_INDEX] = (byte) trendIndex;
        memory[HISTORY_INDEX] = (byte) historyIndex;
        writeShort(memory, SENSOR_MINUTES, minutes);
        writeShort(memory, WEAR_MINUTES, wearMinutes);
        sealSection(memory, HEADER, HEADER_SIZE);
        sealSection(memory, BODY, BODY_SIZE);
        sealSection(memory, FOOTER, FOOTER_SIZE);
    }
}
