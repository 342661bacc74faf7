/*
 * Flow collector with two modes. For kind 0, each emission calls readAndCache on a DataStoreImpl
 * whose current state is not ActiveState, and the emitted value is ignored. For any other kind,
 * each value goes to a Consumer.
 */
package app.datastore;

import base.Unit;

import continuations.Continuation;

import flow.FlowCollector;

import intrinsics.CoroutineSingletons;

import util.Consumer;

public final class Collector implements FlowCollector {
   public final int kind;
   public final Object target;

   public Collector(int var1, Object var2) {
      this.kind = var1;
      this.target = var2;
   }

   @Override
   public final Object emit(Object var1, Continuation var2) {
      switch (this.kind) {
         case 0:
            {
               DataStoreImpl store = (DataStoreImpl) this.target;
               Object outcome;
               if (!(store.stateHolder.currentState() instanceof ActiveState)) {
                  // Passes the caller's continuation through; if readAndCache suspends, the
                  // suspended marker is returned so the caller suspends too.
                  outcome = DataStoreImpl.readAndCache(store, true, var2);
                  if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                     return outcome;
                  }
               }
               outcome = Unit.INSTANCE;
               return outcome;
            }
         default:
            ((Consumer) this.target).accept(var1);
            return Unit.INSTANCE;
      }
   }
}
