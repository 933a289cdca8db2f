/*
 * Runnable with two jobs on a NovoPenTagHandler. taskId 0 posts a deferred
 * UNREGISTERED_NOVO_PEN_DISCARDED action for the handler's model, then dispatches
 * REGISTERED_NOVO_PEN_CREATED. Any other id deletes the device store file, clears the in-memory
 * device list and dispatches STORAGE_DELETED; a failed delete is reported to the model as an
 * SdkError rather than thrown.
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.SdkError;
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel;
import com.novonordisk.digitalhealth.novopen.sdk.manager.StoreException;

import java.io.File;

/**
 * Runs one of two NovoPen store tasks, selected by {@code taskId}.
 */
public final class StorageDeleteTask implements Runnable {

    public final NovoPenTagHandler store;
    public final int taskId;

    public StorageDeleteTask(NovoPenTagHandler novoPenTagHandler, int taskId) {
        this.taskId = taskId;

        store = novoPenTagHandler;
    }

    @Override
    public void run() {

        switch (taskId) {

            case 0: {

                NovoPenTagHandler handler = store;

                SdkModel.Action action =
                        SdkModel.Action.UNREGISTERED_NOVO_PEN_DISCARDED;

                SdkStateHolder model = handler.model;

                // getClass() is used only for its NullPointerException when model is null, before
                // anything is posted.
                model.getClass();
                SdkStateHolder.post(new DeferredAction2(model, null, action, 7));

                SdkModel.Action action2 = SdkModel.Action.REGISTERED_NOVO_PEN_CREATED;


                handler.dispatch(action2, null);

                return;
            }

            default: {

                NovoPenTagHandler handler = store;
                handler.getClass();
                try {

                    DeviceStore deviceStore = handler.store;
                    File storeFile = deviceStore.storeFile;

                    // A missing file is not an error; only an existing file that cannot be deleted
                    // throws.
                    if (storeFile.exists() && !storeFile.delete()) {
                        throw new StoreException("Failed deleting the file", null);
                    }

                    // The list is cleared only after the file is gone, so a failed delete leaves
                    // both the list and the file in place and skips STORAGE_DELETED.
                    deviceStore.devices.clear();

                    SdkModel.Action action1 = SdkModel.Action.STORAGE_DELETED;

                    handler.dispatch(action1, null);

                } catch (StoreException e) {

                    // The StoreException stays attached as the cause, with code
                    // FAILED_DELETING_STORAGE, and the task returns normally.
                    handler.model.reportError(new SdkError("FATAL error. If it continuous then reinstall might be the only solution.", e, SdkError.Code.FAILED_DELETING_STORAGE));
                }
                return;
            }
        }
    }

}
