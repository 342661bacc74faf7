package app.datastore;

/**
 * The cached data, frozen preferences, at its version.
 */
public final class DataState extends ActiveState {
   public final Object value;

   public DataState(Object var1, int var2) {
      super(var2);
      this.value = var1;
   }
}
