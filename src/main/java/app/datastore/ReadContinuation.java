/*
 * Resume frame for StoreReader.readData: resuming stores the result in value, sets label's sign
 * bit and re-enters readData with null and this frame.
 */
package app.datastore;

import continuations.Continuation;

import suspendimpl.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
   public Object value;
   public int label;
   public final StoreReader this$0;

   public ReadContinuation(StoreReader var1, Continuation var2) {
      super(var2);
      this.this$0 = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.value = var1;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.readData(null, this);
   }
}
