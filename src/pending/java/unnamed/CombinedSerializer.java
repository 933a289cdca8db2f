/*
 * A single type that is both a ValueEncoder and a ValueDecoder, adding no members of its own.
 */
package unnamed;

public interface CombinedSerializer extends ValueEncoder, ValueDecoder {}
