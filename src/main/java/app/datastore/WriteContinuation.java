/*
 * Resume frame for StoreWriter.writeData, with two FileOutputStream fields. invokeSuspend stores
 * the result in value, sets the sign bit of label, and re-enters writeData with null and this
 * frame.
 */
package app.datastore;

import java.io.FileOutputStream;

import suspendimpl.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
   public FileOutputStream L$0;
   public FileOutputStream L$1;
   public Object value;
   public int label;
   public final StoreWriter this$0;

   public WriteContinuation(StoreWriter var1, ContinuationImpl var2) {
      super(var2);
      this.this$0 = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.value = var1;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.writeData(null, this);
   }
}
