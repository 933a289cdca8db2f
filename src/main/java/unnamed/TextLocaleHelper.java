/*
 * Static wrappers that parse a comma-separated string of language tags into a LocaleList and set a
 * LocaleList as a TextView's text locales.
 */
package unnamed;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class TextLocaleHelper {
    public static LocaleList parseLocaleList(String locales) {
        return LocaleList.forLanguageTags(locales);
    }

    public static void applyTextLocales(TextView textView, LocaleList localeList) {
        textView.setTextLocales(localeList);
    }
}
