/*
 * Wraps one value and offers a static helper that closes it only when it implements
 * java.io.Closeable.
 */
package reference;

import java.io.Closeable;
import java.io.IOException;

/** A value that is closed when it is no longer used. */
public class CloseableReference {
    public final Object value;

    public CloseableReference(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    /** Closes the reference's value if it can be closed; null and close failures are ignored. */
    public static void closeSafely(CloseableReference reference) {
        // Values that are not Closeable, including a null value, are left untouched.
        if (reference != null && reference.value instanceof Closeable) {
            try {
                ((Closeable) reference.value).close();
            } catch (IOException ignored) {
            }
        }
    }
}
