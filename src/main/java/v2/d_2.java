package v2;

/**
 * Rethrows an Error, returns a RuntimeException as it is and wraps any other Throwable.
 */
public final class d_2 {
    public static RuntimeException d(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
