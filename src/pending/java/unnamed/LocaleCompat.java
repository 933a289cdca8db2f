/*
 * Static helpers that move locale lists between Android Configuration objects and LocaleTags,
 * converting through BCP 47 language-tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleCompat
{
    /**
     * changeSource gets targetConfig's locale list and primary locale only when config's list
     * differs from targetConfig's; equal lists leave changeSource untouched.
     */
    public static void copyLocales(Configuration config, Configuration targetConfig, Configuration changeSource)
    {
        LocaleList origLocales = config.getLocales();
        LocaleList targetLocales = targetConfig.getLocales();
        if(!origLocales.equals(targetLocales))
        {
            changeSource.setLocales(targetLocales);
            changeSource.locale = targetConfig.locale;
        }
    }

    public static LocaleTags getLocaleList(Configuration config)
    {
        return LocaleTags.fromLanguageTags(config.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(LocaleTags locales)
    {
        // LocaleList.setDefault changes the default locale list for the whole process, not just
        // one configuration.
        LocaleList.setDefault(LocaleList.forLanguageTags(locales.impl.locales.toLanguageTags()));
    }

    public static void setLocales(Configuration config, LocaleTags locales)
    {
        config.setLocales(LocaleList.forLanguageTags(locales.impl.locales.toLanguageTags()));
    }
}
