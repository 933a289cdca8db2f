/*
 * Declares seven constants with no fields or methods; any behaviour lies with the code that checks
 * them.
 */
package unnamed;

public enum JsonFeature {
	ACCEPT_SINGLE_VALUE_AS_ARRAY,
	ACCEPT_CASE_INSENSITIVE_PROPERTIES,
	WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS, 
	WRITE_DATES_WITH_ZONE_ID, 
	WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED, 
	WRITE_SORTED_MAP_ENTRIES, 
	ADJUST_DATES_TO_CONTEXT_TIME_ZONE
}
