package app.datastore;

import continuations.Continuation;

import coroutines.CompletedExceptionally;

import helpers.Results;

import intrinsics.CoroutineSingletons;

import preferences.MutablePreferences;

import suspendimpl.ContinuationImpl;

import sync.Mutex;

/**
 * Holds the store's state. Reads and writes of the file take the mutex, so a read never caches
 * what a write is replacing, and each version follows the one before.
 */
public final class StoreCollector {
   public final Mutex mutex = new Mutex();
   public final StoreWriter writer;
   public volatile StoreState state = new StoreState(0);

   public StoreCollector(StoreWriter var1) {
      this.writer = var1;
   }

   public final StoreState currentState() {
      return this.state;
   }

   // Caches what a read or a write gave as the next version: the data, frozen, or the failure,
   // which the next read tries again. Gives the data or throws the failure.
   public final Object cache(Object var1) {
      if (var1 instanceof CompletedExceptionally) {
         this.state = new FailureState(this.state.version + 1, ((CompletedExceptionally) var1).cause);
      } else {
         ((MutablePreferences) var1).frozen = true;
         this.state = new DataState(var1, this.state.version + 1);
      }
      return Results.throwOnFailure(var1);
   }

   // Writes the data through StoreWriter under the mutex, then publishes it as the next
   // DataState. Gives the data; a failed write leaves the state as it was.
   public final Object updateState(Object var1, Continuation var2) {
      CollectorContinuation continuation;
      if (var2 instanceof CollectorContinuation && (((CollectorContinuation) var2).label & Integer.MIN_VALUE) != 0) {
         continuation = (CollectorContinuation) var2;
         continuation.label -= Integer.MIN_VALUE;
      } else {
         continuation = new CollectorContinuation(this, (ContinuationImpl) var2);
      }
      Object result = continuation.value;
      switch (continuation.label) {
         case 0:
            continuation.L$0 = var1;
            continuation.L$1 = this.mutex;
            continuation.label = 1;
            if (this.mutex.acquire(continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
         case 1:
            continuation.label = 2;
            try {
               result = this.writer.writeData(continuation.L$0, continuation);
            } catch (Throwable e) {
               result = new CompletedExceptionally(e, false);
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
         default:
            try {
               Results.throwOnFailure(result);
               return cache(continuation.L$0);
            } finally {
               continuation.L$1.release();
            }
      }
   }
}
