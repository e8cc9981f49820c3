/*
 * Thin static wrappers over java.util.Objects.
 */
package app.runtime;

import java.util.Objects;

/** Null-safe checks that compiled Kotlin code calls. */
public final class KotlinCheck {
    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; one null never equals a non-null.
        return Objects.equals(first, second);
    }

    /** Throws NullPointerException when a lazy value has no initializer. */
    public static void checkInitializer(Object initializer) {
        // Throws NullPointerException for a null initializer.
        Objects.requireNonNull(initializer);
    }
}
