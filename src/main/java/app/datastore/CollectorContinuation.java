/*
 * Resume frame for StoreCollector.updateState. invokeSuspend records the result in value, sets the
 * sign bit of label, and re-enters updateState with null and this frame.
 */
package app.datastore;

import suspendimpl.ContinuationImpl;

import sync.Mutex;

public final class CollectorContinuation extends ContinuationImpl {
   public Object L$0;
   public Mutex L$1;
   public Object value;
   public int label;
   public final StoreCollector this$0;

   public CollectorContinuation(StoreCollector var1, ContinuationImpl var2) {
      super(var2);
      this.this$0 = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.value = var1;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateState(null, this);
   }
}
