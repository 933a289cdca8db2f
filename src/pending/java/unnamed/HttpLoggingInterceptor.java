/*
 * Logs HTTP traffic as an interceptor. The request line, body metadata and printable body are
 * logged before the call proceeds; the response status line, timing, headers and printable body
 * are logged after it returns. Bodies are copied into separate buffers or read from clones, so the
 * request that proceeds and the response that is returned keep their data. JSON bodies are pretty
 * printed, and bodies with an encoding other than identity or gzip are skipped.
 */
package unnamed;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class HttpLoggingInterceptor implements Interceptor {
   public static final Charset UTF8 = Charset.forName("UTF-8");
   /**
    * Response header names in this set have their values replaced by a fixed mask in the log; the
    * set is read on every response, so it must be non-null by then.
    */
   public volatile Set redactedHeaders;

   /**
    * Decides whether a body looks like text by sampling it without consuming it: up to 64 bytes
    * are copied into a scratch buffer and at most 16 code points are inspected. A non-whitespace
    * control character, or an EOFException while decoding, means binary; an empty buffer counts as
    * text. Example: an opening brace followed by a newline passes, since a newline is whitespace,
    * while a NUL byte fails.
    */
   public static boolean isPlainText(Buffer3 buffer) {
      try {
         Buffer3 prefix = new Buffer3();
         long size = buffer.size;
         buffer.copyTo(prefix, 0L, size < 64L ? size : 64L);
         for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
            int codePoint = prefix.readUtf8CodePoint();
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
               return false;
            }
         }
         return true;
      } catch (EOFException e) {
         return false;
      }
   }

   @Override
   public final Response intercept(Chain chain) {
      CacheRequest request = chain.request;
      RequestBody requestBody = request.body;
      boolean hasRequestBody;
      if (requestBody != null) {
         hasRequestBody = true;
      } else {
         hasRequestBody = false;
      }

      Exchange exchange = chain.exchange;
      Connection connection;
      if (exchange != null) {
         connection = exchange.connection;
      } else {
         connection = null;
      }

      StringBuilder startBuilder = new StringBuilder("--> ").append(request.method).append(' ').append(request.url);
      String routeSuffix;
      if (connection != null) {
         Route route = connection.route;
         // A connection without a route makes checkNotNull throw here.
         Intrinsics.checkNotNull(route);
         routeSuffix = " " + route;
      } else {
         routeSuffix = "";
      }

      String requestStartMessage = startBuilder.append(routeSuffix).toString();
      // With a body, its contentLength is appended, e.g. a 42-byte body adds " (42-byte body)".
      Logger2.log(hasRequestBody ? ViewVisibilityUtils.startBuilderWithTwo(requestStartMessage, " (").append(requestBody.contentLength()).append("-byte body)").toString() : requestStartMessage);
      if (hasRequestBody) {
         if (requestBody.contentType() != null) {
            Logger2.log("Content-Type: %s", requestBody.contentType());
         }

         // A length of -1 means unknown, so no Content-Length line is logged.
         if (requestBody.contentLength() != -1L) {
            Logger2.log("Content-Length: %s", requestBody.contentLength());
         }
      }

      if (!hasRequestBody) {
         Logger2.log("--> END %s", request.method);
      } else {
         String requestEncoding = request.headers.get("Content-Encoding");
         // Only an absent, identity or gzip encoding reaches the body dump; any other encoding is
         // reported as omitted.
         if (requestEncoding != null && !requestEncoding.equalsIgnoreCase("identity") && !requestEncoding.equalsIgnoreCase("gzip")) {
            Logger2.log(ViewVisibilityUtils.appendAndFinish(new StringBuilder("--> END "), request.method, " (encoded body omitted)"));
         } else if (requestBody.isDuplex()) {
            Logger2.log(ViewVisibilityUtils.appendAndFinish(new StringBuilder("--> END "), request.method, " (duplex request body omitted)"));
         } else {
            Buffer3 buffer = new Buffer3();
            // The body is written into a private buffer, which the reads below drain.
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType mediaType = requestBody.contentType();
            boolean isJson;
            if (mediaType != null) {
               charset = mediaType.charset(charset);
               // Only a subtype exactly equal to json is pretty printed; a subtype such as
               // problem+json is logged as plain text.
               isJson = mediaType.subtype.equals("json");
            } else {
               isJson = false;
            }

            Logger2.log("");
            if (isPlainText(buffer)) {
               if (isJson) {
                  String content = buffer.readString(charset);
                  try {
                     // toString(3) indents nested members by three spaces; a top-level JSON array
                     // is not a JSONObject, so it lands in the catch and is logged raw.
                     String formatted = new JSONObject(content).toString(3);
                     int length = formatted.length();
                     // Only the last 20000 characters are logged, in chunks of 2000.
                     int start;
                     if (length > 20000) {
                        start = length - 20000;
                     } else {
                        start = 0;
                     }

                     int end;
                     // Example: a 45000-character result starts at 25000 and logs ten pieces, from
                     // 25000–27000 up to 43000–45000; a 4500-character result logs 0–2000,
                     // 2000–4000 and 4000–4500.
                     for (; start < length; start = end) {
                        end = start + 2000;
                        if (end > length) {
                           end = length;
                        }
                        Logger2.log(formatted.substring(start, end));
                     }
                  } catch (Exception parseError) {
                     Logger2.warn("Error parsing JSON: %s", parseError.toString());
                     Logger2.log(content);
                  }
               } else {
                  Logger2.log(buffer.readString(charset));
                  Logger2.log("--> END " + request.method + " (" + requestBody.contentLength() + "-byte body)");
               }
            } else {
               Logger2.log("--> END " + request.method + " (binary " + requestBody.contentLength() + "-byte body omitted)");
            }
         }
      }

      // Timing covers only chain.proceed, not the request logging above.
      long startNs = System.nanoTime();

      Response response;
      try {
         response = chain.proceed(request);
      } catch (Exception error) {
         // A failure from proceed is logged with its cause, or with a warning when there is no
         // cause, and is then rethrown unchanged.
         Throwable cause = error.getCause();
         if (cause != null) {
            Logger2.log("Exception processing response [" + error.getMessage() + "]: " + cause);
         } else {
            Logger2.warn("e.getCause()[type=Throwable] is null");
         }

         throw error;
      }

      long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
      HttpResponse responseBody = response.body;
      long contentLength = responseBody.contentLength();
      // e.g. 120 ms and a contentLength of 512 end the status line with "(120ms, 512-byte body)";
      // -1 becomes "unknown-length".
      String bodySize = contentLength != -1L ? contentLength + "-byte" : "unknown-length";
      Logger2.log(new StringBuilder("<-- ").append(response.protocol).append(response.message.isEmpty() ? "" : " " + response.message).append(' ').append(response.request.url)
            .append(" (").append(tookMs).append("ms, ").append(bodySize).append(" body)").toString());
      Headers3 headers = response.headers;
      int headerCount = headers.size();

      for (int i = 0; i < headerCount; i++) {
         String value = this.redactedHeaders.contains(headers.name(i)) ? "\u2588\u2588" : headers.value(i);
         Logger2.log(headers.name(i) + ": " + value);
      }

      if (!HttpHeaders.hasBody(response)) {
         Logger2.log("<-- END HTTP");
      } else {
         String responseEncoding = response.headers.get("Content-Encoding");
         if (responseEncoding != null && !responseEncoding.equalsIgnoreCase("identity") && !responseEncoding.equalsIgnoreCase("gzip")) {
            Logger2.log("<-- END HTTP (encoded body omitted)");
         } else {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE buffers the whole body in the source; later reads use
            // clones, so this buffer stays intact for the caller.
            source.request(Long.MAX_VALUE);
            Buffer3 buffer = source.buffer();
            Long gzippedLength;
            // For gzip, the compressed size is recorded and a clone is inflated into a new buffer,
            // so from here on buffer holds the decompressed bytes while the source keeps the
            // originals.
            if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
               gzippedLength = buffer.size;
               try (GzipSource gzipSource = new GzipSource(buffer.clone())) {
                  buffer = new Buffer3();
                  buffer.readAll(gzipSource);
               }
            } else {
               gzippedLength = null;
            }

            Charset charset = UTF8;
            MediaType mediaType = responseBody.contentType();
            boolean isJson;
            if (mediaType != null) {
               charset = mediaType.charset(charset);
               isJson = mediaType.subtype.equals("json");
            } else {
               isJson = false;
            }

            // The text check runs on the decompressed bytes, and a binary body ends logging early
            // with its size.
            if (!isPlainText(buffer)) {
               Logger2.log("");
               Logger2.log(StringBuilders.appendLongAndFinish(new StringBuilder("<-- END HTTP (binary "), buffer.size, "-byte body omitted)"));
               return response;
            }

            // A known zero length skips the body print, while -1 (unknown) still prints whatever
            // was buffered.
            if (contentLength != 0L) {
               Logger2.log("");
               if (isJson) {
                  String content = buffer.clone().readString(charset);

                  try {
                     Logger2.log(new JSONObject(content).toString(3));
                  } catch (Exception parseError) {
                     Logger2.warn("Error parsing JSON: %s", parseError.toString());
                     Logger2.log(content);
                  }
               } else {
                  Logger2.log(buffer.clone().readString(charset));
               }
            }

            // Example: 300 gzipped bytes that inflate to 1200 log "(1200-byte, 300-gzipped-byte
            // body)".
            if (gzippedLength != null) {
               Logger2.log("<-- END HTTP (" + buffer.size + "-byte, " + gzippedLength + "-gzipped-byte body)");
            } else {
               Logger2.log(StringBuilders.appendLongAndFinish(new StringBuilder("<-- END HTTP ("), buffer.size, "-byte body)"));
            }
         }
      }

      return response;
   }
}
