package app.datastore;

/**
 * What the store holds in memory, with a version that grows by one with each change. A plain
 * StoreState means nothing is read yet.
 */
public class StoreState {
   public final int version;

   public StoreState(int var1) {
      this.version = var1;
   }
}
