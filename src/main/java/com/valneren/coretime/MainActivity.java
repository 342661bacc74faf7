package com.valneren.coretime;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {
  public Boolean networkBound = Boolean.FALSE;
}
