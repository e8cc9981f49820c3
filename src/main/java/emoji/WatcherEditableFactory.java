/*
 * instance is volatile, so once it is set every thread sees the same fully built factory; lock is
 * a shared monitor.
 */
package emoji;

import android.text.Editable;

/** The editable factory shared by every emoji edit field; watcherClass is the layout's span watcher if found. */
public class WatcherEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;
}
