/*
 * Declares a writer for payloads and ints, with options, flush, close and a closed check.
 */
package unnamed;

public interface OutputWriter {
   OutputWriter withOptions(vq options);

   void write(PA0 payload);

   void close();

   void writeInt(int value);

   void flush();

   boolean isClosed();
}
