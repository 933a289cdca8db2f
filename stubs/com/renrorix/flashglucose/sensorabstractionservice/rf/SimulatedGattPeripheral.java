/*
 * Stand-in for the sensor's Bluetooth radio (a device): the GATT side of a SimulatedBluetoothSensor.
 * It serves the sensor's service (login and raw-data characteristics, each with its client
 * configuration descriptor) and sits between a phone-side GATT connection and the app's callback:
 * writes reach the simulated sensor, and the completions and the sensor's notifications come back
 * to the app later on the main thread, as a radio answers. A test or the start hands it the
 * connection that the app opened.
 */
package com.renrorix.flashglucose.sensorabstractionservice.rf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;

public class SimulatedGattPeripheral extends BluetoothGattCallback {

    public static final UUID SERVICE = UUID.fromString("0000fde3-0000-1000-8000-00805f9b34fb");
    public static final UUID LOGIN = UUID.fromString("0000f001-0000-1000-8000-00805f9b34fb");
    public static final UUID RAW_DATA = UUID.fromString("0000f002-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final SimulatedBluetoothSensor sensor;
    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final Handler radio = new Handler(Looper.getMainLooper());
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private boolean streaming;

    public SimulatedGattPeripheral(final SimulatedBluetoothSensor sensor, final BluetoothGatt gatt, final BluetoothGattCallback app) {
        this.sensor = sensor;
        this.gatt = gatt;
        this.app = app;
        for (final UUID uuid : new UUID[] {LOGIN, RAW_DATA}) {
            final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
        }
    }

    public BluetoothGattService getService() {
        return service;
    }

    /** The sensor comes into range: the connection is reported as made. */
    public void connect() {
        radio.post(() -> app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /** The packet of the sensor's current minute, once the app has asked for raw data. */
    public void stream() {
        if (streaming) {
            send(service.getCharacteristic(RAW_DATA), sensor.rawDataNotifications());
        }
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        radio.post(() -> app.onConnectionStateChange(gatt, status, newState));
    }

    @Override
    public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
        radio.post(() -> app.onServicesDiscovered(gatt, status));
    }

    @Override
    public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
        final boolean rawData = RAW_DATA.equals(descriptor.getCharacteristic().getUuid());
        // The incoming status is ignored and GATT_SUCCESS is always passed on, whereas on Android
        // this callback carries the stack's actual result of the descriptor write, which can be an
        // error.
        radio.post(() -> app.onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS));
        if (rawData) {
            streaming = true;
            stream();
        }
    }

    @Override
    public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        final List<byte[]> answers = LOGIN.equals(characteristic.getUuid())
                ? sensor.writeLogin(characteristic.getValue()) : null;
        // The incoming status is again replaced by GATT_SUCCESS, unlike on Android, where a failed
        // characteristic write reaches the callback with its error status.
        radio.post(() -> app.onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS));
        if (answers != null) {
            send(characteristic, answers);
        }
    }

    private void send(final BluetoothGattCharacteristic characteristic, final List<byte[]> values) {
        for (final byte[] value : values) {
            radio.post(() -> {
                characteristic.setValue(value);
                app.onCharacteristicChanged(gatt, characteristic);
            });
        }
    }
}
