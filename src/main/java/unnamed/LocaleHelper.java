package unnamed;

import java.util.Locale;

public abstract class LocaleHelper {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // the created root locale is not kept
        new Locale("", "");
    }
}
