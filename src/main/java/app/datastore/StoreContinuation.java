/*
 * Resume frame for DataStoreImpl.readLocked. invokeSuspend stores the result in value, sets the
 * sign bit of label, and calls readLocked with the owning store and this frame.
 */
package app.datastore;

import suspendimpl.ContinuationImpl;

import sync.Mutex;

public final class StoreContinuation extends ContinuationImpl {
   public DataStoreImpl L$0;
   public Mutex L$1;
   public Object value;
   public int label;
   public final DataStoreImpl this$0;

   public StoreContinuation(DataStoreImpl var1, ContinuationImpl var2) {
      super(var2);
      this.this$0 = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.value = var1;
      this.label |= Integer.MIN_VALUE;
      return DataStoreImpl.readLocked(this.this$0, this);
   }
}
