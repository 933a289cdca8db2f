/*
 * Keeps the pens seen so far in one in-memory map keyed by device id and mirrors it to a private
 * file in the app's devices directory, stored as one serialized ArrayList. loadDevices merges the
 * file's list into the map and returns a copy of the map's values. saveDevice adds or replaces one
 * entry and rewrites the whole file from the map, so load should run before the first save, or
 * entries that were only on disk are lost.
 */
package unnamed;

import android.content.Context;

import com.novonordisk.digitalhealth.novopen.sdk.manager.StoreException;
import com.torvodor.app.core.App;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps list of detected devices in memory and persists it to a file
 */
public final class DeviceStore {

    /**
     * One shared store, created when the class loads. Its constructor reads the application
     * context, so App must have set it first.
     */
    public static final DeviceStore instance = new DeviceStore();
    /**
     * Keyed by getDeviceId(), so a second device with the same id replaces the first.
     */
    public final HashMap<String, NovoPenNfc> devices = new HashMap<>();
    public final File storeFile;

    public DeviceStore() {
        final File directory = App.Companion.getAppContext().getDir("devices", Context.MODE_PRIVATE);
        storeFile = new File(directory, "device-list");
    }

    public final ArrayList<NovoPenNfc> loadDevices() throws StoreException {
        // storeFile is set in the constructor and is never null, so the file is read only when it
        // exists; with no file an empty list comes back and the map is left unchanged.
        if (storeFile == null || storeFile.exists()) {
            try {
                try (ObjectInputStream stream = new ObjectInputStream(new FileInputStream(storeFile))) {
                    // Entries are merged into the map without clearing it, so devices added
                    // earlier stay.
                    for (NovoPenNfc device : (ArrayList<NovoPenNfc>) stream.readObject()) {
                        devices.put(device.getDeviceId(), device);
                    }
                }
                return new ArrayList<>(devices.values());
            } catch (Exception e) {
                throw new StoreException(
                        "Error reading file with stored devices jordan new ---->" + e.getStackTrace() + "------>" + e.getMessage() + "------>" + e.getLocalizedMessage() + "------>" + e.getCause(),
                        e
                );
            }
        } else {
            return new ArrayList<>();
        }
    }

    /** The callers' name for loadDevices. */
    public final ArrayList<NovoPenNfc> load() throws StoreException { return loadDevices(); }

    /** The callers' name for saveDevice. */
    public final void save(final NovoPenNfc device) throws StoreException { saveDevice(device); }

    public final void saveDevice(final NovoPenNfc device) throws StoreException {
        if (device == null) {
            return;
        }

        // Skips the write when an equal device is already stored under the same id; any other
        // device is put and the full map is written out, replacing the file.
        if (!device.equals(devices.get(device.getDeviceId()))) {
            devices.put(device.getDeviceId(), device);
            try (ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(storeFile))) {
                stream.writeObject(new ArrayList<>(devices.values()));
            } catch (Exception e) {
                throw new StoreException("Saving stored devices failed", e);
            }
        }
    }
}
