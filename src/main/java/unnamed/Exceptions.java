/*
 * Builds locale codes from the default locale.
 */
package unnamed;

import java.util.Locale;

/** Locale codes for the addresses of the pen consent pages. */
public final class Exceptions {
    private Exceptions() {
    }

    /** The device's language and country, as in en_GB (just the language when no country is set). */
    public static String getCountryLanguageCode() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // An empty country falls back to the bare language: English in Britain gives "en_GB",
        // English with no country gives "en".
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }
}
