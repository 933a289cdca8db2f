/*
 * Reordering these constants also requires reordering SettingsRowBinder's title array.
 */
package unnamed;

/** Rows of the settings screen's account list; the click listener dispatches on their order. */
public enum SettingsListRow {
    ACCOUNT,
    CHANGE_PASSWORD,
    ACCOUNT_SETTING
}
