/*
 * Store state that pairs the int given to StoreState with a failure cause.
 */
package app.datastore;

public final class FailureState extends StoreState {
   public final Throwable cause;

   public FailureState(int var1, Throwable var2) {
      super(var1);
      this.cause = var2;
   }
}
