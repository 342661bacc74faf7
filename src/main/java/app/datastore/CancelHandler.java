/*
 * Cancellation callback for a MessageChannel's update queue. It passes the cause to the stored
 * onCancel handler and closes the BufferedChannel held in the channel's second field. It then
 * drains every queued UpdateScope and completes each one's lock exceptionally, so code awaiting
 * those updates gets the error.
 */
package app.datastore;

import base.Unit;

import channels.BufferedChannel;
import channels.ClosedState;

import com.google.firebase.messaging.MessageChannel;

import coroutines.CompletedExceptionally;
import coroutines.JobSupport;

import functions.Function1;

import internals.Lambda;

import java.util.concurrent.CancellationException;

public final class CancelHandler extends Lambda implements Function1 {
   public final ErrorHandler $onCancel;
   public final MessageChannel this$0;

   public CancelHandler(ErrorHandler var1, MessageChannel var2) {
      super(1);
      this.$onCancel = var1;
      this.this$0 = var2;
   }

   @Override
   public final Object invoke(Object var1) {
      Throwable cause = (Throwable) var1;
      this.$onCancel.invoke(cause);
      BufferedChannel channel = (BufferedChannel) this.this$0.second;
      channel.close(cause, false);
      Unit handled;
      Unit unit;
      // fail every pending update with the cancellation cause
      do {
         Object message = channel.tryReceive();
         // A closed-state result counts as no message, which ends the loop.
         boolean closed = message instanceof ClosedState;
         handled = null;
         if (closed) {
            message = null;
         }
         unit = Unit.INSTANCE;
         if (message != null) {
            JobSupport lock = ((UpdateScope) message).lock;
            // A null cause is replaced by a CancellationException that names the interrupted
            // update.
            Throwable error = cause == null
                  ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                  : cause;
            lock.makeCompleting(new CompletedExceptionally(error, false));
            handled = unit;
         }
      } while (handled != null);
      return unit;
   }
}
