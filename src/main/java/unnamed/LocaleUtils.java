package unnamed;

import android.icu.util.ULocale;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public abstract class LocaleUtils
{

    public static final Locale PSEUDO_LOCALES[] = new Locale[] {
            new Locale("en", "XA"),
            new Locale("ar", "XB")
    };

    /**
     * Expects a BCP 47 language tag with hyphens, such as "zh-Hans-CN".
     */
    /** Whether the default locale is written right to left, so note parts are placed in reverse. */
    public static boolean isReversedLayout()
    {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static Locale parseLocale(String language)
    {
        return Locale.forLanguageTag(language);
    }

    public static boolean areEquivalentLocales(Locale thisLaunguage, Locale thatLanguage)
    {
        // Locales are equal, therefore they are equivalent.
        if (thisLaunguage.equals(thatLanguage))
            return true;

        // Languages differ, therefore they are not equivalent.
        if (!thisLaunguage.getLanguage().equals(thatLanguage.getLanguage()))
            return false;

        // If either locale is a pseudo-locale, then the locale is not equivalent.
        for (Locale pseudoLocale : PSEUDO_LOCALES) {
            // Pseudo-locales match only themselves, and the equality check above has already
            // handled that case.
            if (pseudoLocale.equals(thisLaunguage))
                return false;
        }
        for (Locale pseudoLocale : PSEUDO_LOCALES) {
            if (pseudoLocale.equals(thatLanguage))
                return false;
        }

        // Resolve the script of the first locale from its likely subtags
        String likelyLanguage1 = ULocale.addLikelySubtags(ULocale.forLocale(thisLaunguage)).getScript();

        // If the first locale has no script, only a differing country makes the locales different.
        if (likelyLanguage1.isEmpty()) {
            // Only the first locale's script decides which branch runs, so swapping the arguments
            // can change the result.
            String country = thisLaunguage.getCountry();
            if (!country.isEmpty()) {
                if (!country.equals(thatLanguage.getCountry())) {
                    return false;
                }
            }
        } else {
            //If there is a script, the locales are equivalent when both scripts match.
            String likelyLanguage2 = ULocale.addLikelySubtags(ULocale.forLocale(thatLanguage)).getScript();
            // Countries are ignored here. zh-CN and zh-SG both resolve to Hans and match, while
            // zh-TW resolves to Hant and does not.
            return likelyLanguage1.equals(likelyLanguage2);
        }
        return true;
    }
}
