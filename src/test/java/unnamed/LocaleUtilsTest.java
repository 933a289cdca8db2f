/*
 * One test of LocaleUtils.areEquivalentLocales: zh-CN and zh-SG, both written in Simplified
 * script, count as equivalent, zh-TW does not, and two English locales with different regions do
 * not either, so a shared language alone is not enough.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocaleUtilsTest {

    @Test
    public void chineseLocalesMatchByScriptNotCountry() {
        assertTrue(LocaleUtils.areEquivalentLocales(Locale.forLanguageTag("zh-CN"), Locale.forLanguageTag("zh-SG")));
        assertFalse(LocaleUtils.areEquivalentLocales(Locale.forLanguageTag("zh-CN"), Locale.forLanguageTag("zh-TW")));
        assertFalse(LocaleUtils.areEquivalentLocales(Locale.forLanguageTag("en-US"), Locale.forLanguageTag("en-XA")));
    }
}
