package unnamed;

import java.net.SocketAddress;
import java.util.List;

/**
 * A class for iterating over multiple address groups, and then addresses within those groups.
 */
public final class SocketAddressIterator {

    /**
     * A list of groups of addresses; each group holds its addresses in a list.
     */
    public List addressGroups;
    /**
     * With addressIndex this points at the current address; groupIndex equal to the group count
     * means the iterator is exhausted.
     */
    public int groupIndex;
    public int addressIndex;

    /**
     * Returns the current address, or throws if it is out-of-bounds.
     * @return The most recently fetched address.
     */
    public SocketAddress currentAddress() {
        if (!isValid()) {
            throw new IllegalStateException("Index is past the end of the address group list");
        }
        return (SocketAddress) ((dG) addressGroups.get(groupIndex)).
                a.get(addressIndex);
    }

    /**
     * Moves to the next address in the list.
     * @return False if no more addresses exist.
     */
    public boolean next() {
        if (!isValid()) {
            return false;
        }

        dG addrs = (dG) addressGroups.get(groupIndex);
        addressIndex++;

        // Past the last address of a group, moves to the first address of the next group. Example
        // with group sizes 2 and 1: (0,0), (0,1), (1,0), then false at (2,0).
        if (addressIndex >= addrs.a.size()) {
            groupIndex++;
            addressIndex = 0;
            return (groupIndex < addressGroups.size());
        } else {
            return true;
        }
    }

    public boolean isValid()
    {
        // If the list of address groups is empty, this still gives a valid (empty) iterator.
        return (groupIndex < addressGroups.size());
    }

    /**
     * Resets the iterator to the first element.
     */
    public void reset() {
        // With no groups, isValid stays false after a reset.
        groupIndex = 0;
        addressIndex = 0;
    }

    /**
     * Moves to the given address if it exists in any of the groups.
     *
     * @param address The address to search for.
     * @return True iff address exists in this list.
     */
    public boolean findAddress(SocketAddress address) {
        // Groups are scanned in order, so the first group holding the address wins; on a miss the
        // position is left unchanged.
        for (int i = 0; i < addressGroups.size(); i++) {
            dG group = (dG) addressGroups.get(i);
            int j = group.a.indexOf(address);
            if (j != -1) {
                groupIndex = i;
                addressIndex = j;
                return true;
            }
        }
        return false;
    }
}
