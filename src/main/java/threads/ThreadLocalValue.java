package threads;

import java.util.Random;

/**
 * A thread-local value made on first use in each thread; kind 3 makes a Random.
 */
public final class ThreadLocalValue extends ThreadLocal {
  public final int kind;

  public ThreadLocalValue(int kind) {
    this.kind = kind;
  }

  @Override
  protected Object initialValue() {
    return this.kind == 3 ? new Random() : null;
  }
}
