package app.datastore;

/**
 * A state whose data can be used without reading the file.
 */
public abstract class ActiveState extends StoreState {
   public ActiveState(int var1) {
      super(var1);
   }
}
