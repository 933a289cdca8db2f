/*
 * Parses time zone text for a date parser. The constructor collects the localized zone names from
 * DateFormatSymbols into a lowercase map and into one alternation regex. applyZone then sets a
 * Calendar's zone from a matched string. Names are lowercased with the parser's locale both when
 * stored and when looked up, so matching ignores case.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Pattern;

public final class ZoneParser extends ZoneParserBase {
	public final Locale locale;
	public final HashMap zoneMap;

	@Override
	public final void applyZone(Calendar calendar, String str) {
		// A string that ZoneIdLookup recognises sets the zone directly; only other text goes
		// through the name map.
		ZoneIdentifier zone = ZoneIdLookup.find(str);
		if(zone != null) {
			calendar.setTimeZone(zone);
		} else {
			str = str.toLowerCase(this.locale);
			HashMap map = this.zoneMap;
			ZoneEntry found = (ZoneEntry)map.get(str);
			ZoneEntry entry = found;
			if(found == null) {
				// A name that is not found as written is retried with a trailing dot, so "est"
				// also finds "est.". If both lookups miss, entry is null and the next line throws
				// NullPointerException.
				entry = (ZoneEntry)map.get(str + ".");
			}

			// Calendar fields 16 and 15 are DST_OFFSET and ZONE_OFFSET, so the calendar keeps its
			// zone but takes the entry's daylight offset and the raw offset of the entry's zone.
			calendar.set(16, entry.dstOffset);
			calendar.set(15, entry.timeZone.getRawOffset());
		}
	}

	public ZoneParser(Locale locale) {
		this.locale = locale;
		this.zoneMap = new HashMap();
		StringBuilder builder = ViewVisibilityUtils.startBuilder("((?iu)[+-]\\d{4}|GMT[+-]\\d{1,2}:\\d{2}");
		// The TreeSet drops duplicate names and orders them by ParserContext.KEY_ORDER, and that
		// order sets the order of the alternatives in the regex.
		TreeSet sorted = new TreeSet(ParserContext.KEY_ORDER);
		String[][] zoneStrings = DateFormatSymbols.getInstance(this.locale).getZoneStrings();
		int count = zoneStrings.length;
		for(int index = 0; index < count; ++index) {
			String[] names = zoneStrings[index];
			String zoneName = names[0];
			// GMT rows are skipped, since GMT offsets are matched by the fixed GMT[+-]h:mm
			// alternative at the start of the pattern.
			if(!zoneName.equalsIgnoreCase("GMT")) {
				TimeZone timeZone = TimeZone.getTimeZone(zoneName);
				ZoneEntry current = new ZoneEntry(timeZone, false);
				ZoneEntry standard = current;
				// Columns after 0 hold names: 1 and 2 map to the standard entry, 3 and 4 to a new
				// daylight entry, and 5 onward back to standard. For example, the row [id,
				// "Eastern Standard Time", "EST", "Eastern Daylight Time", "EDT"] maps "edt" to
				// the daylight entry.
				int column = 1;
				while(true) {
					ZoneEntry entry = current;
					if(column >= names.length) {
						break;
					}

					// from column 3 the names are daylight-saving ones, from column 5 standard again
					if(column != 3) {
						if(column != 5) {
							entry = current;
						} else {
							entry = standard;
						}
					} else {
						entry = new ZoneEntry(timeZone, true);
					}

					String name = names[column];
					if(name != null) {
						zoneName = name.toLowerCase(this.locale);
						// A name already claimed by an earlier zone keeps its first mapping, and
						// later duplicates are ignored.
						if(sorted.add(zoneName)) {
							this.zoneMap.put(zoneName, entry);
						}
					}

					++column;
					current = entry;
				}
			}
		}

		Iterator iterator = sorted.iterator();
		while(iterator.hasNext()) {
			String key = (String)iterator.next();
			// Each collected name becomes one more alternative after the fixed offset patterns.
			builder.append('|');
			ParserContext.appendRegex(builder, key);
		}
		// The closing parenthesis ends the group opened by the starting string, and the compiled
		// pattern is stored in the inherited field.
		builder.append(")");
		this.pattern = Pattern.compile(builder.toString());
	}
}
