package unnamed;

import java.util.Locale;

public abstract class LocaleHelper {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // the created root locale is not kept
        new Locale("", "");
    }

    /** Makes the named locale ("zh_CN" or "zh-CN") the default one. */
    public static void apply(String localeName) {
        Locale.setDefault(Locale.forLanguageTag(localeName.replace('_', '-')));
    }
}
