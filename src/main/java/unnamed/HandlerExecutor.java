/*
 * Adapts an Android Handler to the Executor interface, so each submitted Runnable is posted to
 * that handler's queue and runs on its looper's thread. The mode is fixed at construction and
 * changes only how a null command or a failed post is handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
   public final Handler handler;
   public final int mode;


   /**
    * Every mode gets a handler on the main looper, so the mode matters only later, in execute.
    */
   public HandlerExecutor(int mode) {
      this.mode = mode;

      switch(mode) {
         case 2: {
            this.handler = new Handler(Looper.getMainLooper());
            break;
         }
         case 3: {
            this.handler = new Handler(Looper.getMainLooper());
            break;
         }
         default: {
            this.handler = new Handler(Looper.getMainLooper());
         }
      }
   }

   public HandlerExecutor(Handler handler, int mode) {
      this.mode = mode;

      this.handler = handler;
   }




   @Override
   public final void execute(Runnable command) {
      switch(this.mode) {
         case 0: {
            this.handler.post(command);
            return;
         }
         // Mode 1 rejects a null command up front and turns a false return from post, which
         // Handler gives when its looper is quitting, into RejectedExecutionException.
         case 1: {
            Objects.requireNonNull(command);
            if(this.handler.post(command)) {
               return;
            }

            throw new RejectedExecutionException(this.handler + " is shutting down");
         }
         case 2: {
            this.handler.post(command);
            return;
         }
         // Mode 3 drops a null command silently instead of posting it.
         case 3: {
            if(command != null) {
               this.handler.post(command);
            }

            return;
         }
         default: {
            this.handler.post(command);
            return;
         }
      }
   }
}
