/*
 * Holds one public, mutable SettingsItemBinding reference and nothing else.
 */
package unnamed;

public final class SettingsItemBindingHolder {

    public SettingsItemBinding binding;
}
