/*
 * Handles connectivity state changes of one subchannel for a load-balancing policy that keeps one
 * entry per address. Stale events are dropped: the entry for the subchannel's first address must
 * still hold this subchannel, and SHUTDOWN is ignored. The new state is stored on the entry, then
 * drives the policy's state and picker through a switch on the state's ordinal. While the policy
 * is already failing, CONNECTING is ignored and IDLE triggers a reconnect instead.
 */
package unnamed;

import java.net.SocketAddress;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SubchannelStateHandler implements SubchannelStateListener {

    public final PendingState lbPolicy;
    /**
     * Compared by reference with the map entry, to tell whether an event comes from the subchannel
     * currently registered for its address.
     */
    public final BaseAnimator subchannel;

    public SubchannelStateHandler(PendingState pendingState, BaseAnimator subchannel) {
        this.lbPolicy = pendingState;
        this.subchannel = subchannel;
    }

    @Override
    public final void handleSubchannelState(StateChange stateChangeEvent) {
        SubchannelStateHandler subchannelStateHandler = this;
        PendingState lbPolicy = subchannelStateHandler.lbPolicy;
        SessionState newState = stateChangeEvent.state; // The new state
        lbPolicy.getClass();

        BaseAnimator subchannel = subchannelStateHandler.subchannel;
        HashMap subchannelMap = lbPolicy.subchannelMap;

        // Entries are keyed by the subchannel's first address only.
        SubchannelEntry entry = (SubchannelEntry) subchannelMap.get((SocketAddress) subchannel.getAddresses().addresses.get(0));
        if (entry == null) {
            return;
        }

        BaseAnimator entrySubchannel = entry.subchannel;
        // An event from a replaced subchannel, or a SHUTDOWN report, changes nothing.
        if (entrySubchannel != subchannel || newState == SessionState.SHUTDOWN) {
            return;
        }

        SessionState idle = SessionState.IDLE;
        NotificationUtils2 helper = lbPolicy.helper;
        // Every IDLE report requests a refresh, before and regardless of the failure handling
        // below.
        if (newState == idle) {
            helper.requestRefresh();
        }

        SubchannelEntry.setState(entry, newState);

        SessionState oldState = lbPolicy.state;
        SessionState transientFailure = SessionState.TRANSIENT_FAILURE;
        SessionState connecting = SessionState.CONNECTING;
        // The check reads the state stored before this event, and either the policy state or the
        // picker state counts.
        if (oldState == transientFailure || lbPolicy.pickerState == transientFailure) {
            // In transient failure: ignore CONNECTING, reconnect on IDLE
            if (newState == connecting) {
                return;
            }
            if (newState == idle) {
                lbPolicy.reconnect();
                return;
            }
        }

        switch (newState.ordinal()) {
            case 0:
                // The policy becomes CONNECTING with a picker that queues picks.
                lbPolicy.state = connecting;
                lbPolicy.updatePicker(connecting, new PickerResult(Item.QUEUED, 0));
                return;

            case 1:
                // Every other subchannel is shut down and the map rebuilt with only this entry,
                // marked READY. The address iterator is then positioned on this subchannel's
                // address.
                lbPolicy.clearSubchannels();
                for (SubchannelEntry subchannelEntry : (Collection<SubchannelEntry>) subchannelMap.values()) {
                    if (!subchannelEntry.subchannel.equals(entrySubchannel)) {
                        subchannelEntry.subchannel.shutdown();
                    }
                }

                subchannelMap.clear();
                SessionState ready = SessionState.READY;
                SubchannelEntry.setState(entry, ready);
                subchannelMap.put((SocketAddress) entrySubchannel.getAddresses().addresses.get(0), entry);
                lbPolicy.addressIterator.findAddress((SocketAddress) subchannel.getAddresses().addresses.get(0));
                lbPolicy.state = ready;
                lbPolicy.pickerUpdated(entry);
                return;

            case 2:
                // If the failing subchannel sits at the iterator's current address and next()
                // succeeds, the policy clears its subchannels and reconnects.
                if (lbPolicy.addressIterator.isValid() && ((SubchannelEntry) subchannelMap.get(lbPolicy.addressIterator.currentAddress())).subchannel == subchannel && lbPolicy.addressIterator.next()) {
                    lbPolicy.clearSubchannels();
                    lbPolicy.reconnect();
                }

                SocketAddressIterator socketAddressIterator = lbPolicy.addressIterator;
                // The policy as a whole fails only when the iterator is exhausted, every address
                // group has an entry and all entries are inactive.
                if (socketAddressIterator == null || socketAddressIterator.isValid()) {
                    return;
                }
                List addressGroups = lbPolicy.addressIterator.addressGroups;
                if (subchannelMap.size() < (addressGroups != null ? addressGroups.size() : 0)) {
                    return;
                }

                Iterator it = subchannelMap.values().iterator();
                while (it.hasNext()) {
                    if (!((SubchannelEntry) it.next()).inactive) {
                        return;
                    }
                }

                lbPolicy.state = transientFailure;
                // Picks now fail with the status carried by this event.
                lbPolicy.updatePicker(transientFailure, new PickerResult(Item.ofStatus(stateChangeEvent.status), 0));

                // A refresh is requested once consecutive failures reach the number of address
                // groups, or sooner if resolutionPending is set. For example, with 3 groups the
                // third failure triggers it and resets the counter to 0.
                int i = lbPolicy.consecutiveFailures + 1;
                lbPolicy.consecutiveFailures = i;
                List addressGroups2 = lbPolicy.addressIterator.addressGroups;
                if (i < (addressGroups2 != null ? addressGroups2.size() : 0) && !lbPolicy.resolutionPending) {
                    return;
                }
                lbPolicy.resolutionPending = false;
                lbPolicy.consecutiveFailures = 0;
                helper.requestRefresh();
                return;

            case 3:
                SocketAddressIterator socketAddressIterator3 = lbPolicy.addressIterator;
                // Resetting both indexes restarts the address walk at the first address of the
                // first group.
                socketAddressIterator3.groupIndex = 0;
                socketAddressIterator3.addressIndex = 0;

                lbPolicy.state = idle;
                lbPolicy.updatePicker(idle, new ControllerRef(lbPolicy, lbPolicy));
                return;

            default:
                throw new IllegalArgumentException("Unsupported state:" + newState);
        }
    }
}
