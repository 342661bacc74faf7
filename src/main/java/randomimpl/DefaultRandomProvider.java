package randomimpl;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomProvider;

/**
 * The provider from API level 34 on: the platform's thread-local random.
 */
public final class DefaultRandomProvider extends RandomProvider {
  @Override
  public Random random() {
    return ThreadLocalRandom.current();
  }
}
