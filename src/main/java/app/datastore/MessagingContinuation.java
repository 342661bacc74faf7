/*
 * Resume frame for MessageChannel.consumeUpdates. invokeSuspend records the result in value, sets
 * the top bit of label, and calls consumeUpdates with this frame as its only argument, returning
 * that call's result.
 */
package app.datastore;

import com.google.firebase.messaging.MessageChannel;

import suspendimpl.ContinuationImpl;

import sync.Semaphore;

public final class MessagingContinuation extends ContinuationImpl {
   public MessageChannel L$0;
   public Semaphore L$1;
   public Object value;
   public int label;
   public final MessageChannel this$0;

   public MessagingContinuation(MessageChannel var1, ContinuationImpl var2) {
      super(var2);
      this.this$0 = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.value = var1;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.consumeUpdates(this);
   }
}
