/*
 * Builds a LocaleList from a comma-separated string of language tags by delegating to
 * LocaleList.forLanguageTags.
 */
package unnamed;

import android.os.LocaleList;

public abstract class LocaleListUtil {
    public static LocaleList forLanguageTags(String list) {
        LocaleList forLanguageTags;
        forLanguageTags = LocaleList.forLanguageTags(list);
        return forLanguageTags;
    }
}
