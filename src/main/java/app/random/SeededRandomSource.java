package app.random;

import java.io.Serializable;

public final class SeededRandomSource extends RandomHolder implements Serializable {

  public final int nextInt() {
    return RandomHolder.provider.random().nextInt();
  }

  public SeededRandomSource() {
    super(0);
  }
}
