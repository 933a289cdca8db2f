/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

/**
 * Layout of the simulated sensor's 344-byte memory and of its 46-byte streaming packet, shared by
 * the simulated sensor (which writes them) and the data processing (which reads them).
 *
 * Memory: header 0-23 (CRC at 0, state at 4), body 24-319 (CRC at 24, trend index at 26, history
 * index at 27, 16 one-minute trend records from 28, 32 quarter-hour history records from 124, six
 * bytes each: raw value, data quality, temperature; sensor minutes at 316), footer 320-343 (CRC at
 * 320, region at 322, wear minutes at 324). Each CRC covers the rest of its section.
 * Packet: minutes at 0, raw value and quality now at 2 and 4, raw values 5, 10 and 15 minutes
 * earlier at 6, 8 and 10, the last three quarter-hour raw values at 12, 14 and 16, CRC of 0-43
 * at 44. All numbers are 16-bit little endian.
 */
public final class SensorMemoryMap {

    public static final int MEMORY_SIZE = 344;
    public static final int HEADER = 0;
    public static final int HEADER_SIZE = 24;
    public static final int BODY = 24;
    public static final int BODY_SIZE = 296;
    public static final int FOOTER = 320;
    public static final int FOOTER_SIZE = 24;
    public static final int STATE = 4;
    public static final int TREND_INDEX = 26;
    public static final int HISTORY_INDEX = 27;
    public static final int TREND = 28;
    public static final int TREND_COUNT = 16;
    public static final int HISTORY = 124;
    public static final int HISTORY_COUNT = 32;
    public static final int RECORD_SIZE = 6;
    public static final int SENSOR_MINUTES = 316;
    public static final int REGION = 322;
    public static final int WEAR_MINUTES = 324;

    public static final int STATE_STORAGE = 1;
    public static final int STATE_WARMUP = 2;
    public static final int STATE_ACTIVE = 3;
    public static final int STATE_REMOVED = 4;
    public static final int STATE_EXPIRED = 5;
    public static final int STATE_ERROR = 6;

    public static final int PACKET_SIZE = 46;

    /** Raw sensor counts per mg/dL. */
    public static final double RAW_PER_MG_DL = 8.5;

    private SensorMemoryMap() {
    }

    public static int readShort(final byte[] data, final int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    public static void writeShort(final byte[] data, final int offset, final int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
    }

    /** CRC-16/CCITT of data[from, from + length). */
    public static int crc16(final byte[] data, final int from, final int length) {
        int crc = 0xFFFF;
        for (int i = from; i < from + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** Writes the CRC of a section (all bytes after its first two) into its first two bytes. */
    public static void sealSection(final byte[] memory, final int start, final int size) {
        writeShort(memory, start, crc16(memory, start + 2, size - 2));
    }

    public static boolean sectionIntact(final byte[] memory, final int start, final int size) {
        return readShort(memory, start) == crc16(memory, start + 2, size - 2);
    }
}
