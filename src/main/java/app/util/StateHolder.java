package app.util;

/**
 * AsyncResult under the name StateFieldUpdaters uses.
 */
public class StateHolder extends AsyncResult {
}
