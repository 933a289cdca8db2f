/*
 * One shared ByteArrayReader, built with argument 2 when the class loads.
 */
package unnamed;

public final class SharedConstants2 {
    public static final ByteArrayReader DEFAULT_PR;
    
    static {
        DEFAULT_PR = new ByteArrayReader(2);
    }
}
