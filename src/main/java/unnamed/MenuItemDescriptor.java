/*
 * The contract a settings page meets so that both the settings list and the setup wizard can show
 * it.
 */
package unnamed;

import android.content.Context;

/**
 * One setting page: a row of the settings list and a page of the setup wizard. The fragment class
 * is what SettingsActivity and SetupWizardActivity host; a page is complete once its setting is
 * stored.
 */
public interface MenuItemDescriptor {
    int getTitle();

    Class getFragmentClass();

    String getSummary(Context context);

    boolean isComplete();
}
