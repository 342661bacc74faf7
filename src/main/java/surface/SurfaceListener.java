package surface;

/** Receives the results of an external surface. */
public interface SurfaceListener {
}
