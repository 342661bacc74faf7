package app.random;

import android.os.Build;

import platform.PlatformVersion;

import randomimpl.DefaultRandomProvider;

public abstract class RandomHolder {
  public static final SeededRandomSource DEFAULT = new SeededRandomSource();

  public static final RandomProvider provider;

  static {
    // Below API level 34 the thread-local source is used
    Integer apiLevel = PlatformVersion.apiLevel;
    provider =
        (apiLevel != null && apiLevel.intValue() < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ? new ThreadLocalRandomSource()
            : new DefaultRandomProvider();
  }

  public RandomHolder() {
  }

  public RandomHolder(int i) {
  }
}
