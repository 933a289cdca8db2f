/*
 * Decodes raw bytes into an object of the class that getDataClass returns.
 */
package unnamed;

/**
 * Turns bytes into data of the class it reports.
 */
public interface ByteConverter {
    Object convert(byte[] bytes);

    Class getDataClass();
}
