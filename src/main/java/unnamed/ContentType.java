/*
 * Holds a media type already split into its parts, with the whole string kept for toString. Groups
 * 1 and 2 of typeSubtypePattern are the type and the subtype.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * A parsed media type such as "text/plain; charset=utf-8": type and subtype in lower case, and the
 * parameters as alternating names and values.
 */
public final class ContentType {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    private static final String QUOTED = "\"([^\"]*)\"";
    public static final Pattern typeSubtypePattern = Pattern.compile(TOKEN + "/" + TOKEN);
    /**
     * Matches one parameter after a semicolon: the name is in group 1, and the value is in group 2
     * as a token or in group 3 without its quotes. A lone ";" also matches, and then every group
     * is null.
     */
    public static final Pattern parameterPattern = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|" + QUOTED + "))?");

    public final String mediaType;
    public final String type;
    public final String subtype;
    public final String[] parameterNamesAndValues;

    public ContentType(String mediaType, String type, String subtype, String[] parameterNamesAndValues) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.parameterNamesAndValues = parameterNamesAndValues;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
