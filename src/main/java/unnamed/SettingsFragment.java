/*
 * A setting page whose value is a Boolean flag, with the flag's store injected.
 */
package unnamed;

/**
 * A setup page whose finish sets its flag (TaggedDispatcher kind 15 writes TRUE to flagStore).
 */
public abstract class SettingsFragment extends SettingFragment<Boolean> {
    public Interactor flagStore;
}
