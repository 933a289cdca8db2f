/*
 * Exception that carries a chain of reference segments and appends that chain to its message.
 * wrapWithReference either reuses an existing instance or wraps another error, keeping its message
 * and any Closeable source, and then prepends the given segment. Wrapping at each level therefore
 * builds the chain with the outermost segment first. getMessage, getLocalizedMessage and toString
 * all render the message through describeReferenceChain.
 */
package unnamed;

import java.io.Closeable;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedList;

public class ReferenceChainException extends BaseTraceException {
   public static final int SERIAL_VERSION;
   /**
    * Created on the first prepend; while it is null no segment has been added and the message is
    * shown unchanged.
    */
   public LinkedList referenceChain;
   /**
    * Transient, so the source is dropped when the exception is serialized.
    */
   public final transient Closeable closeable;

   static {
      SERIAL_VERSION = 0;
   }

   public ReferenceChainException(Closeable closeable, String message, Throwable cause) {
      super(message);
      // initCause may be called only once per Throwable, so skipping a null cause leaves it free
      // for a later call.
      if (cause != null) {
         this.initCause(cause);
      }

      this.closeable = closeable;
   }

   public ReferenceChainException(Closeable closeable, String message) {
      super(message);
      this.closeable = closeable;
   }

   public static ReferenceChainException wrapWithReference(Throwable error, ReferenceSegment segment) {
      ReferenceChainException result;
      // An existing instance is reused, so its chain grows instead of being wrapped in another
      // exception.
      if (error instanceof ReferenceChainException) {
         result = (ReferenceChainException)error;
      } else {
         String message = error.getMessage();
         // A missing or empty message is replaced; for example, an IOException with no message
         // becomes "(was java.io.IOException)".
         if (message == null || message.length() == 0) {
            message = "(was " + error.getClass().getName() + ")";
         }

         Object source;
         Closeable closeable;
         // The source is kept only when the error is a BaseTraceException whose source is a
         // Closeable; otherwise it is null.
         if (error instanceof BaseTraceException && (source = ((BaseTraceException)error).getSource()) instanceof Closeable) {
            closeable = (Closeable)source;
         } else {
            closeable = null;
         }

         result = new ReferenceChainException(closeable, message, error);
      }

      result.prependReference(segment);
      return result;
   }

   @Override
   public final Object getSource() {
      return this.closeable;
   }

   public final String describeReferenceChain() {
      // super.getMessage() returns the raw message, so this call does not recurse into this
      // class's own getMessage.
      String message = super.getMessage();
      if (this.referenceChain == null) {
         return message;
      } else {
         StringBuilder builder = new StringBuilder(message);
         builder.append(" (through reference chain: ");
         AbstractCollection chain = this.referenceChain;
         if (chain != null) {
            Iterator iterator = chain.iterator();

            while (iterator.hasNext()) {
               builder.append(((ReferenceSegment)iterator.next()).toString());
               // Arrows go only between segments; for example, segments A, B and C render as
               // "A->B->C" inside the parentheses.
               if (iterator.hasNext()) {
                  builder.append("->");
               }
            }
         }

         builder.append(')');
         return builder.toString();
      }
   }

   public final void prependReference(ReferenceSegment segment) {
      if (this.referenceChain == null) {
         this.referenceChain = new LinkedList();
      }

      // The chain is capped at 1000 entries
      if (this.referenceChain.size() < 1000) {
         // Once 1000 segments are held, further segments are dropped silently, so the outermost
         // levels beyond that count do not appear.
         this.referenceChain.addFirst(segment);
      }
   }

   @Override
   public final String getLocalizedMessage() {
      return this.describeReferenceChain();
   }

   @Override
   public final String getMessage() {
      return this.describeReferenceChain();
   }

   @Override
   public final String toString() {
      return this.getClass().getName() + ": " + this.describeReferenceChain();
   }
}
