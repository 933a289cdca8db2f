/*
 * Carries one Bluetooth GATT characteristic write: the target characteristic, the bytes to write
 * and a withResponse flag, all set once in the constructor.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicWriteRequest {
    public final BluetoothGattCharacteristic characteristic;
    public final byte[] value;
    public final boolean withResponse;

    public CharacteristicWriteRequest(BluetoothGattCharacteristic characteristic, byte[] value, boolean withResponse) {
        this.characteristic = characteristic;
        this.value = value;
        this.withResponse = withResponse;
    }
}
