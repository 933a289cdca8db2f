// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// the state the SDK manager publishes after each action.
package com.novonordisk.digitalhealth.novopen.sdk;

import java.util.ArrayList;
import java.util.List;

public class SdkModel {

    public enum Action {
        NOVO_PEN_DISCOVERED,
        REGISTERED_NOVO_PEN_UPDATED,
        REGISTERED_NOVO_PENS_LOADED,
        LOADING_REGISTERED_NOVO_PENS,
        SAVING_NOVO_PEN,
        UNREGISTERED_NOVO_PEN_DISCARDED,
        REGISTERED_NOVO_PEN_CREATED,
        STORAGE_DELETED,
        NFC_STATE_CHANGED
    }

    /** Whether the manager is busy with a pen. */
    public enum ManagerState {
        IDLE,
        WORKING
    }

    /** The NFC reader's state as the manager sees it. */
    public enum NfcState {
        IDLE,
        CONNECTED,
        LISTENING
    }

    private final Action action;
    private final List<NovoPen> registeredNovoPens;
    private final NovoPen unregisteredNovoPen;
    private final NovoPen latestSynchronizedNovoPen;

    public SdkModel(Action action, List<? extends NovoPen> registeredNovoPens, NovoPen unregisteredNovoPen,
                    NovoPen latestSynchronizedNovoPen) {
        this.action = action;
        this.registeredNovoPens = new ArrayList<>(registeredNovoPens);
        this.unregisteredNovoPen = unregisteredNovoPen;
        this.latestSynchronizedNovoPen = latestSynchronizedNovoPen;
    }

    /** The action that produced this state. */
    public Action b() {
        return action;
    }

    public List<NovoPen> getRegisteredNovoPens() {
        return registeredNovoPens;
    }

    public NovoPen getUnregisteredNovoPen() {
        return unregisteredNovoPen;
    }

    public NovoPen getLatestSynchronizedNovoPen() {
        return latestSynchronizedNovoPen;
    }
}
