/*
 * Passes only the binding's root view and the adapter on to ReminderViewHolder.
 */
package unnamed;

/** A section header row (timers, alarms) of the reminder list. */
public final class HeaderViewHolder extends ReminderViewHolder {
    public HeaderViewHolder(ReminderAdapter adapter, ReminderListHeaderBinding binding) {
        super(adapter, binding.getRoot());
    }
}
