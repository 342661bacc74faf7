package app.random;

import java.util.Random;

/**
 * Hands out the platform's Random for the current thread.
 */
public abstract class RandomProvider {
  public abstract Random random();
}
