/*
 * Call object whose methods do nothing for every kind, except start, which for kinds other than 0
 * and 1 closes the given listener immediately. Every method switches on kind, but all other
 * branches are empty. Sending, half-closing, completing and cancelling therefore have no effect
 * and raise nothing, whatever the kind.
 */
package unnamed;

public final class ClientCallListener extends ClientCallResult {
   /**
    * Set once in the constructor; only start reads it to any effect.
    */
   public final int kind;

   public ClientCallListener(int kind) {
      super();
      this.kind = kind;
   }

   /**
    * Every branch is empty, so the kind makes no difference here.
    */
   private final void ignoreCancel(String message, Throwable cause) {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void ignoreComplete() {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void dropComplete() {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void skipComplete() {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void ignoreHalfClose() {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void dropHalfClose() {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void skipHalfClose() {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void dropCancel(String message, Throwable cause) {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void ignoreMessage(CallMessage message) {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void skipCancel(String message, Throwable cause) {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void dropMessage(CallMessage message) {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void skipMessage(CallMessage message) {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void ignoreStart(CallListener listener, CallHeaders headers) {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   private final void skipStart(CallListener listener, CallHeaders headers) {
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   @Override
   public final void complete() {
      // Completion is a no-op for every kind; no listener is told.
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   @Override
   public final void sendMessage(CallMessage message) {
      // Messages are dropped for every kind, even after start has closed the listener, and no
      // error is raised.
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   @Override
   public final void start(CallListener listener, CallHeaders headers) {
      // variants 0 and 1 ignore the call; any other closes the listener at once
      switch(this.kind) {
      case 0:
      case 1:
         break;
      default:
         // The close happens synchronously inside start, so the listener gets onClose before start
         // returns, with a new empty header set on each call.
         listener.onClose(ClientConfigHolder.closedStatus, new CallHeaders());
      }
   }

   @Override
   public final void cancel(String message, Throwable cause) {
      // Cancellation is ignored for all kinds: message and cause are discarded and no listener is
      // notified.
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }

   @Override
   public final void halfClose() {
      // Half-close does nothing for any kind.
      switch(this.kind) {
      case 0:
      case 1:
      default:
      }
   }
}
