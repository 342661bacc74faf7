package app.datastore;

import base.Unit;

import functions.Function1;

import internals.Lambda;

/**
 * Runs when the store's scope ends: the cached data gives way to a FailureState with the cause,
 * so a later read goes to the file again.
 */
public final class ErrorHandler extends Lambda implements Function1 {
   public final DataStoreImpl store;

   public ErrorHandler(DataStoreImpl var1) {
      super(1);
      this.store = var1;
   }

   @Override
   public final Object invoke(Object var1) {
      StoreCollector holder = this.store.stateHolder;
      holder.state = new FailureState(holder.state.version + 1, (Throwable) var1);
      return Unit.INSTANCE;
   }
}
