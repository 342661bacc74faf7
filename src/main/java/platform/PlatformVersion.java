package platform;

import android.os.Build;

/**
 * The Android API level, or null off Android.
 */
public final class PlatformVersion {
  public static final Integer apiLevel = find();

  private static Integer find() {
    try {
      return Build.VERSION.SDK_INT;
    } catch (LinkageError notAndroid) {
      return null;
    }
  }
}
