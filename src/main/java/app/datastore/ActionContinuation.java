/*
 * Resume frame for DataStoreImpl.handleUpdate. invokeSuspend stores the resumed result in value
 * and sets the sign bit of label. It then calls handleUpdate with null and this frame and returns
 * that call's result.
 */
package app.datastore;

import coroutines.CompletableDeferred;

import suspendimpl.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
   public Object L$0;
   public DataStoreImpl L$1;
   public CompletableDeferred L$2;
   public Object value;
   public int label;
   public final DataStoreImpl this$0;

   public ActionContinuation(DataStoreImpl var1, ContinuationImpl var2) {
      super(var2);
      this.this$0 = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.value = var1;
      // Only the top bit changes, so a label of 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return DataStoreImpl.handleUpdate(this.this$0, null, this);
   }
}
