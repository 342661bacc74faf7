package app.random;

import java.util.Random;

import threads.ThreadLocalValue;

public final class ThreadLocalRandomSource extends RandomProvider {
  public final ThreadLocalValue randomSource =
      new ThreadLocalValue(
          3);

  @Override
  public final Random random() {
    Object obj = this.randomSource.get();
    obj.getClass();
    return (Random) obj;
  }
}
