/*
 * Declares a decoder that checks whether it handles a source under given options and decodes that
 * source using two int arguments.
 */
package unnamed;

import java.io.IOException;

public interface SourceDecoder {
	DecodedResource decode(Object obj, int i, int i2, DigestOptions digestOptions) throws IOException;

	boolean handles(Object obj, DigestOptions digestOptions) throws IOException;
}
