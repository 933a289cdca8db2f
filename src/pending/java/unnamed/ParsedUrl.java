/*
 * Captures the host, effective port and full text of a URL from a UrlBuilder. equals, hashCode and
 * toString all use only the text produced by builder.toString().
 */
package unnamed;

public final class ParsedUrl {
  public final String host;
  public final int port;
  public final String url;

  public ParsedUrl(UrlBuilder builder) {
      String scheme = (String) builder.scheme;
      host = (String) builder.host;
      int port = builder.port;
      // A null scheme combined with an unset port throws NullPointerException in the equals calls
      // below.
      if (port == -1) {
          // No explicit port: use the scheme's default one.
          if (scheme.equals("http")) {
              port = 80;
          } else if (scheme.equals("https")) {
              port = 443;
          } else {
              // Schemes other than http and https keep -1, so port can still be -1 afterwards.
              port = -1;
          }
      }
      this.port = port;
      this.url = builder.toString();
  }

  /**
   * Returns the value of one hex digit in either case (for example 'b' or 'B' gives 11) and -1 for
   * any other char. Callers must check for a negative result.
   */
  public static int decodeHexDigit(char c) {
      if (c >= '0' && c <= '9') {
          return c - '0';
      }
      if (c >= 'a' && c <= 'f') {
          return c - 'a' + 10;
      }
      if (c >= 'A' && c <= 'F') {
          return c - 'A' + 10;
      }
      return -1;
  }

  @Override
  public final boolean equals(Object o) {
      // Two instances are equal when their URL text matches; host and port are not compared on
      // their own.
      return o instanceof ParsedUrl && ((ParsedUrl) o).url.equals(url);
  }

  @Override
  public final int hashCode() {
      return url.hashCode();
  }

  @Override
  public final String toString() {
      return url;
  }
}
