package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Stand-in for the Flutter activity base.
 */
public class FlutterActivity extends Activity {
}
