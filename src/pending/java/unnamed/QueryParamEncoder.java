/*
 * Turns key/value pairs into a flat array of alternating key and value bytes, then decodes the
 * values whose keys match the multi-valued pattern. A matching value that contains a comma splits
 * the whole result into a longer array, in which each comma-separated part becomes its own pair
 * under the same key. Matching values without commas are decoded in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

public abstract class QueryParamEncoder {
	private static final Logger logger = Logger.getLogger(QueryParamEncoder.class.getName());

	public static byte[][] encodePairs(ArrayList<ParamPair> list) {
		// The array holds twice as many slots as there are pairs; an empty list yields an empty
		// array, returned unchanged.
		final int numItems = list.size() * 2;
		byte[][] parameterStrings = new byte[numItems][];

		int pos = 0;
		for (ParamPair next : list) {
			parameterStrings[pos++] = next.key.toByteArray();
			parameterStrings[pos++] = next.value.toByteArray();
		}

		return solveMultiValueParameters(parameterStrings, numItems);
	}

	private static byte[][] solveMultiValueParameters(final byte[][] parameterStrings, final int numItems) {
		// Keys and values sit at even and odd indexes. Matching keys earlier than the first one
		// whose value has a comma have already been decoded in place.
		for (int idx = 0; idx < numItems; idx += 2) {
			final byte[] newStr = parameterStrings[idx + 1];
			if (ParamKeyMatcher.matches(parameterStrings[idx], ParamKeyMatcher.MULTIPLE_VALUED_PARAM_KEY_A)) {
				// If we find a comma in the value of a parameter...
				boolean foundComma = false;
				for (int j = 0; j < newStr.length; j++) {
					if (newStr[j] == ',') {
						foundComma = true;
						break;
					}
				}

				if (foundComma) {
					final ArrayList<byte[]> kvList = new ArrayList<byte[]>(numItems + 10);

					// Entries before idx are copied unchanged; from idx on, non-matching pairs are
					// kept as they are and matching values are split and decoded.
					for (int z = 0; z < idx; z++) {
						kvList.add(parameterStrings[z]);
					}

					for (int n = idx; n < numItems; n += 2) {
						final byte[] thisKey = parameterStrings[n];
						final byte[] percentEncodedStrA = parameterStrings[n + 1];
						boolean keyMatchesMultiValKeyPattern = ParamKeyMatcher.matches(thisKey, ParamKeyMatcher.MULTIPLE_VALUED_PARAM_KEY_A);


						if (!keyMatchesMultiValKeyPattern) {
							kvList.add(thisKey);
							kvList.add(percentEncodedStrA);
						} else {
							int startIdx = 0;

							// g runs up to the array length inclusive, so the text after the last
							// comma is also emitted. For example, "a,b" yields parts "a" and "b",
							// and "a," yields "a" and an empty part.
							for (int g = 0; g <= percentEncodedStrA.length; g++) {
								if (g == percentEncodedStrA.length || percentEncodedStrA[g] == ',') {
									// Each comma-separated part becomes its own key/value pair
									final String u = new String(percentEncodedStrA, startIdx, g - startIdx, Encodings.CHARSET);
									final byte[] s = Codecs.VALUE_CODEC.decode(u);

									kvList.add(thisKey);
									kvList.add(s);

									startIdx = g + 1;
								}
							}
						}
					}

					// Returns at once, because the loop above has already handled every later
					// matching value, including those without commas, as single parts.
					return kvList.toArray(new byte[0][]);
				}

				// No comma: the value is decoded and written back in place, and the scan moves on
				// to the next pair.
				final String u = new String(newStr, Encodings.CHARSET);
				final byte[] s = Codecs.VALUE_CODEC.decode(u);
				parameterStrings[idx + 1] = s;
			}
		}

		return parameterStrings;
	}
}
