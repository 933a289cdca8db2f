/*
 * Drives the Bluetooth LE handshake and data reception for a sensor by reacting to Android GATT
 * callbacks and changing state held on the shared BleManager. After connecting, it discovers
 * services, picks the sensor by serial number and branches on its security generation. Generation
 * 2 runs a staged exchange on the login characteristic; other generations write one unlock payload
 * and move on once a write completes. At stage 4, raw-data notifications are gathered into a
 * 46-byte packet that is posted to the manager's handler. Every callback first records its own
 * name with the app's watchdog registry.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.core.App;
import com.torvodor.app.types.SAS;

import java.util.ArrayList;

import org.joda.time.DateTime;

public final class BleGattCallback extends BluetoothGattCallback {
    /**
     * The manager owns all state these callbacks touch: connectAttempts holds the sensor's
     * security generation, and reconnectAttempts serves as the handshake stage, set to 1 through 4
     * here and back to 0 on disconnect.
     */
    public final BleManager bleManager;

    public BleGattCallback(BleManager bleManager) {
        this.bleManager = bleManager;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt bluetoothGatt,
                                              BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        BleManager bleManager = this.bleManager;
        Logger2.log("[BLEM] onCharacteristicChanged invoked: %s", BleManager.describeCharacteristic(bluetoothGattCharacteristic));
        bleManager.app.watchdogRegistry.record("onCharacteristicChanged");
        // Login-characteristic notifications count only under generation 2, and raw-data
        // notifications only at stage 4; anything else gets no handling beyond the log and the
        // watchdog record.
        if (bluetoothGattCharacteristic.getUuid().equals(bleManager.loginCharacteristic.getUuid()) && bleManager.connectAttempts == Sensor.SECURITY_GENERATION_2) {
            Logger2.log("[BLEM] onCharacteristicChanged Login Characteristic Found! Gen 2 Security found!");
            int i = bleManager.reconnectAttempts;
            // Stage 2 expects the challenge response and stage 3 the session info; at any other
            // stage a login notification is ignored.
            if (i != 2) {
                if (i == 3) {
                    Logger2.log("[BLEM] onCharacteristicChanged processSessionInfo");
                    byte[] value = bluetoothGattCharacteristic.getValue();
                    // Session info arrives as two notifications that fill the 25-byte buffer
                    // allocated at stage 2: 7 bytes at offset 0, then 18 bytes at offset 7 (7 + 18
                    // = 25). The session is built when the 18-byte part arrives, and any other
                    // length aborts.
                    if (value.length == 7) {
                        System.arraycopy(value, 0, bleManager.pendingValue, 0, value.length);
                    } else if (value.length == 18) {
                        System.arraycopy(value, 0, bleManager.pendingValue, 7, value.length);
                        bleManager.acquireWakeLock();
                        Sensor sensor = bleManager.sensor;
                        byte[] buffer = bleManager.pendingValue;
                        int securePayloadEncrypted = bleManager.sas.createSecureStreamingSession(sensor, buffer);
                        bleManager.lastStatus = securePayloadEncrypted;
                        // The session result is kept in lastStatus; zero or less aborts the
                        // connection, and the wake lock is released on both paths.
                        if (securePayloadEncrypted <= 0) {
                            bleManager.abortConnection("Error creating session context");
                            bleManager.releaseWakeLock();
                            return;
                        }
                        bleManager.releaseWakeLock();
                        Logger2.log("[BLEM] Gen2 session " + bleManager.lastStatus);
                        // Stage 4 lets the raw-data branch below accept notifications.
                        bleManager.reconnectAttempts = 4;
                        bleManager.queueWriteOperation(bleManager.rawDataCharacteristic, null, true);
                    } else {
                        bleManager.abortConnection("Erroneous response length " + value.length);
                    }
                }
            } else {
                Logger2.log("[BLEM] onCharacteristicChanged processChallengeResponse");
                byte[] value = bluetoothGattCharacteristic.getValue();
                // The challenge response must be exactly 14 bytes. If computing the unlock payload
                // throws, the connection is aborted and the finally block still releases the wake
                // lock.
                if (value.length != 14) {
                    bleManager.abortConnection("Invalid challenge response");
                    return;
                }
                byte[] key = null;
                try {
                    bleManager.acquireWakeLock();
                    key = bleManager.sas.getStreamingUnlockPayload(bleManager.sensor, value);
                } catch (Exception e) {
                    bleManager.abortConnection("streaming unlock failed - " + e.getClass().getSimpleName());
                    return;
                } finally {
                    bleManager.releaseWakeLock();
                }

                // Stage 3 and a fresh 25-byte buffer prepare for the session-info notifications
                // before the key is written back.
                bleManager.reconnectAttempts = 3;
                bleManager.pendingValue = new byte[25];
                bleManager.queueWriteOperation(bleManager.loginCharacteristic, key, false);
            }
        } else if (bluetoothGattCharacteristic.getUuid().equals(bleManager.rawDataCharacteristic.getUuid()) && 4 == bleManager.reconnectAttempts) {
            Logger2.log("[BLEM] onCharacteristicChanged onRawDataReceived");
            // All three slots empty means this notification starts a new packet, so a task is
            // posted with a 10,000 ms delay at that point.
            if (bleManager.loginKey == null && bleManager.rawDataKey == null && bleManager.sessionKey == null) {
                bleManager.handler.postDelayed(new DispatchTask4(12, bleManager), 10000L);
            }

            byte[] dataKey = bluetoothGattCharacteristic.getValue();
            // The length decides the slot: 8 bytes go to sessionKey, 18 to rawDataKey and 20 to
            // loginKey. A repeated length overwrites the earlier copy, and other lengths are only
            // logged.
            switch (dataKey.length) {
                case 8:
                    bleManager.sessionKey = dataKey.clone();
                    break;
                case 18:
                    bleManager.rawDataKey = dataKey.clone();
                    break;
                case 20:
                    bleManager.loginKey = dataKey.clone();
                    break;
                default:
                    Logger2.log(StringUtils3.appendInt((new StringBuilder("DEV ERROR: unexpected PDU length [")), dataKey.length,
                            "] in onCharacteristicChanged"));
            }

            // Once all three PDUs have arrived they are combined into one 46-byte packet
            if (bleManager.loginKey != null && bleManager.rawDataKey != null && bleManager.sessionKey != null) {
                // The layout is loginKey at bytes 0–19, rawDataKey at 20–37 and sessionKey at
                // 38–45. Clearing the slots before posting makes the next notification start a new
                // packet.
                byte[] combined = new byte[46];
                System.arraycopy(bleManager.loginKey, 0, combined, 0, 20);
                System.arraycopy(bleManager.rawDataKey, 0, combined, 20, 18);
                System.arraycopy(bleManager.sessionKey, 0, combined, 38, 8);
                bleManager.loginKey = null;
                bleManager.rawDataKey = null;
                bleManager.sessionKey = null;
                bleManager.handler.post(new SwitchRunnable(8, bleManager, combined));
            }
        }

    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt bluetoothGatt,
                                            BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
        // Calls onWriteCallback with 1, whereas descriptor writes pass 2. Under generation 2 it
        // returns, because that flow advances on notifications. Otherwise any completed write
        // queues the raw-data operation, jumps to stage 4 and clears the PDU slots. The status is
        // only logged.
        Logger2.log(ViewVisibilityUtils.buildMessageWithInt(i, "[BLEM] onCharacteristicWrite invoked, status:"));
        BleManager blemVar = this.bleManager;
        blemVar.app.watchdogRegistry.record("onCharacteristicWrite");
        BleManager.onWriteCallback(blemVar, 1);
        if (blemVar.connectAttempts == Sensor.SECURITY_GENERATION_2) {
            Logger2.log("[BLEM] skipping out of on characteristic write skipping out because GEN2");
            return;
        }
        blemVar.queueWriteOperation(blemVar.rawDataCharacteristic, null, true);
        blemVar.reconnectAttempts = 4;
        blemVar.loginKey = null;
        blemVar.rawDataKey = null;
        blemVar.sessionKey = null;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int i, int i2) {
        Logger2.warn("[BLEM] onConnectionStateChange called with status:" + i + ", state:" + (i2 == 2 ? "CONNECTED" : "DISCONNECTED"));
        BleManager blemVar = this.bleManager;
        blemVar.app.watchdogRegistry.record("onConnectionStateChange");
        // State 2 is connected and 0 is disconnected; other values are ignored.
        if (i2 == 2) {
            App.Companion services = App.Companion;
            try {
                synchronized (blemVar) {
                    ArrayList pendingWrites = blemVar.writeQueue;
                    // removeAll with the list itself empties it; it runs with the flag reset while
                    // the manager's monitor is held, as on disconnect.
                    pendingWrites.removeAll(pendingWrites);
                    blemVar.pendingWriteFlags = 0;
                }
                blemVar.gatt.discoverServices();
            } catch (SecurityException exception) {
                Logger2.warn("Unable to close Gatt (most likely missing BLUETOOTH_CONNECT permission) " + exception.getMessage());
            }
        } else if (i2 == 0) {
            App.Companion services = App.Companion;
            // A disconnect at generation 2 stage 3 or generation 1 stage 5 is logged as an
            // authentication-failure analytics event.
            if (((blemVar.connectAttempts == Sensor.SECURITY_GENERATION_2 && blemVar.reconnectAttempts == 3) || (blemVar.connectAttempts == Sensor.SECURITY_GENERATION_1 && blemVar.reconnectAttempts == 5))) {
                Logger2.debug("Disconnected while waiting for auth session info, start over");
                blemVar.analytics.createEvent("FSLLAuthFailure").putAttribute("type", "BLEAuthFailure").putAttribute("timestamp", Long.valueOf(System.currentTimeMillis())).log();
            }

            // After closing the GATT, a retry is scheduled with zero delay, queued writes are
            // dropped and the stage returns to 0, so the handshake restarts from scratch.
            bluetoothGatt.close();
            blemVar.scheduleRetry(0L);
            synchronized (blemVar) {
                ArrayList pendingWrites = blemVar.writeQueue;
                pendingWrites.removeAll(pendingWrites);
                blemVar.pendingWriteFlags = 0;
            }
            blemVar.reconnectAttempts = 0;
        }

    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt bluetoothGatt,
                                        BluetoothGattDescriptor bluetoothGattDescriptor, int i) {
        super.onDescriptorWrite(bluetoothGatt, bluetoothGattDescriptor, i);
        Logger2.log("[BLEM] onDescriptorWrite called!");
        BleManager blemVar = this.bleManager;
        blemVar.app.watchdogRegistry.record("onDescriptorWrite");
        BleManager.onWriteCallback(blemVar, 2);
        // Under generation 2 at stage 1, this completion moves to stage 2 and writes the one-byte
        // value 32 to the login characteristic; the next login notification is then handled as the
        // challenge response.
        if (blemVar.connectAttempts == Sensor.SECURITY_GENERATION_2 && blemVar.reconnectAttempts == 1) {
            byte[] bArr = {32};
            blemVar.reconnectAttempts = 2;
            blemVar.queueWriteOperation(blemVar.loginCharacteristic, bArr, false);
        }
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt,
                                       int rssi, int status) {
        // Only logs; no connection state changes here.
        this.bleManager.app.watchdogRegistry.record("onReadRemoteRssi");
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger2.log(ViewVisibilityUtils.buildMessageWithInt(status, "onReadRemoteRssi with error status - "));
        } else {
            Logger2.log("onReadRemoteRssi [ " + rssi + " db ]");
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt bluetoothGatt, int i) {
        Logger2.log("[BLEM] onServicesDiscovered invoked, status: %s", i);
        BleManager blemVar = this.bleManager;
        blemVar.app.watchdogRegistry.record("onServicesDiscovered");
        // A non-zero status aborts. A missing service resets the connection instead, while a
        // missing characteristic aborts.
        if (i != 0) {
            blemVar.abortConnection("Services not found because GATT not successful!");
            return;
        }
        BluetoothGattService service = blemVar.gatt.getService(blemVar.serviceUuid);
        if (service == null) {
            Logger2.error("[BLEM] custom service was null, resetting connection");
            blemVar.resetGattConnection();
            return;
        }
        blemVar.loginCharacteristic = service.getCharacteristic(blemVar.loginUuid);
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(blemVar.rawDataUuid);
        blemVar.rawDataCharacteristic = characteristic;
        if (blemVar.loginCharacteristic == null || characteristic == null) {
            blemVar.abortConnection("a required characteristic is missing");
            return;
        }
        String str = blemVar.serialNumber;
        SAS musss = blemVar.sas;
        Sensor sensor = null;

        // The first sensor whose serial number matches is used.
        for (Sensor<DateTime> dtsSensor : musss.getSensors()) {
            if (dtsSensor.getSerialNumber().equals(str)) {
                sensor = dtsSensor;
                break;
            }
        }

        blemVar.sensor = sensor;
        if (sensor == null) {
            blemVar.abortConnection("incorrect sensor");
            return;
        }
        blemVar.connectAttempts = sensor.getSecurityGeneration();
        Logger2.log("[BLEM] Using security generation " + blemVar.connectAttempts);
        // Generation 2 starts at stage 1 with a payload-less login operation and continues in
        // onDescriptorWrite.
        if (blemVar.connectAttempts == Sensor.SECURITY_GENERATION_2) {
            blemVar.reconnectAttempts = 1;
            blemVar.queueWriteOperation(blemVar.loginCharacteristic, null, true);
            return;
        }
        byte[] bArr = null;

        // If the payload call throws, the connection is aborted and bArr stays null, so the write
        // below is skipped.
        try {
            blemVar.acquireWakeLock();
            bArr = musss.getStreamingUnlockPayload(blemVar.sensor);
        } catch (Exception e) {
            blemVar.abortConnection("streaming unlock failed - " + e.getClass().getSimpleName());
        } finally {
            blemVar.releaseWakeLock();
        }

        if (bArr != null) {
            blemVar.queueWriteOperation(blemVar.loginCharacteristic, bArr, false);
        }

    }
}
