/*
 * Maps a HistoricDataWindow to a value in an Rx chain through the fragment, with kind choosing the
 * output. Kind 0 builds a file-name-style string from a format resource and the window's date
 * range text. Kind 1 returns the date range text, and any other kind returns the fragment's
 * display model.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;

import java.util.regex.Matcher;

import org.joda.time.Period;

public final class SlugMapper implements Function {
    public final int kind;

    public final BaseGlucoseChartFragment fragment;

    public SlugMapper(BaseGlucoseChartFragment baseGlucoseChartFragment, int i) {
        this.kind = i;
        this.fragment = baseGlucoseChartFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        CharSequence rangeText;
        int kind = this.kind;
        BaseGlucoseChartFragment baseGlucoseChartFragment = this.fragment;
        HistoricDataWindow historicDataWindow = (HistoricDataWindow) obj;
        switch (kind) {
            case 0:
                int dateFormatId = baseGlucoseChartFragment.getDateFormatId();
                String str = "";
                // The result stays the empty string when the format id is 0 or the fragment is
                // detached.
                if (dateFormatId != 0 && !baseGlucoseChartFragment.isDetached()) {
                    String string = baseGlucoseChartFragment.getString(dateFormatId);
                    rangeText = baseGlucoseChartFragment.getDateRangeText(historicDataWindow);
                    Matcher matcher = BaseGlucoseChartFragment.RANGE_SEPARATOR_PATTERN.matcher(rangeText);
                    String dashed = matcher.replaceAll(Matcher.quoteReplacement("-"));
                    // The SLASH_SEPARATOR_PATTERN pass runs only on the range text, before the
                    // resource string and an underscore are put in front. quoteReplacement keeps
                    // each replacement literal.
                    String prefixed = StringUtils3.concat(string, "_", BaseGlucoseChartFragment.SLASH_SEPARATOR_PATTERN.matcher(dashed).replaceAll(Matcher.quoteReplacement("/")));
                    // Matches of SPACE_PATTERN and then of SLASH_PATTERN become underscores across
                    // the whole string, including the resource prefix.
                    String underscored = BaseGlucoseChartFragment.SPACE_PATTERN.matcher(prefixed).replaceAll("_");
                    str = BaseGlucoseChartFragment.SLASH_PATTERN.matcher(underscored).replaceAll("_");
                }
                return str;
            case 1:
                Period period = BaseGlucoseChartFragment.ONE_DAY_PERIOD;
                return baseGlucoseChartFragment.getDateRangeText(historicDataWindow);
            default:
                return baseGlucoseChartFragment.loadDisplayModel(historicDataWindow);
        }
    }

}
