package emoji;

import android.text.Editable;

/** The editable factory shared by emoji edit views, made once under lock. */
public final class SpanEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile SpanEditableFactory factory;
    public static Class watcherClass;
}
