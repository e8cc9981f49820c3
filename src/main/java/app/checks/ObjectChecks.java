/*
 * Guards arguments passed to stream operators.
 */
package app.checks;

/**
 * Argument checks of the stream operators.
 */
public final class ObjectChecks {
    public static int verifyPositive(int value, String name) {
        // Zero fails as well as negatives: 0 throws with a message naming the argument, while 1 is
        // returned unchanged.
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
