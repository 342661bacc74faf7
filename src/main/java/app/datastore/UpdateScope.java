/*
 * One queued update: the transform to apply, a deferred that CancelHandler completes exceptionally
 * on cancellation, a store state, and a coroutine context.
 */
package app.datastore;

import continuations.CoroutineContext;

import coroutines.CompletableDeferred;

import functions.Function2;

import suspendimpl.SuspendLambda;

public final class UpdateScope {
   public final SuspendLambda transform;
   public final CompletableDeferred lock;
   public final StoreState state;
   public final CoroutineContext store;

   public UpdateScope(Function2 var1, CompletableDeferred var2, StoreState var3, CoroutineContext var4) {
      // Throws ClassCastException unless var1 is a SuspendLambda.
      this.transform = (SuspendLambda) var1;
      this.lock = var2;
      this.state = var3;
      this.store = var4;
   }
}
